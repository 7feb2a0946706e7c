package app.data.model;

import app.serialization3.Serializer;

/**
 * Hands out the single serializer instance used for ScheduleSlot.
 */
public final class ScheduleSlotCompanion {
    public final Serializer serializer() {
        return TestInAppEventsPayloadSerializer.INSTANCE;
    }
}
