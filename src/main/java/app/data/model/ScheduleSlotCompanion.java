/*
 * Supplies this model's kotlinx.serialization serializer, the TestInAppEventsPayloadSerializer
 * singleton.
 */
package app.data.model;

import kotlinx.serialization.KSerializer;

public final class ScheduleSlotCompanion {
    public final KSerializer serializer() {
        return TestInAppEventsPayloadSerializer.INSTANCE;
    }
}
