/*
 * Handles a click with no arguments by setting its MutableState to true and then calling onClick
 * with the stored index; both kinds do the same. Because the state is set first, the state reads
 * true by the time onClick runs.
 */
package app.ads.ui;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImageClickAction implements Function0 {
    public final MutableState state;
    public final Function1 onClick;
    public final int index;
    public final int kind;

    /**
     * The kind is only used to pick a switch branch, and both branches run the same steps.
     */
    public ImageClickAction(Function1 onClick, int index, MutableState state, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.state.setValue(true);
                this.onClick.invoke(this.index);
                break;
            }
            default: {
                this.state.setValue(true);
                this.onClick.invoke(this.index);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
