/*
 * Function0 that builds a log message about an event on demand. Type 0 gives a plain text line;
 * any other type encodes the event with its serializer and wraps it as an "Event" key-value
 * payload.
 */
package runtime;

import app.sdk.core.LogTags;

import app.model3.Event;

import app.util5.CollectionsUtil;

import tuples.KeyValue;

import kotlin.jvm.functions.Function0;

public final class EventMessage implements Function0 {

    public final int type;
    public final Event event;

    public EventMessage(Event event, int i) {
        this.type = i;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return "Core_Notifier onEventTracked() : Even: " + event;
            default:
                // Every non-zero type, negatives included, lands here.
                return CollectionsUtil.wrapPayload(new KeyValue("Event", LogTags.encode(Event.Companion.serializer(), event)));
        }
    }
}
