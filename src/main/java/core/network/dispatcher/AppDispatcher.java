package core.network.dispatcher;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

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
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * All constants of {@link AppDispatcher}.
     */
    private static final EnumEntries entries =
        EnumEntriesKt.enumEntries(AppDispatcher.values());
}
