/*
 * Renders a column holding a ScreenTopBar and one selection sheet, choosing brands, models or
 * cities by variant. onDismiss goes to the top bar and into the sheet's action. selectedValue,
 * onItemSelected, options and selected pass straight to the sheet. The action is a
 * ListSelectAction or a ModelSelectAction wrapping onDismiss and onConfirm; it is rebuilt only
 * when f reports that onConfirm changed or P yields the sentinel, and it is then stored with m0.
 * The scope argument is never read.
 */
package app.home

import com.brarotia.brarotia_egypt.R
import listactions.ListSelectAction
import modelactions.ModelSelectAction
import selection.BrandSelectionSheet
import selection.CitySelectionSheet
import selection.ModelSelectionSheet
import selection.ScreenTopBar

/**
 * Bottom sheet body with a top bar and a selection list:
 * brands (variant 0), models (variant 1) or cities (any other variant).
 */
class SelectionSheetContent(
    val onDismiss: () -> Unit,
    val selectedValue: String,
    val onItemSelected: (Any?) -> Unit,
    val options: List<*>,
    val selected: List<*>,
    val onConfirm: (Any?) -> Unit,
    val variant: Int
) : (d0.b0_2, i1.s_2, Int) -> Unit {

    override fun invoke(scope: d0.b0_2, composer: i1.s_2, changed: Int) {
        when (variant) {
            0 -> {
                // All three branches run the same bit test: the low bit of changed, plus whether
                // bits 0x11 differ from 16.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Column layout node emitted inline
                    val measurePolicy = d0.y_2.a(d0.k.c, w1.c_2.v, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    // The column takes the bare w1.m_2.b modifier, with no size or padding added.
                    val modifier = w1.a_2.c(composer, w1.m_2.b)
                    val factory = x2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    i1.t_2.I(composer, measurePolicy, x2.g_2.f)
                    i1.t_2.I(composer, localMap, x2.g_2.e)
                    i1.t_2.z(composer, keyHash, x2.g_2.g)
                    i1.t_2.E(composer, x2.g_2.h)
                    i1.t_2.I(composer, modifier, x2.g_2.d)
                    val title = rx.b_2.X(R.string.all_brands, composer)
                    ScreenTopBar(title, null, onDismiss, null, 0.0f, composer, 384, 26)
                    // The rebuild test looks only at onConfirm; onDismiss and index 2 are taken
                    // from the pass that builds the action.
                    val confirmChanged = composer.f(onConfirm)
                    var onSelect = composer.P()
                    if (confirmChanged || onSelect === i1.n_2.a) {
                        onSelect = ListSelectAction(onDismiss, onConfirm, 2)
                        composer.m0(onSelect)
                    }
                    // BrandSelectionSheet takes a one-argument callback, so the stored
                    // ListSelectAction is cast to (Any?) -> Unit; null fills its first and sixth
                    // slots.
                    BrandSelectionSheet(
                        null, selectedValue, onItemSelected, options, selected, null,
                        onSelect as (Any?) -> Unit, composer, 0, 33
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }
            }

            // Apart from the title, the action and the sheet, this branch repeats the brands
            // branch step for step.
            1 -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Column layout node emitted inline
                    val measurePolicy = d0.y_2.a(d0.k.c, w1.c_2.v, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = w1.a_2.c(composer, w1.m_2.b)
                    val factory = x2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    i1.t_2.I(composer, measurePolicy, x2.g_2.f)
                    i1.t_2.I(composer, localMap, x2.g_2.e)
                    i1.t_2.z(composer, keyHash, x2.g_2.g)
                    i1.t_2.E(composer, x2.g_2.h)
                    i1.t_2.I(composer, modifier, x2.g_2.d)
                    val title = rx.b_2.X(R.string.all_models, composer)
                    ScreenTopBar(title, null, onDismiss, null, 0.0f, composer, 384, 26)
                    val confirmChanged = composer.f(onConfirm)
                    var onSelect = composer.P()
                    if (confirmChanged || onSelect === i1.n_2.a) {
                        // ModelSelectAction takes its number first, 27, and is later cast to a
                        // two-argument callback, unlike the list actions.
                        onSelect = ModelSelectAction(27, onDismiss, onConfirm)
                        composer.m0(onSelect)
                    }
                    // Unlike the other two sheets, ModelSelectionSheet has no leading null slot
                    // and takes the callback as (Any?, Any?) -> Unit.
                    ModelSelectionSheet(
                        selectedValue, onItemSelected, options, selected, null,
                        onSelect as (Any?, Any?) -> Unit, null, composer, 0, 368
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }
            }

            else -> {
                // This branch runs for any variant other than 0 or 1, so it shows cities.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Column layout node emitted inline
                    val measurePolicy = d0.y_2.a(d0.k.c, w1.c_2.v, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = w1.a_2.c(composer, w1.m_2.b)
                    val factory = x2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    i1.t_2.I(composer, measurePolicy, x2.g_2.f)
                    i1.t_2.I(composer, localMap, x2.g_2.e)
                    i1.t_2.z(composer, keyHash, x2.g_2.g)
                    i1.t_2.E(composer, x2.g_2.h)
                    i1.t_2.I(composer, modifier, x2.g_2.d)
                    val title = rx.b_2.X(R.string.all_cities, composer)
                    ScreenTopBar(title, null, onDismiss, null, 0.0f, composer, 384, 26)
                    val confirmChanged = composer.f(onConfirm)
                    var onSelect = composer.P()
                    if (confirmChanged || onSelect === i1.n_2.a) {
                        // This branch passes index 1 where the brands branch passes 2.
                        onSelect = ListSelectAction(onDismiss, onConfirm, 1)
                        composer.m0(onSelect)
                    }
                    // CitySelectionSheet also gets an empty list and false between selected and
                    // the callback, and its first mask slot is 221184 where the other sheets pass
                    // 0.
                    CitySelectionSheet(
                        selectedValue, onItemSelected, options, selected, emptyList<Any?>(), false,
                        onSelect as (Any?) -> Unit, null, composer, 221184, 128
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
