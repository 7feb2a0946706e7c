/*
 * Defers a two-argument callback so it can be run later with no arguments, passing it the selected
 * id and label held by a SelectionState.
 */
package app.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.selection.SelectionState;

public final class ArgsInvoker implements Function0 {
    // Picks the branch to run; every branch currently passes the same state values.
    public final int variant;
    public final Function2 callback;
    public final SelectionState state;

    /**
     * The variant is stored as given; any int is accepted, and values other than 0 and 1 take the
     * default branch.
     */
    public ArgsInvoker(Function2 callback, SelectionState state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both fields are read from the state when invoke runs, not when the object is built, and
        // are passed on unchanged, null included; the callback's return value is dropped and Unit
        // is returned instead.
        switch (variant) {
            case 0:
                {
                    SelectionState state = this.state;
                    Integer selectedId = state.selectedId;
                    String selectedLabel = state.selectedLabel;
                    callback.invoke(selectedId, selectedLabel);
                    break;
                }
            case 1:
                {
                    SelectionState state = this.state;
                    Integer selectedId = state.selectedId;
                    String selectedLabel = state.selectedLabel;
                    callback.invoke(selectedId, selectedLabel);
                    break;
                }
            default:
                {
                    SelectionState state = this.state;
                    Integer selectedId = state.selectedId;
                    String selectedLabel = state.selectedLabel;
                    callback.invoke(selectedId, selectedLabel);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
