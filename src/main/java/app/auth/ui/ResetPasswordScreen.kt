/*
 * Draws the new-password form inside a Scaffold. The two password values come from the caller,
 * while each field's error text is remembered locally. Editing the new password runs
 * InputValidation.validatePassword and also re-checks the confirmation, so changing one field can
 * clear the other field's error. Editing the confirmation only re-checks the mismatch. The button
 * calls onSubmit only after hiding the keyboard and clearing focus.
 */
package app.auth.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.theme.AppUiConfig
import app.theme.LocalAppColors
import app.ui.components2.SellerComponents
import app.ui.components2.TitleWithSubtitle
import app.ui.components2.textButton
import com.bumptech.glide.InputValidation
import com.brarotia.brarotia_egypt.R
import d0.screenPadding

// The reset-password screen (the one that the reset link opens): its form is
// app/password/PasswordScreen.kt's mode 0, hand-written against the Composer and out of the
// build, written here as @Composable code; the scaffold around it is in no file of the tree.

@Composable
fun ResetPasswordScreen(
    snackbarHostState: SnackbarHostState,
    password: String,
    passwordConfirmation: String,
    isLoading: Boolean,
    onPasswordChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onPasswordConfirmationChange: (String) -> Unit,
    onBack: () -> Unit,
) {
    // The errors under the two fields.
    val newPasswordError = remember { mutableStateOf<String?>(null) }
    // Starts as null, so the confirmation shows no error until something is typed into either
    // field.
    val confirmPasswordError = remember { mutableStateOf<String?>(null) }
    // The context is captured because the checks run in onValueChange callbacks, outside
    // composition, where stringResource cannot be called.
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current
    val focus = LocalFocusManager.current
    // System back and the top bar's arrow both call onBack.
    BackHandler(onBack = onBack)
    Scaffold(
        modifier = Modifier.screenPadding(),
        topBar = { SellerComponents.ScreenTopBar(title = stringResource(R.string.choose_new_password), onBack = onBack) },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) { Snackbar(it, containerColor = LocalAppColors.current.onBackground, contentColor = LocalAppColors.current.background) } },
        containerColor = LocalAppColors.current.background,
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = AppUiConfig.current.screenPadding).imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TitleWithSubtitle(
                title = stringResource(R.string.choose_a_new_password),
                subtitle = stringResource(R.string.to_secure_your_account_and_log_in_faster_choose_a_strong_password_you_haven_t_used_before),
            )
            Spacer(Modifier.height(AppUiConfig.current.sectionSpacing))
            // The arguments are, in order: label, value, error, placeholder, then the change
            // callback.
            PasswordField(stringResource(R.string.new_password), password, newPasswordError.value, stringResource(R.string.enter_new_password)) {
                onPasswordChange(it)
                // The check's result becomes the field's error; canSubmit treats null as passing.
                newPasswordError.value = InputValidation.validatePassword(context, it)
                // The new value it is compared, not password, because password still holds the old
                // text until the caller recomposes. With password "abc1" and confirmation "abc12",
                // typing "abc12" clears the mismatch only when it is the value compared.
                confirmPasswordError.value = mismatch(context, it, passwordConfirmation)
            }
            PasswordField(stringResource(R.string.confirm_new_password), passwordConfirmation, confirmPasswordError.value, stringResource(R.string.enter_new_password)) {
                onPasswordConfirmationChange(it)
                // Likewise, the fresh confirmation is compared against the current password.
                confirmPasswordError.value = mismatch(context, password, it)
            }
            // A weighted spacer pushes the button to the bottom of the column.
            Spacer(Modifier.weight(1f))
            // Submitting needs no error on either field and both fields filled.
            val canSubmit = newPasswordError.value == null && confirmPasswordError.value == null &&
                password.isNotEmpty() && passwordConfirmation.isNotEmpty()
            // The bottom padding keeps the button off the screen's lower edge.
            textButton(
                modifier = Modifier.padding(bottom = AppUiConfig.current.screenPadding),
                text = stringResource(R.string.change_password),
                enabled = canSubmit,
                isLoading = isLoading,
                onClick = {
                    keyboard?.hide()
                    focus.clearFocus()
                    onSubmit()
                },
            )
        }
    }
}
