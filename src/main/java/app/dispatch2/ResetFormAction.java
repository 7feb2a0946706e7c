/*
 * Back-navigation action for the service form's picker screens. Kind 0 clears the model query,
 * kind 1 clears the make query and any other kind clears the year input. Every kind then calls
 * navigateUp on the stored controller, so the reset happens before the screen changes.
 */
package app.dispatch2;

import app.carform.AddOrEditServiceViewModel;
import app.carform.YearInputUiState;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFormAction implements Function0 {
    public final int kind;
    public final AddOrEditServiceViewModel viewModel;
    public final NavController navController;

    public ResetFormAction(AddOrEditServiceViewModel addOrEditServiceViewModel, NavController navController2, int i) {
        this.kind = i;
        this.viewModel = addOrEditServiceViewModel;
        this.navController = navController2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object value;
        switch (this.kind) {
            case 0:
                this.viewModel.setModelQuery("");
                this.navController.navigateUp();
                break;
            case 1:
                this.viewModel.setMakeQuery("");
                this.navController.navigateUp();
                break;
            default:
                MutableStateFlow mutableFlowState = this.viewModel.getYearInput();
                // Compare-and-set retry loop. If another writer changes the year state between the
                // read and the write, compareAndSet fails and the loop reads again, so the reset
                // to empty text and null is never lost.
                do {
                    value = mutableFlowState.getValue();
                    ((YearInputUiState) value).getClass();
                } while (!mutableFlowState.compareAndSet(value, new YearInputUiState("", null)));
                this.navController.navigateUp();
                break;
        }
        return Unit.INSTANCE;
    }
}
