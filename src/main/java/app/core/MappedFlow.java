package app.core;

/**
 * Flow that forwards each upstream value through a PreferenceConfigLoader built with the same
 * mode. Modes other than 0 all map to loader mode 1.
 */
public final class MappedFlow implements iv.i_2 {
    public final int mode;
    public final iv.i_2 source;
    public final AppPreferences transform;

    public MappedFlow(iv.i_2 flow, AppPreferences appPreferences, int i2) {
        this.mode = i2;
        this.source = flow;
        this.transform = appPreferences;
    }

    @Override
    public final Object a(iv.j_2 flowCollector, ju.c_2 continuation) {
        switch (this.mode) {
            case 0: {
                Object o = this.source.a(new PreferenceConfigLoader(flowCollector, this.transform, 0), continuation);
                // Returns Unit on synchronous completion; the suspended marker must be passed
                // through unchanged so the caller suspends.
                if (o != ku.a_2.COROUTINE_SUSPENDED) {
                    return fu.d0_2.a;
                }
                return o;
            }
            default: {
                Object o = this.source.a(new PreferenceConfigLoader(flowCollector, this.transform, 1), continuation);
                if (o != ku.a_2.COROUTINE_SUSPENDED) {
                    return fu.d0_2.a;
                }
                return o;
            }
        }
    }
}
