/*
 * Singleton three-argument function whose invoke ignores its arguments and always returns null.
 */
package app.select;

public final class NoOpFunction implements kotlin.jvm.functions.Function3 {
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        return null;
    }
}
