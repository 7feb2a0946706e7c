/*
 * Draws a password-change screen as a three-argument function taking padding, a composer and a
 * change-flag Int, and always returning Unit. The constructor used fixes mode, and invoke branches
 * on it. Mode 0 builds a column itself with a header, a new-password field, a confirm field, a
 * flexible gap and a submit button. Mode 1 hands every stored value to ScreenListContent and
 * passes that to a.a_2.b with list spacing and padding. Because most fields are typed Any or as
 * plain functions, their real types depend on the mode and are restored by casts inside invoke.
 */
package app.password

import android.content.Context
import app.syvinia.LambdaDispatcher
import app.carsearch.ListingAction
import app.content.ScreenListContent
import app.state.ScreenData
import app.theme.AppLocalShapes
import app.theme.AppUiConfig
import app.ui.components2.ScreenComponents
import com.brarotia.brarotia_egypt.R

/**
 * All fields are set once by a constructor and are never reassigned, so repeated calls to invoke
 * read the same captured values.
 */
class PasswordScreen : (Any?, Any?, Any?) -> Any? {
    /**
     * 0 from the first constructor and 1 from the second; invoke treats any value other than 0
     * like mode 1.
     */
    val mode: Int

    val title: String

    val enabled: Boolean

    /**
     * Holds an Android Context in mode 0 and a ScreenData in mode 1; the cast in invoke throws if
     * this does not match the mode.
     */
    val context: Any
    /**
     * In mode 0 this String is the text shown in the confirm field and must be non-empty to enable
     * submit; in mode 1 it is a no-argument function.
     */
    val confirmText: Any
    val onCancel: (Any?) -> Any?

    val keyboard: Any
    /**
     * In mode 0 this is an i1.x0_2 whose value is read as a nullable String: non-null marks an
     * error, supplies the message under the field and disables submit.
     */
    val newPassword: Any
    val confirmPassword: Any
    val focus: Any

    /**
     * Mode 0 wraps this in KeyboardDismissAction together with keyboard and focus; mode 1 passes
     * it unchanged to ScreenListContent.
     */
    val onSubmit: () -> Any?
    val onConfirm: (Any?) -> Any?

    constructor(
        title: String, onCancel: (Any?) -> Any?, context: Context, confirmText: String,
        onConfirm: (Any?) -> Any?, enabled: Boolean, keyboard: y2.k2_2, focus: b2.l_2,
        onSubmit: () -> Any?, newPassword: i1.x0_2, confirmPassword: i1.x0_2
    ) {
        // Mode 0 uses title as the new-password text, onCancel as that field's change handler and
        // onConfirm as the confirm field's handler.
        mode = 0
        this.title = title
        this.onCancel = onCancel
        this.context = context
        this.confirmText = confirmText
        this.onConfirm = onConfirm
        this.enabled = enabled
        this.keyboard = keyboard
        this.focus = focus
        this.onSubmit = onSubmit
        this.newPassword = newPassword
        this.confirmPassword = confirmPassword
    }

    /**
     * The mode 1 constructor takes functions for most values, and invoke forwards them to
     * ScreenListContent without calling any of them.
     */
    constructor(
        onSubmit: () -> Any?, confirmText: () -> Any?, context: ScreenData, enabled: Boolean,
        title: String, keyboard: () -> Any?, focus: () -> Any?, onCancel: (Any?) -> Any?,
        onConfirm: (Any?) -> Any?, newPassword: () -> Any?, confirmPassword: () -> Any?
    ) {
        mode = 1
        this.onSubmit = onSubmit
        this.confirmText = confirmText
        this.context = context
        this.enabled = enabled
        this.title = title
        this.keyboard = keyboard
        this.focus = focus
        this.onCancel = onCancel
        this.onConfirm = onConfirm
        this.newPassword = newPassword
        this.confirmPassword = confirmPassword
    }

    /**
     * p1 is the padding, p2 the composer and p3 the change bits; the casts fail if callers pass
     * anything else.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val context = this.context as Context
                val confirmText = this.confirmText as String
                val keyboard = this.keyboard as y2.k2_2
                val focus = this.focus as b2.l_2
                val newPasswordState = this.newPassword as i1.x0_2
                val confirmPasswordState: i1.s2_2 = this.confirmPassword as i1.x0_2
                val padding = p1 as d0.x1_2
                val composer = p2 as i1.s_2
                var changed = p3 as Int
                // When neither bit of mask 6 is set, one is chosen here from composer.f(padding):
                // 4 when it returns true and 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                // Mask 0x13 keeps bits 1, 2 and 16, and only the value 18 (16 plus 2) makes the
                // second argument false, e.g. changed = 18 gives false and changed = 20 gives
                // true.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // Column holding the header, both password fields and the submit button
                    val horizontalAlignment = w1.c_2.w
                    val arrangement = d0.k.c
                    val modifier = w1.m_2.b
                    val paddedModifier = d0.e_2.C(d0.m2_2.d(modifier, 1.0f), padding)
                    val localConfig = AppLocalShapes.localConfig
                    // Spacing values come from AppUiConfig through composer.j(localConfig), so the
                    // screen follows whatever config that local supplies.
                    val columnModifier = x.n_2.r(
                        d0.e_2.F(paddedModifier, (composer.j(localConfig) as AppUiConfig).screenPadding, 0.0f, 2),
                        x.n_2.q(composer),
                        true
                    )
                    val measurePolicy = d0.y_2.a(arrangement, horizontalAlignment, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = w1.a_2.c(composer, columnModifier)
                    val constructor = x2.g_2.b
                    // Emit the column node and apply its measure policy, locals and modifier
                    composer.f0()
                    // The node is created from x2.g_2.b only when composer.S is true; otherwise p0
                    // is called, and the five setters below run in both cases.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    i1.t_2.I(composer, measurePolicy, x2.g_2.f)
                    i1.t_2.I(composer, localMap, x2.g_2.e)
                    i1.t_2.z(composer, keyHash, x2.g_2.g)
                    i1.t_2.E(composer, x2.g_2.h)
                    i1.t_2.I(composer, materialized, x2.g_2.d)
                    ScreenComponents.header(
                        null,
                        rx.b_2.X(R.string.choose_a_new_password, composer),
                        rx.b_2.X(
                            R.string.to_secure_your_account_and_log_in_faster_choose_a_strong_password_you_haven_t_used_before,
                            composer
                        ),
                        null, composer, 0, 9
                    )
                    // headerSpacing, read from the same config, separates the header from the
                    // first field.
                    d0.e_2.g(composer, d0.m2_2.g(modifier, (composer.j(localConfig) as AppUiConfig).headerSpacing))
                    val newPasswordModifier = d0.e_2.H(
                        modifier, 0.0f, (composer.j(localConfig) as AppUiConfig).fieldSpacing, 0.0f, 0.0f, 13
                    )
                    val newPasswordLabel = rx.b_2.X(R.string.new_password, composer)
                    val placeholder = rx.b_2.X(R.string.enter_new_password, composer)
                    // The error flag and the message come from the same state value, so a non-null
                    // message always shows as an error.
                    val hasNewPasswordError = (newPasswordState.value as String?) != null
                    val newPasswordError = newPasswordState.value as String?
                    val onNewPasswordChange = onCancel
                    // Remembered callbacks are rebuilt only when their inputs change
                    val newPasswordChanged = composer.f(onNewPasswordChange) or composer.h(context) or
                            composer.f(confirmText)
                    // The stored value is reused unless onCancel, context or confirmText changed,
                    // or the slot still holds the i1.n_2.a sentinel.
                    var newPasswordCallback = composer.P()
                    val empty = i1.n_2.a
                    if (newPasswordChanged || newPasswordCallback === empty) {
                        // ListingAction captures context, confirmText and both states, which is
                        // why those values are among the keys checked above; leaving one out would
                        // keep an old confirmText inside the callback.
                        newPasswordCallback = ListingAction(
                            onNewPasswordChange, context, confirmText, newPasswordState, confirmPasswordState, 4
                        )
                        composer.m0(newPasswordCallback)
                    }
                    // Here title is the text shown in the new-password field, and it is also
                    // checked below to enable submit.
                    val newPasswordText = title
                    ScreenComponents.textField(
                        newPasswordModifier, newPasswordLabel, newPasswordText,
                        newPasswordCallback as (Any?) -> Any?, placeholder, true, 7, true, null, null, null, null,
                        null, hasNewPasswordError, newPasswordError, null, null, null, null, 0L, null, 0L, composer,
                        113442816, 48, 0, 16725568
                    )
                    // The confirm field is spaced by screenPadding rather than fieldSpacing.
                    val confirmModifier = d0.e_2.H(
                        modifier, 0.0f, (composer.j(localConfig) as AppUiConfig).screenPadding, 0.0f, 0.0f, 13
                    )
                    val confirmLabel = rx.b_2.X(R.string.confirm_new_password, composer)
                    val onConfirmPasswordChange = onConfirm
                    // newPasswordText is a key because LambdaDispatcher captures it, so every edit
                    // of the first field rebuilds the confirm callback.
                    val confirmChanged = composer.f(onConfirmPasswordChange) or composer.f(newPasswordText) or
                            composer.h(context)
                    var confirmCallback = composer.P()
                    if (confirmChanged || confirmCallback === empty) {
                        confirmCallback = LambdaDispatcher(
                            onConfirmPasswordChange, newPasswordText, context, confirmPasswordState, 6
                        )
                        composer.m0(confirmCallback)
                    }
                    // The confirm field reuses the enter_new_password placeholder, and its error
                    // comes from confirmPasswordState in the same way as the first field.
                    ScreenComponents.textField(
                        confirmModifier, confirmLabel, confirmText, confirmCallback as (Any?) -> Any?,
                        rx.b_2.X(R.string.enter_new_password, composer), true, 7, true, null, null, null, null,
                        null, (confirmPasswordState.value as String?) != null, confirmPasswordState.value as String?,
                        null, null, null, null, 0L, null, 0L, composer, 113442816, 48, 0, 16725568
                    )
                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // With weight 1.0 and fill true, this element takes the leftover column
                    // height, so the button sits below all free space.
                    d0.e_2.g(composer, d0.o1_2(1.0f, true))
                    val buttonModifier = d0.e_2.u(
                        d0.e_2.F(modifier, 0.0f, (composer.j(localConfig) as AppUiConfig).buttonSpacing, 1)
                    )
                    val buttonText = rx.b_2.X(R.string.change_password, composer)
                    // Submit is allowed only when both states hold null and both texts are
                    // non-empty, e.g. title "abc" with confirmText "" gives false.
                    val canSubmit = (newPasswordState.value as String?) == null &&
                            (confirmPasswordState.value as String?) == null &&
                            newPasswordText.length > 0 && confirmText.length > 0
                    // keyboard, focus and onSubmit are the keys because KeyboardDismissAction
                    // captures all three.
                    val submitChanged = composer.f(keyboard) or composer.h(focus)
                    val onSubmit = this.onSubmit
                    val anySubmitChanged = submitChanged or composer.f(onSubmit)
                    var submitCallback = composer.P()
                    if (anySubmitChanged || submitCallback === empty) {
                        submitCallback = KeyboardDismissAction(keyboard, focus, onSubmit, 0)
                        composer.m0(submitCallback)
                    }
                    // canSubmit and this.enabled are passed as separate arguments, so the button
                    // receives the field checks and the constructor flag independently.
                    ScreenComponents.button(
                        buttonModifier, buttonText, canSubmit, this.enabled, null,
                        submitCallback as () -> Any?, composer, 0, 112
                    )
                    // Pairs with composer.f0() above; both calls run only in the branch that emits
                    // the column.
                    composer.p(true)
                } else {
                    // When S returns false, V() is the only call made, and none of the column code
                    // runs.
                    composer.V()
                }
            }
            else -> {
                // Each cast assumes the mode 1 constructor was used; a mode 0 instance would throw
                // here.
                val confirmTextAction = this.confirmText as () -> Any?
                val screenData = this.context as ScreenData
                val keyboardAction = this.keyboard as () -> Any?
                val focusAction = this.focus as () -> Any?
                val newPasswordAction = this.newPassword as () -> Any?
                val confirmPasswordAction = this.confirmPassword as () -> Any?
                val padding = p1 as d0.x1_2
                val composer = p2 as i1.s_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // The 20f value is used both as the gap between items and as one side of
                    // contentPadding, whose other nonzero side is 28f.
                    val spacing = 20f
                    val arrangement = d0.k.g(spacing)
                    val contentPadding = d0.e_2.f(0.0f, 28f, 0.0f, spacing, 5)
                    val listModifier = d0.e_2.F(d0.e_2.C(w1.m_2.b, padding), 16f, 0.0f, 2)
                    val onSubmit = this.onSubmit
                    val enabled = this.enabled
                    val title = this.title
                    val onCancel = this.onCancel
                    val onConfirm = this.onConfirm
                    // All eleven values given to ScreenListContent are keys, so a change to any
                    // one of them rebuilds the content.
                    val contentChanged = composer.f(onSubmit) or composer.f(confirmTextAction) or
                            composer.h(screenData) or composer.g(enabled) or composer.f(title) or
                            composer.f(keyboardAction) or composer.f(focusAction) or composer.f(onCancel) or
                            composer.f(onConfirm) or composer.f(newPasswordAction) or
                            composer.f(confirmPasswordAction)
                    var content = composer.P()
                    if (contentChanged || content === i1.n_2.a) {
                        content = ScreenListContent(
                            onSubmit, confirmTextAction, screenData, enabled, title, keyboardAction, focusAction,
                            onCancel, onConfirm, newPasswordAction, confirmPasswordAction
                        )
                        composer.m0(content)
                    }
                    // The cached content is passed as the one-argument lambda, together with
                    // listModifier, contentPadding and arrangement.
                    a.a_2.b(
                        listModifier, null, contentPadding, arrangement, null, null, false, null,
                        content as (Any?) -> Any?, composer, 24960, 490
                    )
                } else {
                    composer.V()
                }
            }
        }
        // Both modes return Unit, whether or not anything was emitted.
        return Unit
    }

}
