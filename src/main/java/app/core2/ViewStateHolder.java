/*
 * Bundles a content state, an effect spec, a velocity spec and a Function0 callback, and binds a
 * HolderListener to the holder.
 */
package app.core2;

import uu.Function0;
import v.EffectSpec;
import v.VelocitySpec;

public final class ViewStateHolder {
    public final ContentState contentState;
    public final EffectSpec spec;
    public final VelocitySpec velocitySpec;
    public final Function0 callback;
    public final HolderListener listener;

    public ViewStateHolder(ContentState contentState, EffectSpec effectSpec, VelocitySpec velocitySpec, Function0 function0) {
        this.contentState = contentState;
        this.spec = effectSpec;
        this.velocitySpec = velocitySpec;
        this.callback = function0;
        // The listener receives this while the constructor is still running. The four fields above
        // are already assigned by then.
        this.listener = new HolderListener(this);
    }
}
