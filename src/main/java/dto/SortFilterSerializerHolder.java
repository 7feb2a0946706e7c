/*
 * Gives callers SortFilter's kotlinx serializer, read from the enum's serializer delegate and cast
 * to a raw KSerializer.
 */
package dto;

import core.model.SortFilter;

import kotlinx.serialization.KSerializer;

public final class SortFilterSerializerHolder {
    /**
     * Returns the enum's cached serializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) SortFilter.$cachedSerializer$delegate.getValue();
    }

    public SortFilterSerializerHolder() {
    }
}
