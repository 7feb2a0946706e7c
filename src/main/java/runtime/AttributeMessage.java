/*
 * Function0 that builds a log message about an attribute only when invoked, so no text or encoding
 * work happens until then. Type 0 yields a plain string.
 */
package runtime;

import app.sdk.core.LogTags;

import app.model3.Attribute;

import app.util5.CollectionsUtil;

import tuples.KeyValue;

import kotlin.jvm.functions.Function0;

public final class AttributeMessage implements Function0 {

    public final int type;
    public final Attribute attribute;

    public AttributeMessage(Attribute attribute, int i) {
        this.type = i;
        this.attribute = attribute;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return "Core_Notifier onUserAttributeTracked() : " + attribute;
            case 1:
                // Encodes the attribute with its generated serializer and wraps it as an
                // "Attribute" key-value payload via CollectionsUtil.wrapPayload.
                return CollectionsUtil.wrapPayload(new KeyValue("Attribute", LogTags.encode(Attribute.Companion.serializer(), attribute)));
            case 2:
                return CollectionsUtil.wrapPayload(new KeyValue("Attribute", LogTags.encode(Attribute.Companion.serializer(), attribute)));
            // Types 1, 2 and any other value, including negatives, all produce the same payload.
            default:
                return CollectionsUtil.wrapPayload(new KeyValue("Attribute", LogTags.encode(Attribute.Companion.serializer(), attribute)));
        }
    }
}
