package actions

import androidx.compose.runtime.MutableState
import app.search4.CarSelection
import model.MakeVariantsModel

/**
 * Handles model selection events in three modes (0, 1, 2), which differ in
 * which states and callbacks are updated.
 */
class TopModelSelectionHandler(
    private val mode: Int,
    private val onModelSelected: (Any) -> Unit,
    private val onComplete: () -> Unit,
    private val onVariantSelected: (Any) -> Unit,
    private val selectedModelState: MutableState<Any>,
    private val selectedTrimState: MutableState<Any>,
    private val selectedItemState: MutableState<Any>,
    private val typeFilterState: MutableState<SelectionTab>,
    private val tabState: MutableState<SelectionTab>
) : (MakeVariantsModel) -> Unit {

    /**
     * Any mode other than 0, 1 or 2 is ignored and nothing is updated.
     */
    override fun invoke(modelWithVariants: MakeVariantsModel) {
        when (mode) {
            0 -> {
                // Mode 0: sets selected make + callback
                // If the model has variants, show the trim selector; otherwise complete immediately

                selectedModelState.value = modelWithVariants.make
                // Modes 0 and 2 report the model before checking for variants, so the callback
                // fires even when the trim selector follows.
                onModelSelected(modelWithVariants.model)
                if (modelWithVariants.variants.isEmpty()) {
                    // With no variants the selection is final, with a null trim, and onComplete
                    // ends the flow.
                    onVariantSelected(CarSelection(modelWithVariants.make, modelWithVariants.model, null))
                    onComplete()
                } else {
                    // Clears any earlier trim so a stale choice does not carry over to the new
                    // model.
                    selectedTrimState.value = ""
                    selectedItemState.value = modelWithVariants
                    typeFilterState.value = SelectionTab.TRIM
                    // Mode 0 returns the tab to BRAND, while mode 2 moves it to MODEL; otherwise
                    // the two modes match.
                    tabState.value = SelectionTab.BRAND
                }
            }
            2 -> {

                selectedModelState.value = modelWithVariants.make
                onModelSelected(modelWithVariants.model)


                if (modelWithVariants.variants.isEmpty()) {
                    onVariantSelected(CarSelection(modelWithVariants.make, modelWithVariants.model, null))
                    onComplete()
                } else {
                    selectedTrimState.value = ""
                    selectedItemState.value = modelWithVariants
                    typeFilterState.value = SelectionTab.TRIM
                    // Differs from mode 0 only here.
                    tabState.value = SelectionTab.MODEL
                }
            }
            1 -> {
                // Mode 1: if the model has no variants, complete immediately with the selection;
                // otherwise store the make, show the trim selector and report the model

                if (modelWithVariants.variants.isEmpty()) {
                    // Mode 1 passes a full CarSelection to onModelSelected rather than the bare
                    // model.
                    onModelSelected(CarSelection(modelWithVariants.make, modelWithVariants.model, null))
                    onComplete()
                } else {
                    selectedModelState.value = ""
                    // In this mode the make is held in selectedTrimState while selectedModelState
                    // is cleared.
                    selectedTrimState.value = modelWithVariants.make
                    selectedItemState.value = modelWithVariants
                    typeFilterState.value = SelectionTab.TRIM
                    tabState.value = SelectionTab.BRAND
                    // The model is reported through onVariantSelected only when variants exist.
                    onVariantSelected(modelWithVariants.model)
                }
            }
        }
    }
}
