package app.dispatch2

import androidx.navigation.NavController
import app.carform.AddOrEditServiceViewModel
import app.variant.model.Variant
import domain.make.Make
import location.Location2

/**
 * Applies a selection to the car form state and navigates on: case 0 a location,
 * case 1 a variant, any other case a make.
 */
class AddOrEditServiceActionLambda(
    val viewModel: AddOrEditServiceViewModel, val navController: NavController, val caseIndex: Int

) : Function1<Any?, Unit> {
    override fun invoke(selection: Any?): Unit {
        when (caseIndex) {
            0 -> {
                val location = selection as Location2
                val carInfo = viewModel.carInfo
                // Retries until the compare-and-set wins
                while (true) {
                    val value = carInfo.value
                    if (carInfo.compareAndSet(value, value.copy(location = location)))
                        break
                }
                // Passing true pops the location screen itself as well.
                navController.popBackStack(LocationSelectionRoute::class, true)
            }
            1 -> {
                val selectedVariant = selection as Variant
                val carInfo = viewModel.carInfo
                while (true) {
                    val value = carInfo.value
                    if (carInfo.compareAndSet(value, value.copy(variant = selectedVariant)))
                        break
                }
                // Passing false pops back to the add/edit car screen but keeps it on the stack.
                navController.popBackStack(AddOrEditMaintenanceCarRoute::class, false)
            }
            else -> {
                val make = selection as Make
                val carInfo = viewModel.carInfo
                // A new make also clears the three selections that follow it
                while (true) {
                    val value = carInfo.value
                    // The three later selections are positional and depend on the make, so stale
                    // choices are cleared.
                    if (carInfo.compareAndSet(value, value.copy(make, null, null, null)))
                        break
                }
                // Search texts are reset so the next selection screens start unfiltered for the
                // new make.
                viewModel.modelSearchText.value = ""
                viewModel.variantSearchText.value = ""
                navController.navigate(SelectModelRoute.INSTANCE)
            }
        }
    }
}
