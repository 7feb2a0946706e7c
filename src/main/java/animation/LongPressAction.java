/*
 * Four-argument gesture callback. On each call it builds an AnimateFloatsCoroutine from the
 * captured updaters and states plus the call's offset and float amount, then launches it on the
 * captured scope. PointerInputHandler's transform branch creates it and wraps it in a
 * TransformGestureCallback.
 */
package animation;

import app.animation2.SliderValueUpdater;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import scope.ClipboardCallbacks;
import scope.CoroutineLauncher;

import kotlin.jvm.functions.Function4;

import geometry.PointerOffset;

public final class LongPressAction implements Function4 {
    public final ClipboardCallbacks scope;
    public final SliderValueUpdater onStart;
    public final MutableState state;
    public final SliderValueUpdater onEnd;
    public final MutableState onCancel;
    public final SliderValueUpdater onFinish;

    public LongPressAction(ClipboardCallbacks scope, SliderValueUpdater onStart, MutableState state, SliderValueUpdater onEnd, MutableState onCancel, SliderValueUpdater onFinish) {
        this.scope = scope;
        this.onStart = onStart;
        this.state = state;
        this.onEnd = onEnd;
        this.onCancel = onCancel;
        this.onFinish = onFinish;
    }

    @Override
    public final Object invoke(Object startArg, Object offsetArg, Object amountArg, Object extraArg) {
        PointerOffset startOffset = (PointerOffset) startArg;
        PointerOffset offset = (PointerOffset) offsetArg;
        // The third argument is unboxed here, so a null or non-Float value fails before anything
        // is launched.
        float floatValue = ((Float) amountArg).floatValue();
        ((Float) extraArg).getClass();
        // The trailing null is passed straight to the coroutine constructor, so each gesture event
        // gets a fresh coroutine object.
        AnimateFloatsCoroutine coroutine = new AnimateFloatsCoroutine(this.onStart, floatValue, this.state, this.onEnd, offset, this.onCancel, this.onFinish, null);
        // launch is a plain call with no continuation, so invoke returns Unit as soon as launch
        // returns.
        CoroutineLauncher.launch(this.scope, null, null, coroutine, 3);
        return Unit.INSTANCE;
    }
}
