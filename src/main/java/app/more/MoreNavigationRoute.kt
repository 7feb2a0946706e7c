/*
 * Builds the More screen destination by gathering view-model state, composition locals and
 * navigation callbacks, then passing them all positionally to HomeScreen, imported as homeContent.
 * The callbacks come in three kinds. Some are wrappers that forward the current NavBackStackEntry
 * to handlers supplied through the constructor. Some are MoreItemClick instances keyed by action
 * id, which log a click and open a web page. The rest are inline lambdas that log a support
 * contact or drive bottom-sheet flags in AccountViewModel. Results that other screens leave in the
 * entry's SavedStateHandle, for auth and password change, are read on entry and become snackbars
 * on one shared SnackbarHostState, which also shows logout messages.
 */
package app.more

import account.edit.DefaultSortOrder
import account.edit.DismissSheet
import account.edit.MoreScreenAction
import account.edit.OnCountrySelected
import account.edit.SheetShown
import accountsettings.AccountViewModel
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import account.edit.AccountEditUiEvent
import app.search.SuspendActionLambda
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.config.contactInfo
import app.countries2.items
import app.config.linkFor
import app.core.navigateToWeb
import app.links.CollectionsUtil
import app.tracking.StringResources
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.auth.AuthResultEffect
import app.auth.navigation.ShowMessageCoroutine
import app.core.BackStackVisibilityAction
import app.core.NavActionHandler
import app.core.NavBackStackHandler
import app.core.NavigateAnalyticsAction
import app.core.NavigationAction
import app.effects.AnalyticsScreenTracker
import app.home2.HomeScreen as homeContent
import app.util.BackStackUtils
import feedback2.AppLocals

/**
 * Holds the handlers supplied by the navigation host. composeWithSlide must be called from
 * composition, because it reads composition locals and obtains a Hilt view model.
 */
class MoreNavigationRoute(
    private val navigator: NavigateAnalyticsAction,
    private val analytics: NavigationAction,
    private val onCarFinancingClick: NavBackStackHandler,
    private val onCarShowroomsClick: NavBackStackHandler,
    private val navController: NavController,
    private val onLogout: NavigationAction,
    private val onAuthorizedShowroomsClick: BackStackVisibilityAction,
    private val onChangePasswordClick: BackStackVisibilityAction,
    private val onPriceChangesClick: NavActionHandler
) {

    @Composable
    fun composeWithSlide(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // hiltViewModel() scopes the view model to the current back stack entry, so it survives
        // recomposition and the same instance is shared by every callback below.
        val viewModel: AccountViewModel = hiltViewModel()
        val selectedAccountState = viewModel.selectedAccountFlow.collectAsState()
        val appInfo = viewModel.appInfo
        val contactInfo = AppLocals.LocalConfigProvider.current.contactInfo()
        val context = LocalContext.current
        val analyticsLogger = AppLocals.LocalAnalyticsLogger.current
        val session = AppLocals.LocalSession.current
        // session.tag serves as the language code for every URL built here, while session.key is
        // read separately for carEvaluationLink.
        val language = session.tag
        val userState = viewModel.userFlow.collectAsState()

        // The tracker is passed as the LaunchedEffect block and keyed on Unit, so it runs once
        // when this destination enters composition and not on each recomposition.
        val lambdaAlias = remember(analyticsLogger, session) { AnalyticsScreenTracker(analyticsLogger, session, null, 7) }
        LaunchedEffect(Unit, lambdaAlias)

        val messageHostState = remember { SnackbarHostState() }
        val savedStateHandle = navBackStackEntry.savedStateHandle

        // Read once, on first composition, because remember has no keys: a value written to
        // AUTH_RESULT later, while this screen stays composed, is not seen. get leaves the entry
        // in place, unlike the password result below.
        val authState = remember { savedStateHandle.get<Boolean?>("AUTH_RESULT") }
        val onAuthResult = remember(savedStateHandle, context) { AuthResultEffect(authState, savedStateHandle, context, messageHostState, null, 17) }
        LaunchedEffect(authState, onAuthResult)

        // remove consumes the result, so a later composition of this screen finds null and does
        // not show the password message again.
        val passwordChangedState = remember { savedStateHandle.remove<String>("PASSWORD_CHANGED_RESULT") }
        val onPasswordChanged = remember { ShowMessageCoroutine(4, passwordChangedState, messageHostState) }
        // Keyed on the consumed value, which is fixed for this composition, so the message
        // coroutine runs at most once per entry.
        LaunchedEffect(passwordChangedState) { onPasswordChanged.run() }
        // The logout's message shows on the same host.
        LaunchedEffect(viewModel) { viewModel.uiEvents.collect { if (it is AccountEditUiEvent.Logout) messageHostState.showSnackbar(it.message.value) } }


            val isLoggedIn = userState.value
            val selectedAccount = selectedAccountState.value
            // These wrappers capture navBackStackEntry and are remembered on it, giving the screen
            // stable no-argument callbacks that still pass the right entry.
            val onNavigate = remember(navigator, navBackStackEntry) { { navigator.invoke(navBackStackEntry) } }
            // Right-hand names here and in the shadowing locals below resolve to the constructor
            // properties, because a local is not in scope inside its own initializer.
            val analytics = analytics
            val onCarFinancingClick = remember(onCarFinancingClick, navBackStackEntry) { { onCarFinancingClick.invoke(navBackStackEntry) } }
            val onCarShowroomsClick = remember(onCarShowroomsClick, navBackStackEntry) { { onCarShowroomsClick.invoke(navBackStackEntry) } }
            // Item callbacks are remembered on every input MoreItemClick captures, so a change of
            // language, session or config builds fresh instances. The literal id picks the branch:
            // 9 opens used prices, 10 new prices and 11 price changes.
            val lambdaSuspendAlias = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 9) }
            val func = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 10) }
            val onPriceChangesClick = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 11) }
            // Logs the label "other_vehicles" before calling the onLogout navigation action from
            // the constructor.
            val onLogout = remember(analyticsLogger, session, onLogout) {
                {
                    StringResources.logClick(session, "other_vehicles", analyticsLogger)
                    onLogout.invoke()
                    Unit
                }
            }
            val onAuthorizedShowroomsClick = remember(onAuthorizedShowroomsClick, navBackStackEntry) { { onAuthorizedShowroomsClick.invoke(navBackStackEntry); Unit } }
            val onChangePasswordClick = remember(onChangePasswordClick, navBackStackEntry) { { onChangePasswordClick.invoke(navBackStackEntry); Unit } }

        // Id 12 opens new car showrooms.
        val onChangePriceClick = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 12) }

      // Id 13 has no branch of its own and reaches the else case, which opens used car showrooms.
      val onChangeShowroomsClick =  remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 13) }



            // Ids 0 to 8 map, in order, to authorized showrooms, new car financing, used car
            // financing, evaluation, comparison, reviews, news, maintenance centres and electric
            // cars. Go by the id, not the local name, when tracing which page a callback opens.
            val onCarFinancingClickAlias = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 0) }
            val onChangePasswordClickAlias = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 1) }
            val onAuthorizedShowroomsClickAlias = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 2) }
            val onCarEvaluationClick = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 3) }
            val onHireDriverClick = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 4) }
            val onPriceChangesClickAlias = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 5) }
            val onNavigateAlias = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 6) }
            val onAnalyticsClick = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 7) }
            // Built from MoreLambda with id 0 rather than from MoreItemClick, and remembered
            // without the logger or session.
            val onLogoutClick = remember(navController, context, contactInfo, language) { MoreLambda(navController, context, contactInfo, language, 0) }
            val onEditAccountClick = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 8) }
            val onUpdateAccount = remember(viewModel, context) { ContactAction(viewModel, context, 0) }
            val onVerifyPhone = remember(viewModel, context, contactInfo) {
                {
                    // Logs "contact_sales" through the view model, then opens an external form
                    // with BackStackUtils.openUrl from app.render, not the app.util BackStackUtils
                    // imported above.
                    viewModel.logContactSupport("contact_sales")
                    app.render.BackStackUtils.openUrl(context, "https://docs.google.com/forms/d/EXAMPLE_FORM_ID/viewform")
                }
            }
            val onSaveChanges = remember(viewModel, navController, context, contactInfo, language) {
                {
                    // Logs "contact_us", then opens the contact page in the in-app web view under
                    // the help-and-support title, with the URL built from contactInfo and the
                    // session language.
                    viewModel.logContactSupport("contact_us")
                    val title = context.getString(R.string.str_help_support)
                    navController.navigateToWeb(
                        title,
                        CollectionsUtil.contactUrl(contactInfo, language)
                    )
                }
            }
            // Reads LocalSession again instead of using the session captured above; in this
            // composition both come from the same local.
            val carEvaluationLink = contactInfo.linkFor(AppLocals.LocalSession.current.key)
            // countryCode is derived from the config's currency code, while currencyCode below
            // holds the config's countryCode; the screen receives the two in that positional
            // order.
            val countryCode = BackStackUtils.countryCodeOf(contactInfo.currencyCode())
            val otpState = viewModel.viewActions
            val currencyCode = contactInfo.countryCode
            val countryList = viewModel.countriesData.items()
            // A method reference remembered on viewModel, so the screen gets one stable callback
            // for language changes.
            val onLanguageChangeRequest = remember(viewModel) { viewModel::onApplyLanguageConfigChanges }
            val loginStateHandler = viewModel.loginStateRef
            // Takes Any? so it fits the screen's callback type and casts the argument to
            // MoreScreenAction; any other argument throws ClassCastException.
            val onClearLoginState = remember(viewModel) {
                { param: Any? ->
                val action = param as MoreScreenAction
                with(viewModel) {
                    // Each flag change is written to _loginState before its event is emitted:
                    // DismissSheet when a sheet closes, SheetShown when one opens.
                    val state = _loginState
                    when (action) {
                        DefaultSortOrder.DismissChangeCountryConfirm -> {
                            state.update { it.copy(showChangeCountryConfirmBottomSheet = false) }
                            emitAction(DismissSheet)
                        }

                        DefaultSortOrder.DismissCountrySelector -> {
                            state.update { it.copy(showCountrySelectorBottomSheet = false) }
                            emitAction(DismissSheet)
                        }

                        DefaultSortOrder.DismissLogoutConfirm -> {
                            state.update { it.copy(showLogoutConfirmBottomSheet = false) }
                            emitAction(DismissSheet)
                        }

                        DefaultSortOrder.ShowCountrySelector -> {
                            state.update { it.copy(showCountrySelectorBottomSheet = true) }
                            emitAction(SheetShown)
                        }

                        DefaultSortOrder.ConfirmCountryChange -> {
                            // Saves only when a country was picked earlier; with no
                            // updatedCountryCode the confirmation does nothing.
                            state.value.updatedCountryCode?.let { currentCountry -> viewModelScope.launch { saveUserProfileData(countryCode = currentCountry) } }
                        }

                        // The logout, then its message (app.search.SuspendActionLambda kind 2, which
                        // logs out and half a second later tells it among the uiEvents collected above).
                        DefaultSortOrder.ConfirmLogout -> viewModelScope.launch { SuspendActionLambda(viewModel, false, 2).invoke(null) }

                        is OnCountrySelected -> {
                            // The pick is stored first so both paths below can read it. When
                            // userManager.isReady(), the selector closes and the confirmation
                            // sheet opens, emitting DismissSheet then SheetShown in that order.
                            // Otherwise the profile is saved at once, with no confirmation.
                            state.update { it.copy(updatedCountryCode = action.selectedCountryCode) }
                            if (userManager.isReady()) {
                                state.update { it.copy(showCountrySelectorBottomSheet = false) }
                                emitAction(DismissSheet)
                                state.update { it.copy(showChangeCountryConfirmBottomSheet = true) }
                                emitAction(SheetShown)
                            } else {
                                state.value.updatedCountryCode?.let { currentCountry -> viewModelScope.launch { saveUserProfileData(countryCode = currentCountry) } }
                            }
                        }

                        DefaultSortOrder.ShowLogoutConfirm -> {
                            state.update { it.copy(showLogoutConfirmBottomSheet = true) }
                            emitAction(SheetShown)
                        }
                    }
                }
                }
            }
            val onVerifyPhonePart3 = remember(viewModel, context) { ContactAction(viewModel, context, 1) }
            // The "this." prefix is required because the local onPriceChangesClick above, a
            // MoreItemClick, shadows the constructor's NavActionHandler; this wrapper forwards the
            // entry to that handler.
            val resetPasswordLink = remember(this.onPriceChangesClick, navBackStackEntry) { { this.onPriceChangesClick.invoke(navBackStackEntry) } }

            // HomeScreen takes these arguments by position, so their order must match its
            // parameter list. Swapping two callbacks of the same type still compiles but wires the
            // wrong rows.
            homeContent(
                isLoggedIn,
                selectedAccount,
                onNavigate,
                analytics,
                onCarFinancingClick,
                onCarShowroomsClick,
                lambdaSuspendAlias,
                func,
                onPriceChangesClick,
                onLogout,
                onAuthorizedShowroomsClick,
                onChangePasswordClick,
                onChangePriceClick,
                onChangeShowroomsClick,
                onCarFinancingClickAlias,
                onChangePasswordClickAlias,
                onAuthorizedShowroomsClickAlias,
                onCarEvaluationClick,
                onHireDriverClick,
                onPriceChangesClickAlias,
                onNavigateAlias,
                onAnalyticsClick,
                onLogoutClick,
                onEditAccountClick,
                onUpdateAccount,
                onVerifyPhone,
                onSaveChanges,
                carEvaluationLink,
                countryCode,
                appInfo,
                otpState,
                messageHostState,
                currencyCode,
                countryList,
                onLanguageChangeRequest,
                loginStateHandler,
                onClearLoginState,
                onVerifyPhonePart3,
                resetPasswordLink
            )

    }
}
