package core.network.dispatcher;

import enumentries.EnumEntryList;

import datastore.DataStoreExt;

/**
 * Enum class representing application-level dispatchers.
 */
public enum AppDispatcher {

    Default,

    IO;

    /**
     * The returned list is built once from values(), so it follows declaration order: Default,
     * then IO.
     */
    public static EnumEntryList getEntries() {
        return entries;
    }

    /**
     * All constants of {@link AppDispatcher}.
     */
    private static final EnumEntryList entries =
        DataStoreExt.entriesOf(AppDispatcher.values());
}
