/*
 * Pointer-input handler with two behaviours, chosen by the constructor that built it. Variant 0
 * runs TransformGestures.detectTransform and forwards each event to a LongPressAction. Variant 1
 * runs PointerGestures.detectPointer with a DispatchLambda. Both constructors store the same six
 * values and differ only in the order of their last two parameters. invoke passes those values to
 * the chosen detector, then returns COROUTINE_SUSPENDED if the detector suspended and Unit
 * otherwise.
 */
package animation;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.animation2.SliderValueUpdater;

import kotlin.coroutines.Continuation;

import gestures.PointerGestures;
import gestures.TransformGestureCallback;
import gestures.TransformGestures;

import androidx.compose.runtime.MutableState;

import app.layout.box.DispatchLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import scope.ClipboardCallbacks;

import androidx.compose.ui.input.pointer.PointerInputScope;

public final class PointerInputHandler implements PointerInputEventHandler {
    /**
     * Set only by the constructors, to 0 or 1. Any value other than 0 takes the default branch.
     */
    public final int variant;
    public final ClipboardCallbacks scope;
    public final SliderValueUpdater onStart;
    public final MutableState state;
    public final SliderValueUpdater onEnd;
    public final MutableState onCancel;
    public final SliderValueUpdater onFinish;

    public PointerInputHandler(ClipboardCallbacks scope, SliderValueUpdater onStart, MutableState state, SliderValueUpdater onEnd, MutableState onCancel, SliderValueUpdater onFinish) {
        this.variant = 0;
        this.scope = scope;
        this.onStart = onStart;
        this.state = state;
        this.onEnd = onEnd;
        this.onCancel = onCancel;
        this.onFinish = onFinish;
    }

    /**
     * Putting onFinish before onCancel is what selects variant 1. Swapping the arguments of a call
     * can therefore pick the other constructor without any error.
     */
    public PointerInputHandler(ClipboardCallbacks scope, SliderValueUpdater onStart, MutableState state, SliderValueUpdater onEnd, SliderValueUpdater onFinish, MutableState onCancel) {
        this.variant = 1;
        this.scope = scope;
        this.onStart = onStart;
        this.state = state;
        this.onEnd = onEnd;
        this.onFinish = onFinish;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // The fields are copied into locals so that both branches build their callbacks from the
        // same snapshot.
        int kind = this.variant;
        ClipboardCallbacks currentScope = scope;
        SliderValueUpdater start = onStart;
        MutableState currentState = state;
        SliderValueUpdater end = onEnd;
        SliderValueUpdater finish = onFinish;
        MutableState cancel = onCancel;
        switch (kind) {
            case 0:
                Object detected = TransformGestures.detectTransform(pointerInputScope, new TransformGestureCallback(new LongPressAction(currentScope, start, currentState, end, cancel, finish), null), continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit = Unit.INSTANCE;
                // Any result other than COROUTINE_SUSPENDED is replaced by Unit, so callers see
                // only those two values.
                if (detected != coroutineSingletons) {
                    detected = unit;
                }
                // After the replacement above, this expression always returns the value already
                // held in detected.
                return detected == coroutineSingletons ? detected : unit;
            default:
                // The arguments null, 10 and 14 are passed to detectPointer as given. The
                // DispatchLambda gets the captured values with finish before cancel.
                Object awaited = PointerGestures.detectPointer(pointerInputScope, new DispatchLambda(currentScope, start, currentState, end, finish, cancel, 10), null, continuation, 14);
                // Same mapping as variant 0: a finished detection yields Unit, and a suspension is
                // passed through unchanged.
                if (awaited != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    awaited = Unit.INSTANCE;
                }
                return awaited;
        }
    }
}
