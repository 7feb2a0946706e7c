/*
 * Returns the serializer held by SortFilter's cached serializer delegate, read through its
 * getValue call.
 */
package app.dto;

import core.model.SortFilter;

public final class SortFilterCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) SortFilter.$cachedSerializer$delegate.getValue();
    }
}
