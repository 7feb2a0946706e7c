/*
 * Opens one of three sheets and reports the choice. Tab 0 selects the car sheet, 1 the city sheet
 * and any other value the color sheet, each setting sheetState before calling onSelect with the
 * matching key and null.
 */
package app.carsearch;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import actions.SheetType;

public final class SheetSelectAction implements Function0 {
    public final int tab;
    public final MutableState sheetState;
    public final Function2 onSelect;
    public SheetSelectAction(Function2 onSelect, MutableState sheetState, int tab) {
        this.tab = tab;
        this.onSelect = onSelect;
        this.sheetState = sheetState;

    }

    @Override
    public final Object invoke() {
        switch (tab) {
            case 0:
                // The state is set before the callback, so code run by onSelect already sees the
                // new sheet value.
                sheetState.setValue(SheetType.CAR_SHEET);

                onSelect.invoke("car", null);
                break;
            case 1:
                sheetState.setValue(SheetType.CITY_SHEET);

                onSelect.invoke("city", null);
                break;
            default:
                sheetState.setValue(SheetType.COLOR_SHEET);

                onSelect.invoke("color", null);
                break;
        }
        return Unit.INSTANCE;
    }
}
