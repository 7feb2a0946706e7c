/*
 * Flow wrapper whose collect does not collect the source with the caller's collector directly.
 * Instead it wraps that collector in a PreferenceConfigLoader built from the stored AppPreferences
 * and a variant number. Mode 0 passes 0, and any other mode passes 1.
 */
package app.core;

public final class MappedFlow implements kotlinx.coroutines.flow.Flow {
    public final int mode;
    public final kotlinx.coroutines.flow.Flow source;
    public final AppPreferences transform;

    public MappedFlow(kotlinx.coroutines.flow.Flow flow, AppPreferences appPreferences, int i2) {
        this.mode = i2;
        this.source = flow;
        this.transform = appPreferences;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        switch (this.mode) {
            case 0: {
                Object o = this.source.collect(new PreferenceConfigLoader(flowCollector, this.transform, 0), continuation);
                // If the source collection suspended, the suspension marker is returned so the
                // caller resumes later. Otherwise collection has ended and Unit is returned,
                // discarding the source's own result.
                if (o != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.Unit.INSTANCE;
                }
                return o;
            }
            default: {
                Object o = this.source.collect(new PreferenceConfigLoader(flowCollector, this.transform, 1), continuation);
                if (o != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return kotlin.Unit.INSTANCE;
                }
                return o;
            }
        }
    }
}
