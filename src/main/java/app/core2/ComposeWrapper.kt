/*
 * Holds up to six untyped arguments, a flag and a kind as one two-argument function. invoke casts
 * the arguments according to kind and calls one composable: kind 0 calls
 * UiComponents.SurfaceButton, kind 1 calls PaymentMethodsList, and any other kind calls
 * ScreenComponents.FormField. The flag is passed unchanged to every call.
 */
package app.core2

import app.payment.PaymentMethodsList
import app.paymentmodel.PaymentOption
import app.ui.components2.ScreenComponents

class ComposeWrapper(
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    changedFlags: Int,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind at 2 and fills the slots in the order state, index, label, onSelect, text,
     * secondaryText, with enabled as the flag. The else branch casts them back in that order, so
     * the two must stay in step.
     */
    constructor(
        state: Boolean?,
        index: Int?,
        label: String,
        onSelect: Function1<Any?, Any?>,
        text: String,
        secondaryText: String,
        enabled: Boolean
    ) : this(state, index, enabled, label, onSelect, text, secondaryText, 0, 2)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (this.kind) {
            0 -> {
                val onClick = first as uu.a_2
                val modifier = second as w1.p_2
                val shape = third as d2.w0_2
                val navigation = fourth as NavLambdaT
                val styleSpec = fifth as x.v_2
                val paddingSpec = sixth as d0.x1_2
                val composer = composerArg as i1.s_2
                // Kinds 0 and 1 ignore changedArg and pass flags that i1.t_2.L builds from a fixed
                // constant.
                val flags = i1.t_2.L(805306369)
                UiComponents.SurfaceButton(onClick, modifier, flag, shape, navigation, styleSpec, paddingSpec, composer, flags)
            }

            1 -> {
                val items = first as List<*>
                val selection = second as PaymentOption
                val title = third as String
                val subtitle = fourth as String
                val onFirstAction = fifth as Function1<Any?, Any?>
                val onSecondAction = sixth as Function1<Any?, Any?>
                val composer = composerArg as i1.s_2
                val flags = i1.t_2.L(1)
                PaymentMethodsList(items, selection, flag, title, subtitle, onFirstAction, onSecondAction, composer, flags)
            }

            else -> {
                val state = first as Boolean?
                val index = second as Int?
                val label = third as String
                val onSelect = fourth as Function1<Any?, Any?>
                val text = fifth as String
                val secondaryText = sixth as String
                val composer = composerArg as i1.s_2
                val changed = changedArg as Int
                // Whether FormField runs or composer.V() is called instead depends on composer.S
                // applied to the low two bits of changedArg.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // state == false is true only for false, so a null state passes false here.
                    ScreenComponents.FormField(index, label, onSelect, state == false, text, null, false, secondaryText, flag, composer, 196608, 192)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
        return Unit
    }
}
