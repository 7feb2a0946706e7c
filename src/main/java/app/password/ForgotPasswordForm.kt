/*
 * Shows the forgot-password step: a title and subtitle, one labelled single-line field and a Next
 * button. When useMobileLabels is true, the subtitle, label and placeholder speak of an email or
 * mobile number, and a phone number also passes validation. The caller owns the field text through
 * email and onEmailChange, and owns the error message through emailState. Each edit forwards the
 * text and then writes errorText or null into emailState. That one state value drives the field's
 * error display and whether Next is enabled. Pressing Next hides the keyboard and clears focus
 * before calling onNextClick.
 */
package app.password

import android.content.Context
import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.brarotia.brarotia_egypt.R
import app.theme.AppUiConfig
import app.ui.components2.ContentWithLabel
import app.ui.components2.TitleWithSubtitle
import app.ui.components2.textButton

@Suppress("UNUSED_VARIABLE", "RedundantNullableReturnType")
@Composable
fun ForgotPasswordForm(
    contentPadding: PaddingValues,
    useMobileLabels: Boolean,
    email: String,
    onEmailChange: (String) -> Unit,
    errorText: String?,
    context:Context,
    isLoading: Boolean,
    focusManager: FocusManager,
    keyboard: SoftwareKeyboardController?,
    onNextClick: () -> Unit,
    emailState: MutableState<String?>,
) {
    Column(
        modifier            = Modifier
            .fillMaxSize()
            .padding(contentPadding)
            .padding(horizontal = AppUiConfig.current.screenPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement   = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        TitleWithSubtitle(
            title = stringResource(R.string.forgot_password),
            subtitle = if (useMobileLabels) stringResource(R.string.we_ll_send_a_verification_code_to_this_email_mobile_number_if_it_matches_an_existing_account)
            else stringResource(R.string.we_ll_send_a_verification_code_to_this_email_if_it_matches_an_existing_account),

            )

        Spacer(modifier = Modifier.height(AppUiConfig.current.sectionSpacing))

        val label = if (useMobileLabels) stringResource(R.string.email_mobile_number) else stringResource(R.string.email_address)
        // Forwards the input and stores a validation message, or null when the input is valid
        val onValueChange = remember(onEmailChange, errorText, context, useMobileLabels) {
            { value: String ->
                onEmailChange(value)
                // Any Patterns.EMAIL_ADDRESS match is accepted, but a Patterns.PHONE match counts
                // only in mobile mode. For example, "0123456789" stores null when useMobileLabels
                // is true and stores errorText when it is false.
                val valid = Patterns.EMAIL_ADDRESS.matcher(value).matches() ||
                    (useMobileLabels && Patterns.PHONE.matcher(value).matches())
                // Validation runs only in this callback, so an email passed in at first is not
                // checked until it is edited. If errorText is null, invalid input also stores null
                // and no error shows.
                emailState.value = if (valid) null else errorText
            }
        }
        val placeholder = if (useMobileLabels) stringResource(R.string.enter_your_email_or_mobile_number) else stringResource(R.string.enter_your_email)
        // isError and errorText both read emailState, so the field is in its error state only
        // while a message is stored.
        ContentWithLabel(
            label         = label,
            value         = email,
            onValueChange = onValueChange,
            placeholder   = placeholder,
            singleLine    = true,
            isError       = emailState.value!=null,
            errorText     = emailState.value,
        )

        // Pushes the button to the bottom of the column
        Spacer(modifier = Modifier.weight(1f))

        // Next needs non-empty text and a null or empty message. imePadding keeps the button above
        // the on-screen keyboard.
        textButton(
            modifier = Modifier
                .padding(top = AppUiConfig.current.screenPadding)
                .imePadding(),
            text = stringResource(R.string.next),
            enabled = (email.isNotEmpty() && emailState.value.isNullOrEmpty()),
            isLoading = isLoading,
            onClick = {
                keyboard?.hide()
                focusManager.clearFocus()
                onNextClick()
            }
        )
    }
}
