/*
 * Lays out the sign-up scaffold, an optional one-time-code sheet and the form drawn by SignUpForm.
 * The contact and the password live in the caller's uiState. The confirmation text and the three
 * error texts are MutableStates remembered in SignUpScreen and handed down, and SignUpForm writes
 * them directly. contactError and mismatch turn inputs into error text or null. mismatch and
 * PasswordField are internal and also used by ResetPasswordScreen. TermsText turns named parts of
 * a sentence into tappable links.
 */
package app.auth.ui

import android.content.Context
import android.util.Patterns
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.withLink
import app.auth.LoginMethod
import app.auth.model.SignUpUiState
import app.auth.navigation.SignUpOptions
import app.theme.AppTheme
import app.theme.AppUiConfig
import app.theme.LocalAppColors
import app.tracking.StringResources
import app.ui.components2.ContentWithLabel
import app.ui.components2.SellerComponents
import app.ui.components2.TitleWithSubtitle
import app.ui.components2.textButton
import com.bumptech.glide.InputValidation
import com.brarotia.brarotia_egypt.R
import d0.screenPadding
import feedback2.AppLocals
import kd.OtpBottomSheet
import kotlinx.coroutines.launch

// The sign-up screen, written as @Composable code from the two hand-written Composer pieces that
// hold it: app.util4.FocusHelper.renderSignUpScreen (the scaffold, the code sheet) and
// app/password/SignUpScreen.kt's mode 0 (the form). Both stay in the tree, out of the build. The
// Google button of the form (shown when the options allow social sign-up) is not drawn: the
// tree's AuthViewModel has no Google sign-in.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignUpScreen(
    privacyUrl: String,
    termsUrl: String,
    snackbarHostState: SnackbarHostState,
    uiState: SignUpUiState,
    signUpOptions: SignUpOptions,
    bottomSheetState: SheetState,
    showOtpBottomSheet: Boolean,
    onContactChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSignUpClick: () -> Unit,
    onNavigateBack: () -> Unit,
    onOtpChange: (String) -> Unit,
    onVerifyMobileNumber: (String) -> Unit,
    onResendOtp: () -> Unit,
    onDismissOtpBottomSheet: () -> Unit,
    onNavigateToWebView: (String) -> Unit,
    countryCode: String,
) {
    // The confirmation's text and the three fields' errors live in the screen, not the view model.
    val confirmText = remember { mutableStateOf("") }
    // All three errors start as null, so nothing is flagged before the user types.
    val contactError = remember { mutableStateOf<String?>(null) }
    val passwordError = remember { mutableStateOf<String?>(null) }
    val confirmError = remember { mutableStateOf<String?>(null) }
    // This scope outlives a single recomposition, so the sheet's hide animation is not cancelled
    // halfway.
    val coroutineScope = rememberCoroutineScope()
    // The sheet and the form read the same uiState.isLoading and uiState.error, so a failed code
    // also blocks the form's continue button.
    if (showOtpBottomSheet) {
        OtpBottomSheet(
            sheetState = bottomSheetState,
            onDismissRequest = {
                coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion { onDismissOtpBottomSheet() }
            },
            phoneNumber = uiState.contact,
            isLoading = uiState.isLoading,
            error = uiState.error,
            onOtpChange = onOtpChange,
            onNextButtonClick = onVerifyMobileNumber,
            onResendOtp = onResendOtp,
        )
    }
    // System back behaves like the top bar's arrow.
    BackHandler(onBack = onNavigateBack)
    Scaffold(
        modifier = Modifier.screenPadding(),
        topBar = { SellerComponents.ScreenTopBar(title = stringResource(R.string.login_or_sign_up), onBack = onNavigateBack) },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) { Snackbar(it, containerColor = LocalAppColors.current.onBackground, contentColor = LocalAppColors.current.background) } },
        containerColor = LocalAppColors.current.background,
    ) { padding ->
        SignUpForm(
            padding, signUpOptions, uiState, onContactChange, countryCode, onPasswordChange, onNavigateToWebView,
            termsUrl, privacyUrl, onSignUpClick, onNavigateBack, contactError, passwordError, confirmText, confirmError,
        )
    }
}

/**
 * Draws the form and writes the error and confirmation MutableStates it is given. Contact and
 * password changes go only to the callbacks.
 */
@Composable
private fun SignUpForm(
    contentPadding: PaddingValues,
    signUpOptions: SignUpOptions,
    formState: SignUpUiState,
    onEmailChange: (String) -> Unit,
    countryCode: String,
    onPasswordChange: (String) -> Unit,
    onTermsClick: (String) -> Unit,
    termsLink: String,
    privacyLink: String,
    onSignUpClick: () -> Unit,
    onLoginClick: () -> Unit,
    emailError: MutableState<String?>,
    passwordError: MutableState<String?>,
    confirmField: MutableState<String>,
    confirmError: MutableState<String?>,
) {
    val context = LocalContext.current
    // Analytics and the user manager come from composition locals and are used only when continue
    // is tapped.
    val analytics = AppLocals.LocalAnalytics.current
    val userManager = AppLocals.LocalUserManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier.fillMaxSize().padding(contentPadding)
            .padding(horizontal = AppUiConfig.current.screenPadding).verticalScroll(rememberScrollState()).imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        TitleWithSubtitle(
            title = stringResource(R.string.start_your_car_journey),
            subtitle = stringResource(R.string.register_to_browse_list_and_connect_on_brarotia),
        )
        Spacer(Modifier.height(AppUiConfig.current.sectionSpacing))
        // These two flags choose the label, the placeholder and which contact forms contactError
        // accepts.
        val emailEnabled = signUpOptions.isEmailSignUpAllowed
        val phoneEnabled = signUpOptions.isMobileSignupAllowed
        // The label follows the enabled sign-up methods; anything but phone alone or both falls
        // back to email.
        val label = when {
            emailEnabled && phoneEnabled -> R.string.mobile_email_address
            phoneEnabled -> R.string.mobile_number
            else -> R.string.email_address
        }
        // Uses the same rule as the label: both flags on, phone only, otherwise e-mail.
        val placeholder = when {
            emailEnabled && phoneEnabled -> R.string.enter_your_email_or_mobile_number
            phoneEnabled -> R.string.enter_your_mobile_number
            else -> R.string.enter_your_email
        }
        // The value is forwarded first and then checked, because formState.contact still holds the
        // old text during this callback.
        ContentWithLabel(
            label = stringResource(label),
            value = formState.contact,
            onValueChange = { value ->
                onEmailChange(value)
                emailError.value = contactError(context, value, countryCode, emailEnabled, phoneEnabled)
            },
            placeholder = stringResource(placeholder),
            isError = emailError.value != null,
            errorText = emailError.value,
        )
        // A new password also re-checks the confirmation against the new value, so a mismatch can
        // appear or clear here.
        PasswordField(stringResource(R.string.password), formState.password, passwordError.value, stringResource(R.string.enter_password)) { value ->
            onPasswordChange(value)
            passwordError.value = InputValidation.validatePassword(context, value)
            confirmError.value = mismatch(context, value, confirmField.value)
        }
        // The error under the confirmation is the mismatch with the password.
        PasswordField(stringResource(R.string.confirm_password), confirmField.value, confirmError.value, stringResource(R.string.enter_password)) { value ->
            confirmField.value = value
            // formState.password is already current here, because the confirmation callback does
            // not change it.
            confirmError.value = mismatch(context, formState.password, value)
        }
        // Each pair maps the visible text of a link to the URL that onTermsClick receives.
        TermsText(
            stringResource(R.string.by_continuing_you_acknowledge_that_you_read_and_agree_to_our_terms_and_conditions_and_privacy_policy),
            listOf(stringResource(R.string.terms_and_conditions) to termsLink, stringResource(R.string.privacy_policy) to privacyLink),
            onTermsClick,
        )
        // Continue needs no error and all three inputs filled.
        val canContinue = formState.error == null && emailError.value == null && passwordError.value == null &&
            confirmError.value == null && formState.contact.isNotEmpty() && formState.password.isNotEmpty() &&
            confirmField.value.isNotEmpty()
        textButton(
            modifier = Modifier.padding(top = AppUiConfig.current.screenPadding, bottom = AppUiConfig.current.sectionSpacing),
            text = stringResource(R.string.continue_cta_txt),
            enabled = canContinue,
            isLoading = formState.isLoading,
            onClick = {
                // The sign-up's continue is logged as the login's is (ActionRunner kind 5).
                StringResources.trackLoginMethod(analytics, userManager, if (formState.contact.contains('@')) LoginMethod.EMAIL else LoginMethod.NUMBER)
                keyboardController?.hide()
                focusManager.clearFocus()
                onSignUpClick()
            },
        )
        // The login link calls onLoginClick, which SignUpScreen wires to its back navigation.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.already_have_an_account), color = AppTheme.colors.textSecondary)
            TextButton(onClick = onLoginClick, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.login)) }
        }
    }
}

/** An e-mail address, or a mobile number where the options allow one; null when it passes. */
private fun contactError(context: Context, value: String, countryCode: String, emailEnabled: Boolean, phoneEnabled: Boolean): String? {
    // The phone check strips the country code first, just as the login screen's check does.
    val isEmail = Patterns.EMAIL_ADDRESS.matcher(value).matches()
    val isPhone = Patterns.PHONE.matcher(value.removePrefix(countryCode)).matches()
    return when {
        (emailEnabled || !phoneEnabled) && isEmail -> null
        phoneEnabled && isPhone -> null
        phoneEnabled && (!emailEnabled || !value.contains('@')) -> context.getString(R.string.please_enter_valid_phone_number)
        else -> context.getString(R.string.please_enter_a_valid_email)
    }
}

/**
 * An empty confirmation gives null, so no mismatch shows before it is typed. For example, password
 * "secret1" with confirmation "secret" gives the message, and with "" gives null.
 */
internal fun mismatch(context: Context, password: String, confirmation: String): String? =
    if (confirmation.isNotEmpty() && confirmation != password) context.getString(R.string.passwords_do_not_match) else null

/** A password input under its [label], [error] below it (the sign-up's and the reset's fields). */
@Composable
internal fun PasswordField(label: String, value: String, error: String?, placeholder: String, onValueChange: (String) -> Unit) {
    // Drawn as app.ui.components2.ContentWithLabel is, with the text hidden.
    val colors = AppTheme.colors
    // The top padding separates this field from the one above it.
    Column(Modifier.fillMaxWidth().padding(top = AppUiConfig.current.screenPadding)) {
        Text(text = label, color = colors.textPrimary, style = AppTheme.typography.medium.label)
        Spacer(modifier = Modifier.height(AppTheme.spacing.xSmall))
        // The text is masked and a password keyboard is requested. Both isError and the caption
        // below follow the same error value.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = placeholder, color = colors.textHint, style = AppTheme.typography.regular.body) },
            singleLine = true,
            isError = error != null,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            textStyle = AppTheme.typography.regular.body,
            shape = AppTheme.shapes.small,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colors.textPrimary,
                unfocusedTextColor = colors.textPrimary,
                focusedBorderColor = colors.primary,
                unfocusedBorderColor = colors.border,
                errorBorderColor = colors.error,
                cursorColor = colors.primary,
            ),
        )
        // The caption and its spacer appear only while an error is set, so the layout grows when a
        // check fails.
        if (error != null) {
            Spacer(modifier = Modifier.height(AppTheme.spacing.xSmall))
            Text(text = error, color = colors.error, style = AppTheme.typography.regular.caption)
        }
    }
}

/** The hint with each named part a link: a tap hands that part's link to [onLinkClick]. */
@Composable
private fun TermsText(hint: String, links: List<Pair<String, String>>, onLinkClick: (String) -> Unit) {
    // Links take the primary colour; the rest of the hint uses the secondary text colour.
    val linkStyles = TextLinkStyles(SpanStyle(color = AppTheme.colors.primary))
    val text = buildAnnotatedString {
        var start = 0
        // Links are sorted by their first position in the hint, so the walk only moves forward. A
        // part that is not found gets index -1, sorts first and is skipped. For "read our Terms
        // and Privacy", the walk appends "read our ", then link "Terms" (start becomes 14), then "
        // and ", then link "Privacy" (start becomes 26), then an empty tail.
        for ((part, url) in links.sortedBy { hint.indexOf(it.first) }) {
            val at = hint.indexOf(part, start)
            if (at < 0) continue
            append(hint.substring(start, at))
            // The URL doubles as the link's tag, and a tap passes that same URL to onLinkClick.
            withLink(LinkAnnotation.Clickable(url, linkStyles) { onLinkClick(url) }) { append(part) }
            start = at + part.length
        }
        // Any text after the last link is appended as plain text.
        append(hint.substring(start))
    }
    Text(text, Modifier.padding(top = AppUiConfig.current.screenPadding), color = AppTheme.colors.textSecondary)
}
