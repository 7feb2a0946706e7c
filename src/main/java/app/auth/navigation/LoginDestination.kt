package app.auth.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.auth.AuthViewModel
import app.auth.LoginMethod
import app.auth.OtpType
import app.auth.ui.EmailOrPhoneScreen
import app.core.NavigationActions
import app.result.Result
import app.result.Success
import app.tracking.StringResources
import feedback2.AppLocals
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.first
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import phone.formatPhoneNumber

/** A route argument carried as JSON (the login route's LoginOptions and SignUpOptions). */
internal class JsonNavType<T : Any>(private val serializer: KSerializer<T>) : NavType<T>(isNullableAllowed = false) {
    override fun get(bundle: Bundle, key: String): T? = bundle.getString(key)?.let { parseValue(it) }

    override fun parseValue(value: String): T = Json.decodeFromString(serializer, value)

    override fun put(bundle: Bundle, key: String, value: T) = bundle.putString(key, Json.encodeToString(serializer, value))

    override fun serializeAsValue(value: T): String = Uri.encode(Json.encodeToString(serializer, value))
}

/**
 * The login destination ([LoginRoute], which app.work.NavigationHelper.navigateToLogin opens): the
 * login screen over the AuthViewModel. Next sends the code or link to what was typed; a code sent
 * to a phone opens the code sheet, whose verified code signs the user in, a link sent opens the
 * link's page ([EmailVerificationRoute]), a failure shows its message. The screen offers no way to the
 * sign-up ([SignUpRoute]): its one field serves "Log in or sign up"; the tree's sign-up taps belong
 * to another, password login (PasswordScreenSlot kind 0 over authui.ChangePasswordScreen, absent)
 * and to app/dispatch/ActionRunner.kt kind 3, which no file constructs.
 */
fun NavGraphBuilder.loginDestination(navController: NavController) {
    composable<LoginRoute>(
        typeMap = mapOf(
            typeOf<LoginOptions>() to JsonNavType(LoginOptions.serializer()),
            typeOf<SignUpOptions>() to JsonNavType(SignUpOptionsSerializer),
        ),
    ) { LoginContent(navController, hiltViewModel(), it) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LoginContent(navController: NavController, viewModel: AuthViewModel, entry: NavBackStackEntry) {
    val loginState by viewModel.loginState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // The message of a password changed before the login opened (the reset password's) shows once.
    val changeResult = remember { entry.savedStateHandle.remove<String>("PASSWORD_CHANGED_RESULT") }
    LaunchedEffect(changeResult) { changeResult?.let { snackbarHostState.showSnackbar(it) } }
    // Only the code sheet's own dismissal closes it (as in the tree's koin-based login destination).
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { it != SheetValue.Hidden })
    val showVerificationSheet = remember { mutableStateOf(false) }
    // Each attempt (Next or the sheet's resend) is told as its loading ends: a code sent by SMS
    // opens the code sheet (also after a closed sheet, for a corrected number), a link sent the link's
    // page that names the address (the first commit's NavigateTo(EmailDestination)), a refusal shows its
    // message, also one that repeats the last (the view model keeps it). The attempt's loading is
    // set as it is asked, so its end is awaited even when it came before this effect ran.
    val attempts = remember { mutableIntStateOf(0) }
    val send = remember(viewModel) { { viewModel.sendVerificationCode(); attempts.intValue++ } }
    LaunchedEffect(attempts.intValue) {
        if (attempts.intValue == 0) return@LaunchedEffect
        val state = viewModel.loginState.first { !it.isLoading }
        if (state.isCodeSent && viewModel.signUpState.value.otpType == OtpType.SMS) showVerificationSheet.value = true
        if (state.isCodeSent && viewModel.signUpState.value.otpType == OtpType.EMAIL) {
            navController.navigate(EmailVerificationRoute.INSTANCE)
            navController.currentBackStackEntry?.savedStateHandle?.set("EMAIL", state.emailOrPhone)
        }
        if (!state.isCodeSent) state.errorMessage?.let { snackbarHostState.showSnackbar(it) }
    }
    // The code's check: its loading and refusal show in the sheet; a signed-in user closes it and the login.
    val loginResult = viewModel.loginResult.collectAsState()
    LaunchedEffect(loginResult.value) { handleLoginResult(loginResult.value, sheetState, entry, navController, showVerificationSheet) }
    val dialCode = AppLocals.LocalConfigProvider.current.getCountryConfig().dialCode()
    val countryCode = AppLocals.LocalConfigProvider.current.getCountryConfig().countryCode
    val analytics = AppLocals.LocalAnalytics.current
    val userManager = AppLocals.LocalUserManager.current
    val back = remember(navController, viewModel) { ResetStateAction(navController, viewModel) }
    EmailOrPhoneScreen(
        snackbarHostState,
        loginState.emailOrPhone,
        loginState.isLoading,
        sheetState,
        showVerificationSheet.value,
        loginResult.value,
        {
            // The view model sends a code to the phone it keeps apart (updatePhone) and a link to
            // an address with '@'; the one field feeds both. The phone goes in its international
            // form, read in the country's numbering plan, as the sign-up registers it.
            viewModel.updateEmail(it)
            viewModel.updatePhone(formatPhoneNumber(it, countryCode))
        },
        // ResetStateAction's third kind (the login's skip): back, the login state cleared, and
        // AUTH_RESULT false handed to the screen that opened the login (a cancelled login).
        { back.invoke() },
        {
            // app/auth/navigation/NavigationAction.kt's login kind: the way in (an address with '@',
            // else a number) is logged, then the code or link is asked for.
            StringResources.trackLoginMethod(analytics, userManager, if (loginState.emailOrPhone.contains('@')) LoginMethod.EMAIL else LoginMethod.NUMBER)
            send()
        },
        { viewModel.onVerificationCodeChanged(it) },
        { viewModel.verifyCode(it) },
        { send() },
        { showVerificationSheet.value = false },
        dialCode,
    )
}

/**
 * The code check's end (the first commit's handleLoginResult, absent): a signed-in user's sheet is
 * closed and the login handed back (NavigationActions.handleLoginResult: AUTH_RESULT true to the
 * screen that opened it, or on to its postLoginRoute).
 */
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun handleLoginResult(result: Result<*>?, sheetState: SheetState, entry: NavBackStackEntry, navController: NavController, showSheet: MutableState<Boolean>) {
    if (result !is Success) return
    sheetState.hide()
    showSheet.value = false
    NavigationActions(navController).handleLoginResult(entry, true, entry.toRoute<LoginRoute>().postLoginRoute)
}
