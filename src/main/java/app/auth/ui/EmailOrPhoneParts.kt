/*
 * Builds the login screen's top bar and form body. EmailOrPhoneContent keeps no state of its own:
 * the caller supplies the typed text and the error text, and every change is reported back through
 * onEmailOrPhoneChange and onErrorTextChange. On each keystroke the raw value is forwarded first
 * and then re-checked, which sets or clears the error. The Next button reads both the text and
 * that error to decide whether it can be pressed.
 */
package app.auth.ui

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.theme.AppUiConfig
import app.ui.components2.ContentWithLabel
import app.ui.components2.SellerComponents
import app.ui.components2.TitleWithSubtitle
import app.ui.components2.textButton
import com.brarotia.brarotia_egypt.R

/** The login screen's top bar: its title and a back arrow calling [onBackClick]. */
@Composable
fun EmailOrPhoneTopBar(onBackClick: () -> Unit) {
    SellerComponents.ScreenTopBar(title = stringResource(R.string.login), onBack = onBackClick)
}

/**
 * The login form: one field for an e-mail address or, when [isConfigEnabled], a mobile number
 * (dialled with [countryCode]), checked as it is typed ([errorText] holds the check's message),
 * and Next, which hides the keyboard and calls [onNextClick].
 */
@Composable
fun EmailOrPhoneContent(
    paddingValues: PaddingValues,
    isConfigEnabled: Boolean,
    emailOrPhone: String,
    onEmailOrPhoneChange: (String) -> Unit,
    countryCode: String,
    context: Context,
    isInputLoading: Boolean,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onNextClick: () -> Unit,
    errorText: String?,
    onErrorTextChange: (String?) -> Unit,
) {
    // Scaffold padding goes on first and the horizontal screen padding inside it, so the form sits
    // below the top bar and away from the screen edges.
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues)
            .padding(horizontal = AppUiConfig.current.screenPadding).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        TitleWithSubtitle(
            title = stringResource(R.string.login_or_sign_up),
            subtitle = stringResource(R.string.login_and_start_your_car_browsing_journey),
        )
        Spacer(Modifier.height(AppUiConfig.current.sectionSpacing))
        // The message is read through the Context, not stringResource, because it is also used
        // inside onValueChange, which runs outside composition. The same string serves as the
        // placeholder and as the error text.
        val message = context.getString(if (isConfigEnabled) R.string.enter_your_email_or_mobile_number else R.string.enter_your_email)
        // The raw value is forwarded before it is checked, so the caller's text follows every
        // keystroke, including invalid ones. An e-mail match on the whole value passes. A phone
        // match passes only with the flag on, and only after the country code is stripped: with
        // countryCode "+1", "+15551234567" is checked as "5551234567". With the flag off, that
        // same input fails and the message is shown.
        ContentWithLabel(
            label = stringResource(if (isConfigEnabled) R.string.mobile_email_address else R.string.email_address),
            value = emailOrPhone,
            onValueChange = { value ->
                onEmailOrPhoneChange(value)
                val number = value.removePrefix(countryCode)
                val valid = Patterns.EMAIL_ADDRESS.matcher(value).matches() ||
                    (isConfigEnabled && Patterns.PHONE.matcher(number).matches())
                onErrorTextChange(if (valid) null else message)
            },
            placeholder = message,
            isError = errorText != null,
            errorText = errorText,
        )
        Spacer(Modifier.weight(1f))
        // Next is enabled only when the field is non-empty and no error is set. imePadding keeps
        // the button above the keyboard. The keyboard is hidden and focus cleared before
        // onNextClick runs, so the field is no longer focused when the next step starts.
        textButton(
            modifier = Modifier.padding(top = AppUiConfig.current.screenPadding).imePadding(),
            text = stringResource(R.string.next),
            enabled = emailOrPhone.isNotEmpty() && errorText == null,
            isLoading = isInputLoading,
            onClick = {
                keyboardController?.hide()
                focusManager.clearFocus()
                onNextClick()
            },
        )
    }
}
