package app.dto;

import core.model.SortFilter;

public final class SortFilterCompanion {
    public final xv.a_2 serializer() {
        // Returns the serializer from the shared lazy delegate on SortFilter.
        return (xv.a_2) SortFilter.$cachedSerializer$delegate.getValue();
    }
}
