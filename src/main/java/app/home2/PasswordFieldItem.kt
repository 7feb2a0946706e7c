/*
 * Renders one password input of a change-password form, chosen by kind: 0 gives the
 * current-password field and any other value gives the new-password field. Both paths read the
 * entered text from text and take a validity flag and an error message from state. They then reuse
 * or build a LoginFieldHandler around onValueChange and text, and pass it all to
 * ScreenComponents.passwordField. When composer.S returns false, composer.V is called and no field
 * is produced.
 */
package app.home2

import app.password.LoginFieldHandler
import app.theme.AppLocalShapes
import app.theme.AppUiConfig
import app.ui.components2.ScreenComponents
import app.ui.state.ChangePasswordUiState
import app.ui.strings.StringResources
import com.brarotia.brarotia_egypt.R

/**
 * Lazy list item showing the current or the new password field.
 */
class PasswordFieldItem(
    @JvmField val state: ChangePasswordUiState,
    @JvmField val onValueChange: Function1<Any?, Any?>,
    @JvmField val text: i1.x0_2,
    @JvmField val kind: Int
) : Function3<f0.b_2, i1.s_2, Int, Unit> {
    override fun invoke(
        scope: f0.b_2,
        composer: i1.s_2,
        flags: Int
    ) {
        // The guard's second argument is false only when bits 0 and 4 of flags together equal 16.
        // For example, flags 0x10 gives (0, false) and flags 0x11 gives (1, true).
        if (kind == 0) {
            // Current Password Field
            if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                // composer.j(AppLocalShapes) must return an AppUiConfig, or the cast throws. This
                // field uses fieldSpacing through d0.e_2.H.
                val fill = (composer.j(AppLocalShapes) as AppUiConfig).fieldSpacing
                val modifier = d0.e_2.H(w1.m_2.b, 0f, fill, 0f, 0f, 13)
                val currentPassword = StringResources.get(R.string.current_password, composer)
                val newPassword3 = StringResources.get(R.string.enter_current_password, composer)
                val asMMSS = text.value as String?
                val validCurrentPassword = state.isValidCurrentPassword
                // Both values follow the validity flag. When the password is invalid, imeAction is
                // true and the error message is passed; when it is valid, imeAction is false and
                // null is passed.
                val imeAction = !validCurrentPassword
                val foregroundAlpha = if (validCurrentPassword) {
                    null
                } else {
                    state.currentPasswordErrorMessage
                }
                // The handler is rebuilt only when composer.f reports that onValueChange changed
                // or composer.P holds i1.n_2.a. text is not checked, so the stored handler keeps
                // the text it was built with.
                val changed = composer.f(onValueChange)
                var rememberedHandler = composer.P()
                if (changed || rememberedHandler == i1.n_2.a) {
                    // The third argument is 3 here and 4 for the new-password field, which is the
                    // only difference between the two handlers.
                    rememberedHandler = LoginFieldHandler(
                        onValueChange,
                        text,
                        3
                    )
                    composer.m0(rememberedHandler)
                }

                // This call and the new-password call pass the same fixed values and differ only
                // in modifier, labels, value, handler, imeAction and error message.
                ScreenComponents.passwordField(
                    modifier,
                    currentPassword,
                    asMMSS,
                    rememberedHandler as Function1<Any?, Any?>,
                    newPassword3,
                    true,
                    0b0111,
                    true,
                    null,
                    null,
                    R.drawable.ic_eye_open,
                    null,
                    null,
                    imeAction,
                    foregroundAlpha,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    composer,
                    113442816,
                    0,
                    0,
                    16725568
                )
            } else {
                composer.V()
            }
        } else if (composer.S(flags and 1, (flags and 0x11) != 16)) {
            // New Password Field
            val fill2 = (composer.j(AppLocalShapes) as AppUiConfig).sectionSpacing
            // Unlike the current field, this one uses sectionSpacing, applied through d0.e_2.F.
            val modifier2 = d0.e_2.F(w1.m_2.b, 0f, fill2, 1)
            val newPassword = StringResources.get(R.string.new_password, composer)
            val newPassword2 = StringResources.get(R.string.enter_new_password, composer)
            val asMMSS2 = text.value as String?
            val isValidNewPassword = state.isValidNewPassword
            val imeAction2 = !isValidNewPassword
            val foregroundAlpha2 = if (isValidNewPassword) {
                null
            } else {
                state.newPasswordErrorMessage
            }
            val changed2 = composer.f(onValueChange)
            var rememberedHandler2 = composer.P()
            // Same reuse rule as the current-password handler, keyed only on onValueChange.
            if (changed2 || rememberedHandler2 == i1.n_2.a) {
                rememberedHandler2 = LoginFieldHandler(
                    onValueChange,
                    text,
                    4
                )
                composer.m0(rememberedHandler2)
            }

            ScreenComponents.passwordField(
                modifier2,
                newPassword,
                asMMSS2,
                rememberedHandler2 as Function1<Any?, Any?>,
                newPassword2,
                true,
                0b0111,
                true,
                null,
                null,
                R.drawable.ic_eye_open,
                null,
                null,
                imeAction2,
                foregroundAlpha2,
                null,
                null,
                null,
                null,
                0L,
                null,
                0L,
                composer,
                113442816,
                0,
                0,
                16725568
            )
        } else {
            composer.V()
        }
    }
}
