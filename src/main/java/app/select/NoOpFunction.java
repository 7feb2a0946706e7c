package app.select;

/**
 * Shared three-argument function that ignores its inputs and always returns null.
 */
public final class NoOpFunction implements uu.g_2 {
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    @Override
    public final Object a(Object o, Object o2, Object o3) {
        return null;
    }
}
