package screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import feedback2.AppLocals.LocalLanguage
import app.carform.AddOrEditServiceViewModel
import app.carform.MaintenanceSettingsViewModel
import app.carform.MaintenanceViewModel2
import app.dispatch.ActionCoroutine
import app.dispatch.SearchFunctionAdapter
import kotlinx.coroutines.CoroutineScope
import app.dispatch2.AddOrEditMaintenanceCarRoute
import app.dispatch2.AddOrEditServiceActionLambda
import app.dispatch2.AddOrEditServiceRoute
import app.dispatch2.MaintenanceCarNavigationLambda
import app.dispatch2.SelectVariantRoute
import app.dispatch2.SelectYearRoute
import app.location.LocationSelectionScreen
import app.location.LocationViewModel
import app.maintenance.AddOrEditCarForm
import app.maintenance.AddOrEditServiceForm
import app.maintenance.DeferredCallback
import app.maintenance.MaintenanceAction
import app.maintenance.MaintenanceError
import app.maintenance.MaintenanceHome
import app.maintenance.MaintenanceHomeViewModel
import app.maintenance.MaintenanceHomeNavigation
import app.maintenance.SelectionList
import app.maintenance.YearInputScreen
import app.dispatch2.DispatchingTask
import app.maintenance.ServiceDetailsScreen
import app.maintenance.carName
import app.result.Success
import app.service.ui.showRemoveCarDialog
import com.brarotia.brarotia_egypt.R
import data.maintenance.UserMaintenanceCar
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import routes.MaintenanceCarGraph
import app.storage.AnalyticsEvents
import feedback2.AppLocals
import navigation.BackStackUtils
import service.maintenance.model.AddUserMaintenanceCarDto
import service.maintenance.model.AddUserMaintenanceCarRequest
import service.maintenance.model.UpdateUserMaintenanceCarDto
import service.maintenance.model.UpdateUserMaintenanceCarRequest

/**
 * The screens of the maintenance section's destinations (app/checkout/nav/NavGraphContent): 1 the
 * car form, 2-6 its make, model, trim, year and location pickers (all over the car form's view
 * model, kept on the car graph's entry), 7 the maintenance home, 8 the service form, 9 a car's
 * service logs.
 */
class MaintenanceScreenContent(private val navController: NavController, private val kind: Int) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            7 -> home(entry)
            8 -> serviceForm()
            9 -> logs(entry)
            1 -> carForm(entry)
            else -> picker(entry)
        }
    }

    @Composable
    private fun home(entry: NavBackStackEntry) {
        val context = LocalContext.current
        val viewModel: MaintenanceHomeViewModel = viewModel(factory = MaintenanceHomeViewModel.factory(context))
        val state by viewModel.carsState.collectAsState()
        val analyticsLogger = AppLocals.LocalAnalyticsLogger.current
        val session = AppLocals.LocalSession.current
        // Runs again on each return from a screen on top (a car added, edited or serviced), whose
        // saved state tells it apart from the first opening, where the view model's own first load
        // is under way (the load's state would not: it may have ended before this runs).
        var opened by rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) { if (opened) viewModel.retry() else opened = true }
        // The remove asked for (DispatchingTask kind 10 sets it) and the car it is for.
        val action = remember { mutableStateOf<Any?>(null) }
        var removing by remember { mutableStateOf<UserMaintenanceCar?>(null) }
        MaintenanceHome(
            state,
            onBack = { navController.navigateUp() },
            // app.dispatch.ActionRunner kind 6: the tap is logged, and at most five cars may be
            // added: a loaded list of fewer opens the empty car form, anything else shows the
            // limit error (R.string.maintenance_cars_limit_exceeded, the tree naming no string of it).
            onAddCar = {
                if (BackStackUtils.isResumed(entry)) {
                    val bundle = AnalyticsEvents.baseBundle(session)
                    bundle.putString("page_type", "maintenance_home")
                    bundle.putString("website_section", "buy")
                    analyticsLogger.logEvent(bundle, "add_maintenance_car")
                    val cars = (state as? Success)?.data?.cars
                    if (cars != null && cars.size < 5) {
                        navController.navigate(AddOrEditMaintenanceCarRoute(null))
                    } else {
                        viewModel.showError(MaintenanceError.LIMIT_EXCEEDED_ERROR)
                    }
                }
            },
            // A car's tap and its edit are logged on the home (MaintenanceHomeNavigation variants 0
            // and 1), then open its logs or the car form.
            onCarClick = { car -> MaintenanceHomeNavigation(analyticsLogger, session, MaintenanceCarNavigationLambda(entry, navController, 1), car, 0).invoke() },
            onEditCar = { car -> MaintenanceHomeNavigation(analyticsLogger, session, MaintenanceCarNavigationLambda(entry, navController, 0), car, 1).invoke() },
            // A car's remove is logged as the home's delete click and asks to confirm (DispatchingTask kind 10).
            onRemoveCar = { car -> removing = car; DispatchingTask(analyticsLogger, session, action, 10).invoke() },
            // The view model's error, the five-car limit's, told once.
            error = when (viewModel.error.value) { MaintenanceError.LIMIT_EXCEEDED_ERROR -> stringResource(R.string.maintenance_cars_limit_exceeded); null -> null },
            onErrorShown = { viewModel.showError(null) },
        )
        val car = removing
        // The confirm removes the car by its id (DeferredCallback variant 1).
        if (action.value == MaintenanceAction.REMOVE_CAR && car != null) {
            showRemoveCarDialog({ action.value = null }, { DeferredCallback(viewModel::removeCar, car, 1).invoke() })
        }
    }

    @Composable
    private fun logs(entry: NavBackStackEntry) {
        val viewModel: MaintenanceSettingsViewModel = hiltViewModel()
        // Back from a saved service form: the success shows and the logs load again (ActionCoroutine kind 7).
        val serviceSaved = entry.savedStateHandle.get<Boolean>("addOrEditServiceResult")
        LaunchedEffect(serviceSaved, ActionCoroutine(serviceSaved, viewModel, entry, null, 7) as suspend CoroutineScope.() -> Unit)
        val logs by viewModel.tabState.collectAsState()
        val summary by viewModel.summaryState.collectAsState()
        val car = (summary as? Success)?.data
        val language = LocalLanguage.current
        ServiceDetailsScreen(
            logs, summary,
            onEdit = { car?.let { navController.navigate(serviceRoute(it, null, language)) } },
            onNavigate = { service -> car?.let { navController.navigate(serviceRoute(it, service, language)) } },
            onClose = { navController.navigateUp() },
            onRefresh = viewModel::toggleExpanded,
            onLoadMore = viewModel.pager::enqueueLoader,
            // A confirmed "Delete service" removes the log (the view model's removeLog).
            onDelete = viewModel::removeLog,
            // The mark-as-done request (app.dispatch.SearchFunctionAdapter kind 2, the view model's
            // markAsDone reference): the log completed on that day with its kilometres and cost,
            // then the status and a reload (MarkDoneLambda kind 0).
            onMarkDone = { id, kms, cost, date ->
                SearchFunctionAdapter(4, viewModel, MaintenanceSettingsViewModel::class.java, "markAsDone", "markAsDone(IILjava/lang/Double;Ljava/time/LocalDate;)V", 0, 2)
                    .invoke(id, kms, cost, date)
            },
        )
    }

    private fun serviceRoute(car: UserMaintenanceCar, service: data.maintenance.MaintenanceService?, language: String) =
        AddOrEditServiceRoute(car.id, carName(car, language), car.model?.logo.orEmpty(), car.make?.logo.orEmpty(), car.kmsDriven, service)

    @Composable
    private fun serviceForm() {
        val viewModel: MaintenanceViewModel2 = hiltViewModel()
        val formState = viewModel.state.collectAsState()
        val state by formState
        // Once saved, the logs are told and the form closes (ActionCoroutine kind 6).
        LaunchedEffect(state.submitState, ActionCoroutine(navController, viewModel, formState, null, 6) as suspend CoroutineScope.() -> Unit)
        AddOrEditServiceForm(state, onBack = { navController.navigateUp() }, onChange = { edit -> viewModel.uiState.update(edit) }, onSubmit = viewModel::submit)
    }

    /** The car form's view model, shared by the form and its pickers on the car graph's entry. */
    @Composable
    private fun carViewModel(entry: NavBackStackEntry): AddOrEditServiceViewModel {
        val graphEntry = remember(entry) { navController.getBackStackEntry<MaintenanceCarGraph>() }
        return hiltViewModel(graphEntry)
    }

    @Composable
    private fun carForm(entry: NavBackStackEntry) {
        val viewModel = carViewModel(entry)
        val state by viewModel.carInfo.collectAsState()
        val hasVariants by viewModel.hasVariants.collectAsState()
        val saved by viewModel.saveCarResult.collectAsState()
        val saving by viewModel.isLoading.collectAsState()
        val analyticsLogger = AppLocals.LocalAnalyticsLogger.current
        val session = AppLocals.LocalSession.current
        // Once saved (added or updated), the whole car graph closes.
        LaunchedEffect(saved) {
            if (saved != null) navController.popBackStack<MaintenanceCarGraph>(inclusive = true)
        }
        AddOrEditCarForm(
            state, viewModel.existingCar != null, hasVariants, saving,
            onBack = { navController.navigateUp() },
            onMake = { navController.navigate(app.dispatch2.SelectMakeRoute.INSTANCE) },
            onModel = { if (state.make != null) navController.navigate(app.dispatch2.SelectModelRoute.INSTANCE) },
            onYear = { navController.navigate(SelectYearRoute.INSTANCE) },
            onVariant = { navController.navigate(SelectVariantRoute.INSTANCE) },
            onLocation = { navController.navigate(app.dispatch2.LocationSelectionRoute.INSTANCE) },
            onTotalKm = { text -> viewModel.carInfo.update { it.copy(totalKmDriven = text.toIntOrNull()) } },
            onDailyKm = { text -> viewModel.carInfo.update { it.copy(kmsDrivenPerDay = text.toIntOrNull()) } },
            onSave = {
                // The save is logged first (app.dispatch2.DeferredLogMessage kind 0, before its SuspendActionLambda kind 3).
                analyticsLogger.logEvent(AnalyticsEvents.baseBundle(session).apply { putString("page_type", "maintenance_home"); putString("website_section", "buy") }, "submit_maintenance_car")
                val car = viewModel.carInfo.value
                val existing = viewModel.existingCar
                viewModel.viewModelScope.launch {
                    if (existing != null) {
                        viewModel.maintenanceRepository.updateCar(
                            existing.id,
                            UpdateUserMaintenanceCarRequest(
                                UpdateUserMaintenanceCarDto(
                                    kmsDriven = car.totalKmDriven, avgDailyKms = car.kmsDrivenPerDay, makeId = car.make?.id, modelId = car.model?.id,
                                    year = car.year, variantId = car.variant?.id, locationId = car.location?.id,
                                )
                            )
                        ).collect(viewModel::handleUpdateResult)
                    } else {
                        viewModel.maintenanceRepository.addCar(
                            AddUserMaintenanceCarRequest(
                                AddUserMaintenanceCarDto(
                                    car.make!!.id, car.model!!.id, car.year!!, car.variant?.id, car.totalKmDriven!!, car.kmsDrivenPerDay, car.location?.id,
                                )
                            )
                        ).collect(viewModel::handleAddResult)
                    }
                }
            },
        )
    }

    @Composable
    private fun picker(entry: NavBackStackEntry) {
        val viewModel = carViewModel(entry)
        val back = { navController.navigateUp(); Unit }
        val language = LocalLanguage.current
        // Each picker's field shows the view model's search, which filters its list and is kept
        // until a pick further on clears it.
        when (kind) {
            2 -> {
                val search by viewModel.makeSearchState.collectAsState()
                val query by viewModel.makeSearchText.collectAsState()
                SelectionList(stringResource(R.string.select_car), query, viewModel::setMakeQuery, search.results, { it.labelFor(language) }, back,
                    AddOrEditServiceActionLambda(viewModel, navController, 2))
            }
            3 -> {
                val search by viewModel.modelSearchState.collectAsState()
                val query by viewModel.modelSearchText.collectAsState()
                SelectionList(stringResource(R.string.select_car_model), query, viewModel::setModelQuery, search.results, { it.labelFor(language) }, back) { model ->
                    viewModel.carInfo.update { it.copy(model = model, variant = null) }
                    navController.navigate(SelectYearRoute.INSTANCE)
                }
            }
            4 -> {
                val search by viewModel.variantSearchState.collectAsState()
                val query by viewModel.variantSearchText.collectAsState()
                SelectionList(stringResource(R.string.select_car_trim), query, { viewModel.variantSearchText.value = it }, search.results, { it.localizedLabel(language) }, back,
                    AddOrEditServiceActionLambda(viewModel, navController, 1))
            }
            5 -> {
                // The typed year lives in this composition; DispatchingTask kind 0 checks it
                // against the view model's bounds, sets it and goes back to the form, or shows
                // its error under the field.
                val yearText = remember { mutableStateOf(viewModel.yearState.value.year) }
                val yearState by viewModel.yearState.collectAsState()
                YearInputScreen(
                    yearText.value, yearState.errorMessage?.resolve(LocalContext.current), { yearText.value = it }, back,
                    DispatchingTask(viewModel, navController, yearText, 0)::invoke,
                )
            }
            else -> {
                val locationViewModel: LocationViewModel = hiltViewModel()
                val locationState by locationViewModel.uiState.collectAsState()
                val car by viewModel.carInfo.collectAsState()
                LocationSelectionScreen(Modifier, locationState, car.location, AddOrEditServiceActionLambda(viewModel, navController, 0), back, locationViewModel::search)
            }
        }
    }
}
