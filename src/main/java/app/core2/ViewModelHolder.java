/*
 * Holds a LayoutState, ClipboardCallbacks and EffectSpec set at construction. cachedValue starts
 * null and is the only field that can later be reassigned.
 */
package app.core2;

import fv.ClipboardCallbacks;
import v.EffectSpec;
import app.flow3.LayoutState;

public final class ViewModelHolder {
    public final LayoutState state;
    public final ClipboardCallbacks callbacks;
    public final EffectSpec spec;
    public Integer cachedValue;

    public ViewModelHolder(LayoutState layoutState, ClipboardCallbacks clipboardCallbacks, EffectSpec effectSpec) {
        this.state = layoutState;
        this.callbacks = clipboardCallbacks;
        this.spec = effectSpec;
    }
}
