package app.more

import accountsettings.AccountActionHandler
import accountsettings.AccountViewModel
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.SuspendLambda
import app.auth.navigation.ShowMessageCoroutine
import app.core.BackStackVisibilityAction
import app.core.NavActionHandler
import app.core.NavBackStackHandler
import app.core.NavigateAnalyticsAction
import app.core.NavigationAction
import app.dispatch.ActionRunner2
import app.dispatch2.DispatchingTask
import app.effects.AnalyticsScreenTracker
import app.home2.homeContent
import app.inapp.triggerpaths.ActionDispatcher
import app.util.BackStackUtils
import app.core2.e8_2
import feedback2.AppLocals
import app.listing6.j_2
import app.listing6.o_2

/**
 * Holds the navigation callbacks for the More screen. Its composable builds the click handlers
 * that homeContent receives, in the order homeContent expects its arguments.
 */
class MoreNavigationRoute(
    private val navigator: NavigateAnalyticsAction,
    private val analytics: NavigationAction,
    private val onCarFinancingClick: NavBackStackHandler,
    private val onCarShowroomsClick: NavBackStackHandler,
    private val navController: o_2,
    private val onLogout: NavigationAction,
    private val onAuthorizedShowroomsClick: BackStackVisibilityAction,
    private val onChangePasswordClick: BackStackVisibilityAction,
    private val onPriceChangesClick: NavActionHandler
) {

    @Composable
    fun composeWithSlide(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: j_2
    ) {
        // This view model is scoped by hiltViewModel to the current back stack entry, so the
        // account and user flows below survive recomposition.
        val viewModel: AccountViewModel = hiltViewModel()
        val selectedAccountState = viewModel.selectedAccountFlow.collectAsState()
        val appInfo = viewModel.appInfo
        val contactInfo = AppLocals.LocalConfigProvider.current.contactInfo()
        val context = LocalContext.current
        val analyticsLogger = AppLocals.LocalAnalyticsLogger.current
        val session = AppLocals.LocalSession.current
        val language = session.tag
        val userState = viewModel.userFlow.collectAsState()

        // The keys analyticsLogger and session rebuild the tracker when either changes. Without
        // them the tracker would keep the first logger or session.
        val lambdaAlias = remember(analyticsLogger, session) { AnalyticsScreenTracker(analyticsLogger, session, null, 7) }
        LaunchedEffect(Unit, lambdaAlias)

        // One host instance is shared by the auth-result and password-changed handlers and by
        // homeContent, so their messages go to the same place.
        val messageHostState = remember { e8_2() }
        val savedStateHandle = navBackStackEntry.a()

        // A nullable Boolean is read under the key "AUTH_RESULT". The handler below gets this
        // state together with savedStateHandle, context and the message host.
        val authState = remember { savedStateHandle.a<Boolean?>("AUTH_RESULT") }
        // This is keyed on savedStateHandle and context so that a new entry or a new context gives
        // a fresh handler instead of one holding stale references.
        val onAuthResult = remember(savedStateHandle, context) { SuspendLambda(authState, savedStateHandle, context, messageHostState, null, 17) }
        LaunchedEffect(authState, onAuthResult)

        // The result key "PASSWORD_CHANGED_RESULT" must match the string the password screen
        // writes, or no message is shown.
        val passwordChangedState = remember { savedStateHandle.c<String>("PASSWORD_CHANGED_RESULT") }
        val onPasswordChanged = remember { ShowMessageCoroutine(passwordChangedState, messageHostState, null, 4) }
        LaunchedEffect(passwordChangedState, onPasswordChanged)


            val isLoggedIn = userState.value
            val selectedAccount = selectedAccountState.value
            // Each remember call below lists in its keys every value the handler captures. A
            // changed navigator or back stack entry then builds a new handler rather than reusing
            // one bound to the old entry.
            val onNavigate = remember(navigator, navBackStackEntry) { IndexedTask(2, navigator, navBackStackEntry) }
            val analytics = analytics
            // Inside the initializer, onCarFinancingClick still means the constructor property,
            // because the local of the same name is not in scope until its declaration ends. The
            // same holds for lines 78, 82, 83 and 84.
            val onCarFinancingClick = remember(onCarFinancingClick, navBackStackEntry) { ActionDispatcher(26, onCarFinancingClick, navBackStackEntry) }
            val onCarShowroomsClick = remember(onCarShowroomsClick, navBackStackEntry) { ActionDispatcher(28, onCarShowroomsClick, navBackStackEntry) }
            // The last argument selects a branch in MoreItemClick.invoke. Ids 9, 10 and 11 open
            // used car prices, new car prices and price changes.
            val lambdaSuspendAlias = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 9) }
            val func = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 10) }
            val onPriceChangesClick = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 11) }
            val onLogout = remember(analyticsLogger, session, onLogout) { DispatchingTask(analyticsLogger, session, onLogout, 15) }
            val onAuthorizedShowroomsClick = remember(onAuthorizedShowroomsClick, navBackStackEntry) { ActionDispatcher(29, onAuthorizedShowroomsClick, navBackStackEntry) }
            val onChangePasswordClick = remember(onChangePasswordClick, navBackStackEntry) { IndexedTask(0, onChangePasswordClick, navBackStackEntry) }

        // Id 12 opens new car showrooms, with the "-new" suffix on the showrooms URL.
        val onChangePriceClick = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 12) }

      // Id 13 falls into the else branch of MoreItemClick, which opens used car showrooms with no
      // suffix.
      val onChangeShowroomsClick =  remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 13) }



            // These names do not follow the ids. Id 0 is authorized showrooms, 1 new car
            // financing, 2 used car financing, 3 car evaluation, 4 comparison, 5 reviews, 6 news,
            // 7 maintenance centres and 8 electric cars. Check the id in MoreItemClick, not the
            // variable name, before moving an argument.
            val onCarFinancingClickAlias = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 0) }
            val onChangePasswordClickAlias = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 1) }
            val onAuthorizedShowroomsClickAlias = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 2) }
            val onCarEvaluationClick = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 3) }
            val onHireDriverClick = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 4) }
            val onPriceChangesClickAlias = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 5) }
            val onNavigateAlias = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 6) }
            val onAnalyticsClick = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 7) }
            // Unlike its neighbours, this handler is not keyed on analyticsLogger or session,
            // since MoreLambda is not given them.
            val onLogoutClick = remember(navController, context, contactInfo, language) { MoreLambda(navController, context, contactInfo, language, 0) }
            val onEditAccountClick = remember(analyticsLogger, session, navController, context, contactInfo, language) { MoreItemClick(analyticsLogger, session, navController, context, contactInfo, language, 8) }
            val onUpdateAccount = remember(viewModel, context) { AccountLambda(viewModel, context, 0) }
            val onVerifyPhone = remember(viewModel, context, contactInfo) { DispatchingTask(viewModel, context, contactInfo, 14) }
            val onSaveChanges = remember(viewModel, navController, context, contactInfo, language) { ActionRunner2(viewModel, navController, context, contactInfo, language, 6) }
            // The session is read here from the composition local again, not from the captured
            // session value.
            val carEvaluationLink = contactInfo.linkFor(AppLocals.LocalSession.current.key)
            val countryCode = BackStackUtils.countryCodeOf(contactInfo.currencyCode())
            val otpState = viewModel.otpEvents
            val currencyCode = contactInfo.currencyCode()
            val countryList = viewModel.countriesData.items()
            // The bound reference is remembered per view model, so homeContent gets the same
            // function instance on every recomposition.
            val onLanguageChangeRequest = remember(viewModel) { viewModel::onApplyLanguageConfigChanges }
            val loginStateHandler = viewModel.loginStateRef
            val onClearLoginState = remember(viewModel) { AccountActionHandler(viewModel, 1) }
            val onVerifyPhonePart3 = remember(viewModel, context) { AccountLambda(viewModel, context, 1) }
            // this. is required here. The local onPriceChangesClick on line 81 shadows the
            // constructor property, and dropping this. would pass the MoreItemClick handler
            // instead of the NavActionHandler.
            val resetPasswordLink = remember(this.onPriceChangesClick, navBackStackEntry) { ActionDispatcher(27, this.onPriceChangesClick, navBackStackEntry) }

            // The arguments are positional, so their order must match the homeContent parameter
            // list exactly. Swapping two handlers of the same type still compiles.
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
