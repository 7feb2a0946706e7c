/*
 * Fixed implementation whose P() and a() both return 1.0.
 */
package i0;

public final class c0_2 implements v3.c_2 {
    @Override
    public final float P() {
        return 1.0f;
    }

    @Override
    public final float a() {
        return 1.0f;
    }
}
