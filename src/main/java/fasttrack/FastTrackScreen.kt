package fasttrack

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.theme.LocalAppColors
import app.ui.components2.ContentWithLabel
import app.ui.components2.SellerComponents
import app.ui.components2.TitleWithSubtitle
import app.ui.components2.textButton
import com.brarotia.brarotia_egypt.R

/**
 * The fast-track destination ([FastTrackRoute], which listingdetail.FinancingClickHandler opens
 * from a listing's financing section): the lead form over [FastTrackViewModel], under the car's
 * model name. A sent lead leaves FAST_TRACK_FORM_SUBMITTED_KEY on the page below (the details
 * page reads it to show its success message, main/NavHostContent.kt as app/dispatch/DetailScreenLambda.kt does) and goes back.
 */
@Composable
fun FastTrackDestination(navController: NavController, entry: NavBackStackEntry) {
    val viewModel: FastTrackViewModel = hiltViewModel()
    val state by viewModel.uiStateFlow.collectAsState()
    val result by viewModel.pendingStateFlow.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(result) {
        when (val sent = result) {
            is Success<*> -> {
                navController.previousBackStackEntry?.savedStateHandle?.set("FAST_TRACK_FORM_SUBMITTED_KEY", true)
                navController.navigateUp()
            }
            is Error -> sent.exception.message?.let { snackbarHostState.showSnackbar(it) }
        }
    }
    FastTrackScreen(
        entry.toRoute<FastTrackRoute>().modelName, state, result as Result<*>?, snackbarHostState,
        navController::navigateUp, viewModel::submit, viewModel::onNameChange, viewModel::onPhoneChange, viewModel::onEmailChange,
    )
}

/**
 * The fast-track form (the composable md.f_2.G that app/core/FeedbackFormLambda.java's mode 1
 * restarts, missing from the tree): the name, the phone after its dial code and the e-mail, as
 * the form content app/home/HomeSectionLambda.kt kind 2 lays them out, and the submit button of
 * fasttrack/ContentLambda.kt kind 0, enabled while nothing is being sent and the form is complete.
 */
@Composable
fun FastTrackScreen(
    modelName: String,
    state: FastTrackUiState,
    result: Result<*>?,
    snackbarHostState: SnackbarHostState,
    onBack: () -> Unit,
    onSubmit: () -> Unit,
    onNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
) {
    val resources = LocalResources.current
    val isLoading = result is Loading
    Scaffold(
        topBar = { SellerComponents.ScreenTopBar(stringResource(R.string.car_financing), onBack = onBack) },
        bottomBar = {
            textButton(Modifier.padding(16.dp), stringResource(R.string.submit_application), !isLoading && state.canSubmit(), isLoading, onSubmit)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = LocalAppColors.current.onBackground, contentColor = LocalAppColors.current.background) } },
        containerColor = LocalAppColors.current.background,
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            TitleWithSubtitle(stringResource(R.string.apply_for_car_financing), modelName)
            ContentWithLabel(stringResource(R.string.full_name), state.name, onNameChange, stringResource(R.string.enter_your_full_name))
            // Valid when 10 digits starting with "1"; no error while blank (HomeSectionLambda kind 2).
            val phoneValid = state.phoneNumber.isBlank() || (state.phoneNumber.length == 10 && state.phoneNumber.startsWith("1"))
            ContentWithLabel(
                stringResource(R.string.phone_number) + " (" + state.phoneDialCode + ")", state.phoneNumber, onPhoneChange, "10 01234567",
                isError = !phoneValid, errorText = if (phoneValid) null else stringResource(R.string.please_enter_valid_phone_number),
            )
            val emailError = state.emailError(resources)
            ContentWithLabel(
                stringResource(R.string.email), state.email, onEmailChange, stringResource(R.string.enter_your_email),
                isError = emailError != null, errorText = emailError,
            )
        }
    }
}

/**
 * A complete form: a name, a valid e-mail and a phone of exactly ten digits starting with 1, as
 * app/inapp3/ActionTask.kt kind 5 checks it (its other operand, a State<Boolean> that its caller
 * gives, is not known: no file builds that kind).
 */
private fun FastTrackUiState.canSubmit(): Boolean {
    val phone = buildString { phoneNumber.forEach { if (it.isDigit()) append(it) } }
    val email = email.trim()
    val validEmail = email.isNotBlank() && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    return phone.length == 10 && phone.startsWith("1") && name.isNotBlank() && validEmail
}

/** The e-mail's error, none while blank (app/inapp3/ActionTask.kt kind 6). */
private fun FastTrackUiState.emailError(resources: Resources): String? =
    email.trim().takeIf { it.isNotBlank() }?.let { email ->
        if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) null else resources.getString(R.string.fast_track_email_invalid)
    }
