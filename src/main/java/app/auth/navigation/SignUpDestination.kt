package app.auth.navigation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.auth.AuthViewModel
import app.auth.OtpType
import app.auth.PasswordResetCoroutine
import app.auth.ResetPasswordViewModel
import app.auth.event.ErrorState
import app.auth.event.Finished
import app.auth.event.NavigateTo
import app.auth.ui.EmailOrPhoneTopBar
import app.auth.ui.ResetPasswordScreen
import app.auth.ui.SignUpScreen
import app.config.baseUrl
import app.config.contactInfo
import app.core.NavigationActions
import app.password.LinkExpiredContent
import app.theme.AppUiConfig
import app.theme.LocalAppColors
import app.ui.components2.TitleWithSubtitle
import app.work.NavigationHelper
import app.work.navigateToMain
import com.brarotia.brarotia_egypt.R
import feedback2.AppLocals
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch

/**
 * The login's follow-up destinations, as app/dispatch/MultiLambda.kt's auth graph (kind 3) has
 * them: the sign-up ([SignUpRoute], its options carried as JSON) over the AuthViewModel, and the
 * reset password ([ResetPasswordRoute], which the reset link opens: app.core.PendingTokenSync)
 * over the ResetPasswordViewModel, which reads the route's token, the expired-link page
 * ([LinkExpiredRoute], app.password.LinkExpiredContent) that a refused token opens, and the e-mail
 * link's page ([EmailVerificationRoute]) that a sign-in link sent opens.
 */
fun NavGraphBuilder.signUpDestinations(navController: NavController) {
    composable<SignUpRoute>(typeMap = mapOf(typeOf<SignUpOptions>() to JsonNavType(SignUpOptionsSerializer))) { entry ->
        SignUpContent(navController, entry, entry.toRoute(), hiltViewModel())
    }
    composable<ResetPasswordRoute> { ResetPasswordContent(navController, hiltViewModel()) }
    // The expired-link page: its close (8) goes back, its "Go home" (9) opens the main screen.
    composable<LinkExpiredRoute> {
        Scaffold(containerColor = LocalAppColors.current.background) { padding ->
            LinkExpiredContent({ if (it == 8) navController.navigateUp() else navController.navigateToMain() }, padding)
        }
    }
    // The e-mail link's page (its content, AuthScreenContent kind 2, is in no file): it tells the
    // address that the login hands it ("EMAIL") that the sign-in link went there; back returns to the login.
    composable<EmailVerificationRoute> { entry ->
        Scaffold(topBar = { EmailOrPhoneTopBar(navController::navigateUp) }, containerColor = LocalAppColors.current.background) { padding ->
            TitleWithSubtitle(stringResource(R.string.we_sent_a_sign_in_link_to), entry.savedStateHandle.get<String>("EMAIL").orEmpty(), Modifier.padding(padding).padding(AppUiConfig.current.screenPadding))
        }
    }
}

// NavDestinationContent kind 0 (hand-written against the Composer) as @Composable code.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SignUpContent(navController: NavController, entry: NavBackStackEntry, route: SignUpRoute, viewModel: AuthViewModel) {
    val uiState by viewModel.signUpState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val languageCode = AppLocals.LocalUserManager.current.tag
    val site = AppLocals.LocalConfigProvider.current.contactInfo()
    val back = remember(viewModel, navController) { ResetStateAction(viewModel, navController, 0) }
    // A failure shows its message; a confirmed number goes back to the login
    // (SignUpStateCollector's ErrorState and Finished cases).
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is ErrorState -> snackbarHostState.showSnackbar(event.text.resolve(context))
                is NavigateTo -> if ((event.destination as? Finished)?.success == true) navController.navigateUp()
            }
        }
    }
    // A code sent to the mobile number opens the code sheet; an address shows the server's message.
    LaunchedEffect(uiState.signUpResult) {
        showDialog.value = uiState.isCodeSent
        if (uiState.otpType == OtpType.EMAIL) uiState.signUpResult?.let { snackbarHostState.showSnackbar(it.message) }
    }
    SignUpScreen(
        site.baseUrl() + languageCode + "/privacy",
        site.baseUrl() + languageCode + "/general-condition",
        snackbarHostState,
        uiState,
        route.signUpOptions,
        sheetState,
        showDialog.value,
        viewModel::updateSignUpContact,
        viewModel::updateSignUpPassword,
        viewModel::signUp,
        // NavDestinationContent kind 0's Function0Lambda(authViewModel, navController, 0): ResetStateAction
        // kind 0, the sign-up state reset, then back.
        { back.invoke() },
        // AuthActionLambda kind 4 (absent from the tree) as onOtpChange: the view model keeps no
        // code, so typing only clears the refused code's error.
        { viewModel.clearOtpErrors() },
        viewModel::verifySignUpCode,
        viewModel::resendSignUpCode,
        { showDialog.value = false },
        // The terms and privacy pages open in the in-app web page.
        { url -> NavigationActions(navController).openLink("", url, entry) },
        site.dialCode(),
    )
}

@Composable
private fun ResetPasswordContent(navController: NavController, viewModel: ResetPasswordViewModel) {
    val loading by viewModel.loading.collectAsState()
    val done by viewModel.done.collectAsState()
    val failed by viewModel.failed.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val changed = stringResource(R.string.password_changed_successfully)
    // A changed password closes the screen and opens the login, which tells it (as the tree's
    // PasswordChangedHandler does for a login state not signed in, the only one the build has).
    LaunchedEffect(done) {
        if (done) {
            navController.popBackStack()
            NavigationHelper.navigateToLogin(navController, isMobileSignupAllowed = true)
            navController.currentBackStackEntry?.savedStateHandle?.set("PASSWORD_CHANGED_RESULT", changed)
        }
    }
    // A refused token opens the expired-link page in the reset screen's place.
    LaunchedEffect(failed) {
        if (failed) navController.navigate(LinkExpiredRoute.INSTANCE) { popUpTo<ResetPasswordRoute> { inclusive = true } }
    }
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { snackbarHostState.showSnackbar(it.text.resolve(context)) }
    }
    ResetPasswordScreen(
        snackbarHostState,
        viewModel.password.value,
        viewModel.passwordConfirmation.value,
        loading,
        // app/dispatch/SearchActionHandler.kt kind 11
        { viewModel.password.value = it },
        // app/dispatch/ReceiverInvoker.kt kind 9
        { if (!viewModel.token.isBlank()) viewModel.viewModelScope.launch { PasswordResetCoroutine(viewModel).invoke() } },
        // app/dispatch/SearchActionHandler.kt kind 12
        { viewModel.passwordConfirmation.value = it },
        { navController.navigateUp() },
    )
}
