/*
 * Returns AdImageSerializer.INSTANCE as the serializer, typed as xv.a_2.
 */
package qy;

public final class ChartCompanion {
    public final xv.a_2 serializer() {
        return AdImageSerializer.INSTANCE;
    }
}
