/*
 * Adapts a no-argument function into a Compose effect cleanup. When the effect leaves composition,
 * dispose runs the stored action.
 */
package app.carsearch;

import androidx.compose.runtime.DisposableEffectResult;
import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements DisposableEffectResult {
    public final Function0 action;
    public final int kind;

    public ActionRunnable(int kind, Function0 function0) {
        this.kind = kind;
        action = function0;

    }

    @Override
    public final void dispose() {
        // Every kind value, including ones not listed, invokes the action exactly once, so kind
        // has no effect on behaviour.
        switch (kind) {
            case 0:
                action.invoke();
                break;
            case 1:
                action.invoke();
                break;
            default:
                action.invoke();
                break;
        }
    }
}
