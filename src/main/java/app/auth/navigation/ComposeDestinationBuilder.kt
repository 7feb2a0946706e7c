/*
 * Renders one navigation destination of the car maintenance, login and profile flows, chosen by an
 * integer kind fixed when the builder is created. Each screen function resolves its view models,
 * collects their flows as Compose state and hands that state and callbacks to a screen composable,
 * while navigation goes through the single shared NavHostController. View models are resolved
 * against the parent graph's back stack entry where possible, so destinations in one nested graph
 * share an instance; the car form and the make, model, year, variant and location pickers all read
 * and write the same MaintenanceCarViewModel this way. Results travel back through a flag in the
 * previous entry's savedStateHandle: the service form sets "addOrEditServiceResult" before
 * popping, and the services list and the logs screen read it, reload and remove it.
 */
package app.auth.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.auth.AuthViewModel
import app.auth.ui.LoginScreen
import app.common.RequestState
import androidx.compose.ui.Modifier
import app.location.LocationSelectionScreen
import app.location.LocationViewModel
import app.profile.AccountViewModel
import app.profile.EditProfileRoute
import app.profile.EditProfileScreen
import app.profile.EditProfileViewModel
import app.ui.input.SingleInputScreen
import app.ui.locals.LocalAnalyticsSession
import app.ui.locals.LocalAnalyticsTracker
import app.ui.locals.LocalAppConfig
import app.ui.locals.LocalLanguage
import app.ui.search.SearchInputMode
import app.ui.search.SearchableSelectionScreen
import app.theme.LocalAppColors
import com.brarotia.brarotia_egypt.R
import maintenance.presentation.navigation.AddOrEditCarRoute
import maintenance.presentation.navigation.AddOrEditServiceRoute
import maintenance.presentation.navigation.LocationSelectionRoute
import maintenance.presentation.navigation.MakeSelectionRoute
import maintenance.presentation.navigation.MaintenanceServicesRoute
import maintenance.presentation.navigation.ServiceLogsRoute
import maintenance.presentation.navigation.VariantSelectionRoute
import maintenance.presentation.screens.AddOrEditCarScreen
import maintenance.presentation.screens.AddOrEditServiceScreen
import maintenance.presentation.screens.MaintenanceServicesScreen
import maintenance.presentation.screens.MakeSelectionContent
import maintenance.presentation.screens.ModelSelectionContent
import maintenance.presentation.screens.SelectedCarHeader
import maintenance.presentation.screens.SelectionTopBar
import maintenance.presentation.screens.ServiceLogsScreen
import maintenance.presentation.screens.YearConfirmButton
import maintenance.presentation.screens.carDisplayName
import app.carform.AddOrEditServiceViewModel
import maintenance.presentation.viewModel.MaintenanceCarViewModel
import maintenance.presentation.viewModel.MaintenanceServicesViewModel
import maintenance.presentation.viewModel.ServiceLogsViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * One builder renders one kind for its whole life; navController is used both to navigate and to
 * look up other back stack entries when scoping view models.
 */
class ComposeDestinationBuilder(
    private val kind: Int,
    private val navController: NavHostController
) {

    /**
     * The (scope, entry) pair mirrors a destination's content parameters, so a destination's
     * content block can call the instance directly; kinds 0 to 9 pick a screen and any other value
     * falls through to the profile editor.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> composeWithSlide(scope, entry)
            1 -> entryScreen(scope, entry)
            2 -> navEntryScreen(scope, entry)
            3 -> modelSelectionScreen(scope, entry)
            4 -> yearInputScreen(scope, entry)
            5 -> classSelectionScreen(scope, entry)
            6 -> searchScreen(scope, entry)
            7 -> serviceFormScreen(scope, entry)
            8 -> serviceTypeScreen(scope, entry)
            9 -> serviceLogScreen(scope, entry)
            else -> editProfileScreen(scope, entry)
        }
    }

    /**
     * Collects a car year as free text: the typed text lives only in this composable, and the year
     * error comes from the shared MaintenanceCarViewModel.
     */
    @Composable
    private fun yearInputScreen(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        val viewModel: MaintenanceCarViewModel = resolveViewModel(navEntry)
        val yearUiState by viewModel.yearUiState.collectAsStateWithLifecycle()
        // Plain remember keeps the text across recompositions but not across activity recreation,
        // and it starts empty each time the destination enters composition.
        val yearText = remember { mutableStateOf("") }
        // Shared by the top bar and the system back button, so clearYearSelection runs on both
        // paths before leaving.
        val onBack: () -> Unit = {
            viewModel.clearYearSelection()
            navController.navigateUp()
        }
        // Without this, system back would pop the entry without clearing the partial year
        // selection in the shared view model.
        BackHandler { onBack() }
        // YearConfirmButton receives the MutableState itself rather than its current string,
        // together with viewModel and navController.
        SingleInputScreen(
            value = yearText.value,
            error = yearUiState.error,
            labelRes = R.string.lbl_input_car_year,
            onValueChange = { yearText.value = it },
            onBack = onBack,
            bottomContent = { YearConfirmButton(viewModel, navController, yearText) }
        )
    }

    /**
     * Variant picker for the car chosen so far; the query and both variant lists come from
     * variantSearchState, and typing goes back through onVariantSearch.
     */
    @Composable
    private fun classSelectionScreen(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        // The same resource serves as both the screen title and the search hint.
        val titleRes: Int? = R.string.select_class
        val viewModel: MaintenanceCarViewModel = resolveViewModel(navEntry)
        val carSelection by viewModel.carSelection.collectAsStateWithLifecycle()
        val variantSearch by viewModel.variantSearchState.collectAsStateWithLifecycle()
        val language = LocalLanguage.current
        // Recomputed only when make or model changes; a missing part becomes an empty string, so
        // make "Kia" and model "Rio" give "Kia Rio", while a missing make gives " Rio" with a
        // leading space.
        val carTitle = remember(carSelection.make, carSelection.model) {
            val makeName = carSelection.make?.localizedName(language) ?: ""
            val modelName = carSelection.model?.localizedName(language) ?: ""
            listOf(makeName, modelName).joinToString(" ")
        }
        // Picking a variant writes it into the shared view model before popping, so the car form
        // sees it on return; onClear does nothing here.
        SearchableSelectionScreen(
            titleRes = titleRes,
            searchHintRes = titleRes,
            query = variantSearch.query,
            popularItems = variantSearch.popularVariants,
            allItems = variantSearch.allVariants,
            inputMode = SearchInputMode.TRIM,
            onItemSelected = { variant ->
                viewModel.onVariantSelected(variant)
                navController.navigateUp()
            },
            onBack = navController::navigateUp,
            onClear = {},
            onQueryChange = viewModel::onVariantSearch,
            header = { SelectedCarHeader(carTitle) }
        )
    }

    /**
     * Location picker: search results come from a LocationViewModel scoped to this entry, while
     * the chosen location is stored on the shared MaintenanceCarViewModel.
     */
    @Composable
    private fun searchScreen(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        val viewModel: MaintenanceCarViewModel = resolveViewModel(navEntry)
        // No owner is given, so this view model lives with this destination's entry and is
        // discarded when it is popped.
        val locationViewModel: LocationViewModel = koinViewModel()
        val locationState by locationViewModel.uiState.collectAsStateWithLifecycle()
        val carSelection by viewModel.carSelection.collectAsStateWithLifecycle()
        // carSelection.location is passed in as the currently selected value.
        LocationSelectionScreen(
            Modifier,
            locationState,
            carSelection.location,
            { location ->
                viewModel.onLocationSelected(location)
                // Runs after onLocationSelected so the selection is already stored when the
                // previous screen recomposes.
                navController.navigateUp()
            },
            navController::navigateUp,
            locationViewModel::search
        )
    }

    /**
     * Services list for the user's cars; it reloads when the service form reports a save and
     * clears the car selection when it leaves composition.
     */
    @Composable
    private fun serviceFormScreen(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val viewModel: MaintenanceServicesViewModel = resolveViewModel(backStackEntry)
        val servicesState = viewModel.servicesState.collectAsStateWithLifecycle()
        // Read during composition, so a flag set by the form is picked up when this entry
        // recomposes on return.
        val serviceSaved = backStackEntry.savedStateHandle.get<Boolean>("addOrEditServiceResult")
        val tracker = LocalAnalyticsTracker.current
        val session = LocalAnalyticsSession.current
        // Keyed on the flag value, so it reacts when it turns true; removing the key stops a later
        // recomposition or re-entry from reloading again.
        LaunchedEffect(serviceSaved) {
            if (serviceSaved == true) {
                viewModel.retry()
                backStackEntry.savedStateHandle.remove<Boolean>("addOrEditServiceResult")
            }
        }
        // Logs the screen view once each time this destination enters composition.
        LaunchedEffect(Unit) {
            tracker.logMaintenanceScreen(session)
        }
        MaintenanceServicesScreen(
            servicesState.value,
            {
                tracker.logAddServiceClicked(session)
                // Opens the service form with default route arguments, so the form starts empty.
                navController.navigate(AddOrEditServiceRoute())
            },
            { serviceId -> navController.navigate(ServiceLogsRoute(serviceId)) },
            { car -> viewModel.onCarSelected(car) },
            navController::navigateUp,
            viewModel::retry,
            viewModel.overviewState.value,
            { carId -> navController.navigate(AddOrEditCarRoute(carId)) },
            { serviceId, serviceType ->
                tracker.logServiceClicked(session)
                // Passes the tapped service's id and type so the form opens for that service.
                navController.navigate(AddOrEditServiceRoute(serviceId, serviceType))
            },
            { viewModel.dismissReminder() }
        )
        // Runs whenever this destination leaves composition, not only when it is popped, so the
        // view model's selection is cleared on each exit.
        DisposableEffect(Unit) {
            onDispose { viewModel.clearSelection() }
        }
    }

    /**
     * Add or edit service form; its view model is scoped to this entry, and a successful submit
     * reports back to the opener through the result flag.
     */
    @Composable
    private fun serviceTypeScreen(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val viewModel: AddOrEditServiceViewModel = koinViewModel()
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()
        val tracker = LocalAnalyticsTracker.current
        val session = LocalAnalyticsSession.current
        AddOrEditServiceScreen(
            uiState.value,
            { navController.popBackStack() },
            {
                tracker.logSaveServiceClicked(session)
                viewModel.submit()
            },
            viewModel::onServiceTypeSelected,
            viewModel::onServiceTypeCleared,
            viewModel::onServiceCompletedChanged,
            viewModel::onServiceCostChanged,
            viewModel::onServiceDoneAtChanged,
            viewModel::onCurrentKmsChanged,
            viewModel::onNextServiceKmsChanged,
            viewModel::onReminderToggleChanged,
            viewModel::onReminderOptionSelected,
            viewModel::onReminderDateSelected,
            viewModel::onScheduleToggleChanged,
            viewModel::onScheduleOptionSelected,
            viewModel::onScheduleDateSelected,
            viewModel::onCompletionDateSelected,
            viewModel::clearCompletionDate,
            viewModel::clearSubmitState
        )
        // Restarts on each new submitState; only Success triggers the report-and-leave sequence.
        LaunchedEffect(uiState.value.submitState) {
            if (uiState.value.submitState is RequestState.Success) {
                // Must come before navigateUp, because after popping previousBackStackEntry would
                // name a different entry than the one that opened the form.
                navController.previousBackStackEntry?.savedStateHandle?.set("addOrEditServiceResult", true)
                navController.navigateUp()
                // Resetting the submit state keeps a stale Success from being acted on again by
                // this view model.
                viewModel.clearSubmitState()
            }
        }
    }

    /**
     * Service history for one car, using the same result-flag protocol as the services list but
     * reloading through refreshAllData.
     */
    @Composable
    private fun serviceLogScreen(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val viewModel: ServiceLogsViewModel = koinViewModel()
        val serviceSaved = backStackEntry.savedStateHandle.get<Boolean>("addOrEditServiceResult")
        val tracker = LocalAnalyticsTracker.current
        val session = LocalAnalyticsSession.current
        // Same protocol as the services list: react when the flag is true, then remove it so the
        // reload happens only once per save.
        LaunchedEffect(serviceSaved) {
            if (serviceSaved == true) {
                viewModel.refreshAllData()
                backStackEntry.savedStateHandle.remove<Boolean>("addOrEditServiceResult")
            }
        }
        val logsState by viewModel.logsState.collectAsStateWithLifecycle()
        val carState = viewModel.carState.collectAsStateWithLifecycle()
        LaunchedEffect(Unit) {
            tracker.logServiceLogsScreen(session)
        }
        // Each field is null unless carState is Success, so while loading or on error
        // carDisplayName receives four nulls.
        val make = (carState.value as? RequestState.Success)?.data?.make
        val model = (carState.value as? RequestState.Success)?.data?.model
        val variant = (carState.value as? RequestState.Success)?.data?.variant
        val year = (carState.value as? RequestState.Success)?.data?.year
        val carTitle = carDisplayName(make, model, variant, year)
        ServiceLogsScreen(
            logsState,
            viewModel.uiState.value,
            navController::navigateUp,
            viewModel::refreshLogsData,
            viewModel::loadMoreData,
            carState.value,
            {
                tracker.logAddServiceClicked(session)
                // The computed car title goes into the route so the form can show which car the
                // new service belongs to.
                navController.navigate(AddOrEditServiceRoute(carTitle = carTitle))
            },
            { serviceId ->
                tracker.logServiceClicked(session)
                // Same title, plus the tapped service id to open that service for editing.
                navController.navigate(AddOrEditServiceRoute(serviceId, carTitle = carTitle))
            },
            viewModel::markServiceDone,
            viewModel::onDeleteService,
            { viewModel.dismissDeleteDialog() },
            viewModel::refreshAllData
        )
    }

    /**
     * Phone login screen with a verification-code bottom sheet whose visibility is driven by
     * showVerificationSheet and by the two effects below.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun composeWithSlide(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        val viewModel: AuthViewModel = resolveViewModel(navBackStackEntry)
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // collectAsState keeps collecting while composed regardless of lifecycle, and the State
        // object itself is handed to handleLoginResult.
        val loginResult = viewModel.loginResult.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }
        val coroutineScope = rememberCoroutineScope()
        // Full expansion only, and any change to Hidden requested through the sheet state is
        // refused, so closing relies on the callback that sets showVerificationSheet to false.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.Hidden }
        )
        val showVerificationSheet = remember { mutableStateOf(false) }
        val context = LocalContext.current
        // Started once per composition of this destination and given the snackbar host, sheet
        // state and visibility flag so that auth events can drive them.
        LaunchedEffect(Unit) {
            collectAuthEvents(
                viewModel,
                context,
                snackbarHostState,
                coroutineScope,
                navBackStackEntry,
                navController,
                showVerificationSheet,
                sheetState
            )
        }
        // Restarts whenever loginResult emits a new value and passes the same sheet state and
        // visibility flag the event collector uses.
        LaunchedEffect(loginResult.value) {
            handleLoginResult(
                coroutineScope,
                loginResult,
                sheetState,
                navBackStackEntry,
                navController,
                showVerificationSheet
            )
        }
        val tracker = LocalAnalyticsTracker.current
        val session = LocalAnalyticsSession.current
        // The dial code comes from the configured country and is passed to the login screen.
        val dialCode = LocalAppConfig.current.country().dialCode
        LoginScreen(
            snackbarHostState,
            uiState.phoneNumber,
            uiState.isLoading,
            sheetState,
            showVerificationSheet.value,
            loginResult.value,
            { viewModel.onPhoneNumberChanged(it) },
            { viewModel.onSkipLogin(navController) },
            {
                // The click is logged before login() starts the request.
                tracker.logLoginClicked(session)
                viewModel.login()
            },
            { viewModel.onVerificationCodeChanged(it) },
            { viewModel.verifyCode(it) },
            { viewModel.resendCode() },
            { showVerificationSheet.value = false },
            dialCode
        )
    }

    /**
     * Add or edit car form built on the shared MaintenanceCarViewModel; after a successful save it
     * refreshes the services list when editing and then pops.
     */
    @Composable
    private fun entryScreen(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val viewModel: MaintenanceCarViewModel = resolveViewModel(entry)
        // getBackStackEntry throws when the route is not on the back stack; runCatching turns that
        // into null, so the form also works when it was not opened from the services list.
        val servicesEntry = runCatching {
            navController.getBackStackEntry<MaintenanceServicesRoute>()
        }.getOrNull()
        // Resolving against that entry's parent graph yields the same instance the services screen
        // uses, so calling retry on it refreshes the list the user returns to.
        val servicesViewModel: MaintenanceServicesViewModel? =
            servicesEntry?.let { resolveViewModel<MaintenanceServicesViewModel>(it) }
        val carSelection by viewModel.carSelection.collectAsStateWithLifecycle()
        val isFormValid by viewModel.isFormValid.collectAsStateWithLifecycle()
        val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
        val submitState = viewModel.submitState.collectAsStateWithLifecycle()
        // For example, a null carArgs or a null carId means a new car, so the form is in add mode.
        val isEdit = viewModel.carArgs?.carId != null
        val tracker = LocalAnalyticsTracker.current
        val session = LocalAnalyticsSession.current
        AddOrEditCarScreen(
            navController::navigateUp,
            {
                tracker.logSaveCarClicked(session, isEdit)
                viewModel.submit()
            },
            isEdit,
            carSelection,
            viewModel::clearCarSelection,
            viewModel::clearVariantSelection,
            viewModel::onTotalKmDrivenChanged,
            viewModel::onKmsDrivenPerDayChanged,
            viewModel::onClearLocation,
            isFormValid,
            isLoading,
            submitState.value,
            viewModel::clearSubmitState,
            { navController.navigate(MakeSelectionRoute) },
            { navController.navigate(VariantSelectionRoute) },
            { navController.navigate(LocationSelectionRoute) }
        )
        // Keyed on submitState; a new car skips the list refresh and only pops, while an edited
        // car also triggers retry first.
        LaunchedEffect(submitState.value) {
            if (submitState.value is RequestState.Success) {
                if (isEdit) {
                    servicesViewModel?.retry()
                }
                navController.navigateUp()
            }
        }
    }

    /**
     * Make picker; the make list and query are collected here and passed to MakeSelectionContent
     * along with the view model and navController.
     */
    @Composable
    private fun navEntryScreen(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        val viewModel: MaintenanceCarViewModel = resolveViewModel(navEntry)
        val makesState = viewModel.makesState.collectAsStateWithLifecycle()
        val makeQuery = viewModel.makeQuery.collectAsStateWithLifecycle()
        // Clears the make search before popping so the query is empty the next time the picker
        // opens; system back goes the same way.
        val onBack: () -> Unit = {
            viewModel.clearMakeSearch()
            navController.navigateUp()
        }
        BackHandler { onBack() }
        val backgroundColor = LocalAppColors.current.background
        Scaffold(
            topBar = { SelectionTopBar(onBack) },
            containerColor = backgroundColor
        ) { paddingValues ->
            MakeSelectionContent(paddingValues, viewModel, navController, makesState, makeQuery)
        }
    }

    /**
     * Model picker for the chosen make; it works like the make picker and also passes the current
     * carSelection to the content.
     */
    @Composable
    private fun modelSelectionScreen(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        val viewModel: MaintenanceCarViewModel = resolveViewModel(navEntry)
        val modelsState = viewModel.modelsState.collectAsStateWithLifecycle()
        val carSelection = viewModel.carSelection.collectAsStateWithLifecycle()
        val modelQuery = viewModel.modelQuery.collectAsStateWithLifecycle()
        // Clears the model search before popping, for the toolbar arrow and system back alike.
        val onBack: () -> Unit = {
            viewModel.clearModelSearch()
            navController.navigateUp()
        }
        BackHandler { onBack() }
        val backgroundColor = LocalAppColors.current.background
        Scaffold(
            topBar = { SelectionTopBar(onBack) },
            containerColor = backgroundColor
        ) { paddingValues ->
            ModelSelectionContent(paddingValues, viewModel, navController, modelsState, carSelection, modelQuery)
        }
    }

    /**
     * Profile editor: initial name, email and phone come from the route arguments, edits go to an
     * entry-scoped EditProfileViewModel, and the account comes from a graph-scoped
     * AccountViewModel.
     */
    @Composable
    private fun editProfileScreen(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        val tracker = LocalAnalyticsTracker.current
        val session = LocalAnalyticsSession.current
        val route = navEntry.toRoute<EditProfileRoute>()
        val viewModel: EditProfileViewModel = koinViewModel()
        val accountViewModel: AccountViewModel = resolveViewModel(navEntry)
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val updateState = viewModel.updateState.collectAsStateWithLifecycle()
        val isFormValid by viewModel.isFormValid.collectAsStateWithLifecycle()
        val account = accountViewModel.account.collectAsStateWithLifecycle()
        // Keyed on updateState, so each new state is checked once and only Success reports back
        // and pops.
        LaunchedEffect(updateState.value) {
            if (updateState.value is RequestState.Success) {
                // The key is set on the previous entry before popping, so the opener can refresh.
                navController.previousBackStackEntry?.savedStateHandle?.set("profileUpdated", true)
                navController.navigateUp()
            }
        }
        EditProfileScreen(
            null,
            { navController.popBackStack() },
            route.name,
            uiState,
            route.email,
            updateState.value,
            isFormValid,
            {
                tracker.logSaveProfileClicked(session)
                // The account value current at the time of the click is passed to submit.
                viewModel.submit(account.value)
            },
            viewModel::onUpdateName,
            viewModel::onUpdateEmail,
            viewModel::onUpdatePhoneNumber,
            route.phoneNumber
        )
    }

    // Scopes the view model to the parent graph's back stack entry when there is one.
    @Composable
    private inline fun <reified T : ViewModel> resolveViewModel(entry: NavBackStackEntry): T {
        // A destination without a parent route, such as one at the root of the graph, takes the
        // default owner, which is its own entry.
        val parentRoute = entry.destination.parent?.route ?: return koinViewModel()
        // Keyed on entry so the lookup runs once per entry rather than on every recomposition; a
        // parent route that is not on the back stack makes getBackStackEntry throw, which becomes
        // null here.
        val parentEntry = remember(entry) {
            try {
                navController.getBackStackEntry(parentRoute)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        return if (parentEntry != null) {
            // Every destination under the same parent entry gets the same instance of T, and it
            // lives as long as that parent entry stays on the back stack.
            koinViewModel(viewModelStoreOwner = parentEntry)
        } else {
            // Fallback when the parent entry could not be found: the view model is scoped to the
            // current entry instead.
            koinViewModel()
        }
    }
}
