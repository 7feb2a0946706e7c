/*
 * Wires the login form into a Scaffold and, while showPhoneOTPBottomSheet is true, lays the
 * one-time-code sheet over it. The screen holds only one piece of its own state, the field's error
 * text, which EmailOrPhoneContent both reads and writes. Everything else comes from the caller.
 * The sheet's spinner and error are derived from result: Loading shows the spinner, and Error
 * passes its exception. Dismissing the sheet animates it hidden first and only then tells the
 * caller.
 */
package app.auth.ui

import androidx.activity.compose.BackHandler
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.result.Error
import app.result.Loading
import app.result.Result
import app.theme.LocalAppColors
import d0.screenPadding
import feedback2.LocalAppConfigurationProvider
import kd.OtpBottomSheet
import kotlinx.coroutines.launch

// The login screen (the nav graph's app.auth.ui.LoginScreen): moved here from the R8-merged
// holder app/util/AppUtils.kt, where it stood as AppUtils.EmailOrPhoneScreen among library copies.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailOrPhoneScreen(
    snackbarHostState: SnackbarHostState,
    emailOrPhone: String,
    isInputLoading: Boolean,
    bottomSheetState: SheetState,
    showPhoneOTPBottomSheet: Boolean,
    result: Result<*>?,
    onEmailOrPhoneChange: (String) -> Unit,
    onNavigateBack: () -> Unit,
    onNextClick: () -> Unit,
    onOtpChange: (String) -> Unit,
    onVerifyMobileNumber: (String) -> Unit,
    onResendOtp: () -> Unit,
    onDismissOtpBottomSheet: () -> Unit,
    countryCode: String,
) {
    // The error text is kept across recompositions and starts as null, so an untouched form shows
    // no error. Next is still disabled then, because the field is empty.
    var emailOrPhoneErrorText by remember { mutableStateOf<String?>(null) }
    // Read on every recomposition. It decides whether mobile numbers are accepted and which label
    // and placeholder the form shows.
    val isConfigEnabled = LocalAppConfigurationProvider.current.getAppConfig().isFlagEnabled()

    val context = LocalContext.current

    val keyboardController = LocalSoftwareKeyboardController.current

    // Despite its name, this holds the FocusManager; it is passed on as focusManager.
    val softWareKeyboardController = LocalFocusManager.current

    val coroutineScope = rememberCoroutineScope()
    // The sheet is composed only while the caller's flag is true, so hiding it for good means the
    // caller must clear that flag.
    if (showPhoneOTPBottomSheet) {
        OtpBottomSheet(
            sheetState = bottomSheetState,
            onDismissRequest = {
                coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion runs once the hide coroutine ends, whether it finished or
                    // was cancelled. The caller is therefore told only after the slide-down
                    // animation, not while the sheet is still on screen.
                    onDismissOtpBottomSheet()
                }
            },
            phoneNumber = emailOrPhone,
            isLoading = result is Loading,
            error = (result as? Error)?.exception,
            onOtpChange = onOtpChange,
            onNextButtonClick = { enteredOTP ->
                onVerifyMobileNumber(enteredOTP)
            },
            onResendOtp = onResendOtp,
        )
    }

    // The system back gesture does the same as the top bar's arrow.
    BackHandler(onBack = { onNavigateBack() })

    // The Scaffold's content padding p is passed into the form so the content clears the top bar.
    Scaffold(
        modifier = Modifier.screenPadding(),
        topBar = {
            EmailOrPhoneTopBar(
                onBackClick = onNavigateBack
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState) { Snackbar(it, containerColor = LocalAppColors.current.onBackground, contentColor = LocalAppColors.current.background) }
        },
        containerColor = LocalAppColors.current.background,
        content = { p ->
            EmailOrPhoneContent(
                paddingValues = p,
                isConfigEnabled = isConfigEnabled,
                emailOrPhone = emailOrPhone,
                onEmailOrPhoneChange = onEmailOrPhoneChange,
                countryCode = countryCode,
                context = context,
                isInputLoading = isInputLoading,
                keyboardController = keyboardController,
                focusManager = softWareKeyboardController,
                onNextClick = onNextClick,
                errorText = emailOrPhoneErrorText,
                onErrorTextChange = { emailOrPhoneErrorText = it },
            )
        }
    )
}
