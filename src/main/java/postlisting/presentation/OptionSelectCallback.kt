/*
 * Acts as the UI callback for the post-ad selection screens. It casts the picked value by kind,
 * sends the matching selection intent for fieldKey to the form view model, and then moves through
 * the navigation graph. Picking a brand leads to SelectModel, and picking a model leads to
 * SelectYear. Picking a location or a trim pops back to the PostAdForm route. Each route carries
 * the same fieldKey, so every step updates the same form field.
 */
package postlisting.presentation

import androidx.navigation.NavHostController
import domain.make.Make
import model.Model
import app.postad.PostAdFormViewModel
import app.variant.model.Variant
import location.Location2
import form.event.OnBrandSelected
import form.event.OnLocationSelected
import form.event.OnModelSelected
import form.event.OnTrimSelected

/**
 * Passes the option picked for [fieldKey] to [controller], then either moves on to the
 * next selection screen or goes back to the form.
 */
class OptionSelectCallback(
    private val controller: PostAdFormViewModel,
    private val fieldKey: String,
    private val navigator: NavHostController,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Fixes kind to 1, so callbacks built this way always treat the value as a Model.
     */
    constructor(
        navigator: NavHostController,
        fieldKey: String,
        controller: PostAdFormViewModel,
    ) : this(
        controller, fieldKey, navigator,
        1,
    )

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val location = p1 as Location2
                controller.handleIntent(
                    OnLocationSelected(
                        fieldKey = fieldKey,
                        location = location,
                    )
                )
                // With inclusive set to false, PostAdForm stays on the stack, and every screen
                // above it is removed.
                navigator.popBackStack(PostAdForm::class, false)
            }
            1 -> {
                val model = p1 as Model
                // For a model, navigation to SelectYear happens before the intent is sent. For a
                // brand, the intent is sent first.
                navigator.navigate(
                    route = SelectYear(fieldKey)
                )
                controller.handleIntent(
                    OnModelSelected(
                        fieldKey = fieldKey,
                        model = model,
                    )
                )
            }
            2 -> {
                val brand = p1 as Make
                controller.handleIntent(
                    OnBrandSelected(
                        fieldKey = fieldKey,
                        brand = brand,
                    )
                )
                navigator.navigate(
                    route = SelectModel(fieldKey)
                )
            }
            else -> {
                val trim = p1 as Variant
                controller.handleIntent(
                    OnTrimSelected(
                        fieldKey = fieldKey,
                        trim = trim,
                    )
                )
                // The trim is the last step: after recording it, the stack returns to the form.
                navigator.popBackStack(PostAdForm::class, false)
            }
        }
    }
}
