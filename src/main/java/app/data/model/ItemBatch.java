/*
 * Immutable holder that pairs a list of items with a start time, an end time and frequency-cap
 * settings.
 */
package app.data.model;

import app.inapp.frequencycapping.FrequencyCapSettings;

import java.util.List;

public final class ItemBatch {
    /**
     * Typed as Object, though the constructor stores a List here.
     */
    public final Object items;
    public final long startTime;
    public final long endTime;
    public final FrequencyCapSettings window;

    public ItemBatch(List list, long startTime, long endTime, FrequencyCapSettings frequencyCapSettings) {
        this.items = list;
        this.startTime = startTime;
        this.endTime = endTime;
        this.window = frequencyCapSettings;
    }
}
