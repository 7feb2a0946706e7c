@file:JvmName("ServiceScreens")

package app.maintenance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import app.theme.AppTheme
import app.theme.LocalAppColors
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.carform.AddOrEditCarUiState
import app.carform.AddOrEditServiceUiState
import app.carform.DateFilter
import app.carform.MaintenanceViewModel2
import app.carform.PendingItem
import app.service.ui.showRemoveCarDialog
import app.service.ui.showServiceActionDialog
import kotlin.math.roundToInt
import app.coroutine.LoadStatus
import app.coroutine.LoadingState
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.ui.components2.ScreenComponents
import app.ui.components2.SellerComponents
import com.brarotia.brarotia_egypt.R
import data.maintenance.MaintenanceCarsResult
import data.maintenance.MaintenanceService
import data.maintenance.ServiceType
import data.maintenance.UserMaintenanceCar
import feedback2.AppLocals.LocalAppConfiguration
import feedback2.AppLocals.LocalLanguage
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import app.util2.NumberFormats

// The maintenance section's composables in their plainest form: the names are the ones the
// shrunk side's restart lambdas call (CarsContent, CarHeader, ServiceRow, ServiceDetailsScreen,
// AddOrEditCarForm); the bodies are written here, as no file of the tree holds them.

/**
 * The car's name as the lists show it: make, model, variant and year, named in the reader's
 * [language] ("l1": their label_l1, which the car's mappers keep), or its manual name.
 */
fun carName(car: UserMaintenanceCar, language: String = ""): String =
    car.manualMakeModel ?: listOfNotNull(car.make?.labelFor(language), car.model?.labelFor(language), car.variant?.localizedLabel(language), car.year.toString()).joinToString(" ")

/**
 * The maintenance home: its top bar, the user's cars (a tap opens the car's logs, its edit
 * button the car form, its remove button asks to remove it) and the add-car button (AddCarContentLambda kind 2: only once the user
 * has cars; before that CarsContent offers it), and below them the snackbar that tells [error]
 * (the limit's), once: it is handed back through [onErrorShown] as it is shown.
 */
@Composable
fun MaintenanceHome(
    state: Result<MaintenanceCarsResult>,
    onBack: () -> Unit,
    onAddCar: () -> Unit,
    onCarClick: (UserMaintenanceCar) -> Unit,
    onEditCar: (UserMaintenanceCar) -> Unit,
    onRemoveCar: (UserMaintenanceCar) -> Unit,
    error: String?,
    onErrorShown: () -> Unit,
) {
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    LaunchedEffect(error) { if (error != null) { scope.launch { snackbar.showSnackbar(error) }; onErrorShown() } }
    Column(Modifier.fillMaxSize()) {
        ScreenComponents.TitleBar(title = stringResource(R.string.my_maintenance), onBack = onBack)
        val cars = (state as? Success)?.data?.cars.orEmpty()
        if (cars.isEmpty()) {
            CarsContent(onAddCar, state)
        } else {
            LazyColumn(Modifier.weight(1f)) {
                items(cars, key = { it.id }) { car -> CarRow(car, { onCarClick(car) }, { onEditCar(car) }, { onRemoveCar(car) }) }
            }
        }
        // The add-car button, shown once the user has cars (AddCarContentLambda kind 2).
        AddCarContentLambda(state, onAddCar).invoke(currentComposer, 0)
        SnackbarHost(snackbar) { Snackbar(it, containerColor = LocalAppColors.current.onBackground, contentColor = LocalAppColors.current.background) }
    }
}

/** The home without cars: a progress indicator while loading, the error, or the add-car prompt. */
@Composable
fun CarsContent(onAddCar: () -> Unit, state: Result<*>) {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        when (state) {
            Loading -> CircularProgressIndicator(color = AppTheme.colors.primary)
            is Error -> Text(stringResource(R.string.title_error_no_internet_connection).takeIf { state.exception is core.errors.NoInternetException } ?: state.exception.message.orEmpty())
            is Success -> {
                Text(stringResource(R.string.start_your_car_journey))
                SellerComponents.SecondaryButton(stringResource(R.string.add_your_car), onAddCar, Modifier.fillMaxWidth().padding(top = 16.dp))
            }
        }
    }
}

/** One car of the home: its name, year and mileage, its count of services; and its edit and remove buttons. */
@Composable
fun CarRow(car: UserMaintenanceCar, onClick: () -> Unit, onEdit: () -> Unit, onRemove: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(carName(car, LocalLanguage.current))
            Text("${NumberFormats.formatNumber(car.kmsDriven)} ${stringResource(R.string.km)} · ${car.totalServicesCount}")
        }
        TextButton(onClick = onEdit, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.edit_car)) }
        TextButton(onClick = onRemove, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.remove_car)) }
    }
    HorizontalDivider(color = AppTheme.colors.divider)
}

/** The top of the service form: the car the service is for, and the form's title. */
@Composable
fun CarHeader(modifier: Modifier?, isEditFlow: Boolean, carName: String, carModelLogo: String, carMakeLogo: String, onClick: () -> Unit) {
    Column(modifier ?: Modifier) {
        ScreenComponents.TitleBar(title = stringResource(if (isEditFlow) R.string.edit_service else R.string.add_service), onBack = onClick)
        Text(carName, Modifier.padding(horizontal = 16.dp))
    }
}

/**
 * One service log: its type, its date and mileage, and its cost (in the country's currency, as the
 * first commit's cost field, ServiceDialogs.showServiceCostInput, names it); an open one's
 * mark-as-done button; its delete button.
 */
@Composable
fun ServiceRow(service: MaintenanceService, modifier: Modifier, onMarkDone: (() -> Unit)? = null, onDelete: (() -> Unit)? = null) {
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        Text(service.serviceTypeOther ?: service.serviceType)
        val currency = LocalAppConfiguration.current.getCountryConfig().currencyCode()
        Text(listOfNotNull(service.completionDate ?: service.nextServiceDate, "${NumberFormats.formatNumber(service.currentKms)} ${stringResource(R.string.km)}", service.cost?.let { "${NumberFormats.formatNumber(it)} $currency" }).joinToString(" · "))
        if (onMarkDone != null) TextButton(onClick = onMarkDone, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.mark_service_as_completed)) }
        if (onDelete != null) TextButton(onClick = onDelete, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.delete_service)) }
    }
    HorizontalDivider(color = AppTheme.colors.divider)
}

/**
 * A car's service logs: its header once [serviceHistory] (the car) has loaded, the pages of logs
 * that [session] holds (each opens the service form), more pages as the end shows, and the
 * add-service button (app.dispatch.ScreenLambda kind 13: only once the logs are neither loading
 * nor failed and the car has loaded). An open service's mark-as-done button keeps it and opens
 * the mark-as-done sheet (app.maintenance.SetSelectionAction over its PendingItem; the sheet is
 * app.service.ui.showServiceActionDialog, its cost field filled from the service's cost rounded as
 * the tree's price dialog fills it); the sheet's done-at kilometres, cost (their thousands separators dropped) and picked day (today when
 * none is picked: the day it is marked) go to [onMarkDone] with the service's id; it closes
 * through ResetFlagsAction kind 1 (closed, nothing kept). A failed page of logs, or a car that
 * failed to load, offers a Retry ([onRefresh]). A log's "Delete service" asks to confirm
 * (showRemoveCarDialog with the delete-service texts, as app/carsearch/ServiceSheetContent's
 * delete dialog names them); the confirm hands the log's id to [onDelete].
 */
@Composable
fun ServiceDetailsScreen(
    session: LoadingState,
    serviceHistory: Result<*>,
    onEdit: () -> Unit,
    onNavigate: (MaintenanceService) -> Unit,
    onClose: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onDelete: (Int) -> Unit,
    onMarkDone: (Int, Int, Double?, LocalDate) -> Unit,
) {
    val car = (serviceHistory as? Success)?.data as? UserMaintenanceCar
    val selected = remember { mutableStateOf<Any?>(null) }
    val deleting = remember { mutableStateOf<MaintenanceService?>(null) }
    val markDoneOpen = remember { mutableStateOf<Any?>(false) }
    Column(Modifier.fillMaxSize()) {
        ScreenComponents.TitleBar(title = car?.let { carName(it, LocalLanguage.current) } ?: stringResource(R.string.my_maintenance), onBack = onClose)
        val logs = session.mutex.filterIsInstance<MaintenanceService>()
        LazyColumn(Modifier.weight(1f)) {
            items(logs, key = { it.id }) { service ->
                ServiceRow(service, Modifier.clickable { onNavigate(service) }, if (service.isCompleted) null else { { SetSelectionAction(PendingItem(service), selected, markDoneOpen, 0).invoke() } }) { deleting.value = service }
            }
            item {
                when (session.getUiState()) {
                    LoadStatus.LOADING, LoadStatus.LOADING_MORE, LoadStatus.REFRESHING -> CircularProgressIndicator(Modifier.padding(16.dp), color = AppTheme.colors.primary)
                    // A failed page; LoadingState.errorStates also holds NO_RESULT (no logs yet), which is no failure.
                    LoadStatus.ERROR_NO_INTERNET, LoadStatus.ERROR_SERVER, LoadStatus.LOADING_MORE_ERROR -> TextButton(onClick = onRefresh, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.retry)) }
                    // The end of the list is in view and the last page had items: ask the next.
                    LoadStatus.IDLE -> LaunchedEffect(logs.size) { onLoadMore() }
                    else -> {}
                }
                // The car failed to load (the add-service button and a log's form wait for it): Retry asks again.
                if (serviceHistory is Error && session.getUiState() !in setOf(LoadStatus.ERROR_NO_INTERNET, LoadStatus.ERROR_SERVER, LoadStatus.LOADING_MORE_ERROR)) {
                    TextButton(onClick = onRefresh, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.retry)) }
                }
            }
        }
        val status = session.getUiState()
        if (status != LoadStatus.ERROR_NO_INTERNET && status != LoadStatus.ERROR_SERVER && status != LoadStatus.LOADING && serviceHistory is Success) {
            SellerComponents.SecondaryButton(stringResource(R.string.add_service), onEdit, Modifier.fillMaxWidth().padding(16.dp))
        }
    }
    deleting.value?.let { log ->
        showRemoveCarDialog({ deleting.value = null }, { onDelete(log.id) }, R.string.this_will_remove_the_service_and_all_its_information_this_action_can_t_be_undone, R.string.delete_service, R.string.delete_service)
    }
    val service = selected.value as? MaintenanceService
    if (markDoneOpen.value == true && service != null) {
        showServiceActionDialog(runCatching { service.cost?.roundToInt()?.toString() }.getOrNull(), { ResetFlagsAction(markDoneOpen, selected, 1).invoke() }) { kms, cost, date ->
            // Thousands separators are dropped before parsing, "12,500" giving 12500 (ListingSheetContent kind 0).
            kms.replace(",", "").trim().toIntOrNull()?.let { onMarkDone(service.id, it, cost.replace(",", "").trim().toDoubleOrNull(), date?.let(LocalDate::parse) ?: LocalDate.now()) }
        }
    }
}

/** A labelled field that opens a picker when tapped. */
@Composable
fun PickerField(label: String, value: String?, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(label)
        Text(value.orEmpty())
    }
    HorizontalDivider(color = AppTheme.colors.divider)
}

/** The app's text field colours, not MaterialTheme's filler. */
@Composable
private fun fieldColors() = AppTheme.colors.let {
    OutlinedTextFieldDefaults.colors(focusedTextColor = it.textPrimary, unfocusedTextColor = it.textPrimary, focusedBorderColor = it.primary,
        unfocusedBorderColor = it.border, cursorColor = it.primary, focusedLabelColor = it.textSecondary, unfocusedLabelColor = it.textSecondary)
}

/** A number field, for kilometres and costs. */
@Composable
fun NumberField(label: String, value: String, onChange: (String) -> Unit) {
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        label = { Text(label) }, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        colors = fieldColors(),
    )
}

/**
 * The add/edit car form: make, model, year, trim (when the model has trims) and location each
 * open their picker (the car's names in the reader's language, as carName gives them); the total and daily kilometres are typed (OdometerField); save is enabled
 * once the make, model, year and total kilometres are set.
 */
@Composable
fun AddOrEditCarForm(
    state: AddOrEditCarUiState,
    isEditMode: Boolean,
    hasVariants: Boolean,
    isLoading: Boolean,
    onBack: () -> Unit,
    onMake: () -> Unit,
    onModel: () -> Unit,
    onYear: () -> Unit,
    onVariant: () -> Unit,
    onLocation: () -> Unit,
    onTotalKm: (String) -> Unit,
    onDailyKm: (String) -> Unit,
    onSave: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        ScreenComponents.TitleBar(title = stringResource(if (isEditMode) R.string.edit_car else R.string.add_your_car), onBack = onBack)
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            val language = LocalLanguage.current
            PickerField(stringResource(R.string.select_car), state.make?.labelFor(language), onMake)
            PickerField(stringResource(R.string.select_car_model), state.model?.labelFor(language), onModel)
            PickerField(stringResource(R.string.lbl_input_car_year), state.year?.toString(), onYear)
            if (hasVariants) PickerField(stringResource(R.string.select_car_trim), state.variant?.localizedLabel(language), onVariant)
            PickerField(stringResource(R.string.lbl_location), state.location?.localizedTitle(language), onLocation)
            NumberField(stringResource(R.string.total_km_driven_so_far), state.totalKmDriven?.toString().orEmpty(), onTotalKm)
            NumberField(stringResource(R.string.daily_driving_distance), state.kmsDrivenPerDay?.toString().orEmpty(), onDailyKm)
        }
        val valid = state.make != null && state.model != null && state.year != null && state.totalKmDriven != null
        SellerComponents.SecondaryButton(stringResource(if (isEditMode) R.string.update_my_car else R.string.add_your_car), onSave, Modifier.fillMaxWidth().padding(16.dp), valid, isLoading)
    }
}

/**
 * A search list of one picker's items: the query field, then the items that match it (or the
 * loading indicator); a tap selects one.
 */
@Composable
fun <T> SelectionList(title: String, query: String?, onQuery: ((String) -> Unit)?, items: Result<List<T>>, label: (T) -> String, onBack: () -> Unit, onSelect: (T) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        ScreenComponents.TitleBar(title = title, onBack = onBack)
        if (query != null && onQuery != null) {
            OutlinedTextField(query, onQuery, Modifier.fillMaxWidth().padding(16.dp), singleLine = true, colors = fieldColors())
        }
        when (items) {
            Loading -> CircularProgressIndicator(Modifier.padding(16.dp), color = AppTheme.colors.primary)
            is Error -> {}
            is Success -> LazyColumn {
                items(items.data) { item ->
                    Text(label(item), Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(16.dp))
                    HorizontalDivider(color = AppTheme.colors.divider)
                }
            }
        }
    }
}

/**
 * A date field: [date] under its label; a tap opens a date picker limited by DateRangeSelectable
 * to today onward ([fromToday]) or up to today, whose confirmed day goes to [onDate].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerField(date: LocalDate?, fromToday: Boolean, onDate: (LocalDate) -> Unit) {
    var open by remember { mutableStateOf(false) }
    PickerField(stringResource(R.string.select_date), date?.toString()) { open = true }
    if (open) {
        val picker = rememberDatePickerState(selectableDates = DateRangeSelectable(fromToday, !fromToday, LocalDate.now()))
        // The app's colours, not MaterialTheme's filler (the fill and the texts of the picker).
        val c = LocalAppColors.current
        val colors = DatePickerDefaults.colors(containerColor = c.background, titleContentColor = c.textPrimary, headlineContentColor = c.textPrimary, weekdayContentColor = c.textSecondary, subheadContentColor = c.textPrimary, navigationContentColor = c.textPrimary, yearContentColor = c.textPrimary, currentYearContentColor = c.accent, selectedYearContentColor = c.background, selectedYearContainerColor = c.accent, dayContentColor = c.textPrimary, disabledDayContentColor = c.textSecondary, selectedDayContentColor = c.background, selectedDayContainerColor = c.accent, todayContentColor = c.accent, todayDateBorderColor = c.accent, dividerColor = c.divider)
        DatePickerDialog({ open = false }, {
            TextButton({
                open = false
                picker.selectedDateMillis?.let { onDate(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()) }
            }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.confirm), color = c.accent) }
        }, colors = colors) { DatePicker(picker, colors = colors) }
    }
}

/**
 * The reminder and schedule choices, one row each as ServiceSheetContent variant 0 draws them:
 * every DateFilter under the tree's text, [selected] marked, not pickable while the form submits.
 */
@Composable
fun DateOptions(selected: DateFilter?, enabled: Boolean, onOption: (DateFilter) -> Unit) {
    DateFilter.entries.forEach { option ->
        val label = when (option) {
            DateFilter.Max3Months -> R.string.after_3_months
            DateFilter.Max6Months -> R.string.after_6_months
            DateFilter.Max12Months -> R.string.after_12_months
            DateFilter.SelectDate -> R.string.select_date
        }
        Row(Modifier.fillMaxWidth().selectable(option == selected, enabled) { onOption(option) }.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(option == selected, null, enabled = enabled, colors = RadioButtonDefaults.colors(selectedColor = AppTheme.colors.primary, unselectedColor = AppTheme.colors.outline))
            Text(stringResource(label))
        }
    }
}

/**
 * The add/edit service form over [AddOrEditServiceUiState] (ServiceOptionsList's fields but its
 * service type picker and reminder notes): its car header, the service's name, the completed
 * switch, the cost (of either kind of service), the mileage and next-service fields (with
 * NextServiceDueError's texts when the next mileage is not above the other), and the dates the
 * submit asks for. A completed service has its completion date and the next service's schedule:
 * an option counted from the completion date or a picked date (app.dispatch.SearchActionHandler
 * kinds 25 and 26, moved here), moved with a changed completion date (its kind 27). An open one
 * has its reminder: an option counted from today or a picked date (app.dispatch2.LambdaFunction
 * kinds 4 and 5, moved here). Each option is a DateOptions row. [onChange] gives each edit to
 * the form's state; its submit button (ServiceInfoContent variant 1, enabled once the form is
 * valid) calls [onSubmit]. A failed save is told in the form's snackbar (its error's message) and
 * cleared from the state, as the view model's reset clears it (SuspendDispatchLambda kind 1).
 */
@Composable
fun AddOrEditServiceForm(state: AddOrEditServiceUiState, onBack: () -> Unit, onChange: ((AddOrEditServiceUiState) -> AddOrEditServiceUiState) -> Unit, onSubmit: () -> Unit) {
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val failed = state.submitState as? Error
    LaunchedEffect(failed) { if (failed != null) { snackbar.currentSnackbarData?.dismiss(); scope.launch { snackbar.showSnackbar(failed.exception.message.orEmpty()) }; onChange { it.copy(submitState = null) } } }
    Box(Modifier.fillMaxSize()) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        CarHeader(null, state.isEditFlow, state.carName, state.carModelLogo, state.carMakeLogo, onBack)
        // The service's own name: an Other service with that name (app.dispatch.ActionFunctionAdapter kind 6).
        OutlinedTextField(
            state.serviceTypeOther.orEmpty(), { name -> onChange { it.copy(serviceType = ServiceType.Other, serviceTypeOther = name) } },
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), label = { Text(stringResource(R.string.service_name)) }, singleLine = true,
            colors = fieldColors(),
        )
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.mark_service_as_completed), Modifier.weight(1f))
            // In the app's colours, not MaterialTheme's filler (on which its thumb did not show on its track, on or off).
            val c = LocalAppColors.current
            Switch(state.isServiceCompleted, { done -> onChange { it.copy(isServiceCompleted = done) } }, colors = SwitchDefaults.colors(checkedThumbColor = c.background, checkedTrackColor = c.accent, uncheckedThumbColor = c.textSecondary, uncheckedTrackColor = c.background, uncheckedBorderColor = c.textSecondary))
        }
        // Both kinds of service ask for the cost (ServiceOptionsList's maintenance_service_cost_option).
        NumberField(stringResource(R.string.maintenance_service_cost), state.serviceCost) { value -> onChange { it.copy(serviceCost = value) } }
        if (state.isServiceCompleted) {
            NumberField(stringResource(R.string.service_done_at), state.serviceDoneAt) { value -> onChange { it.copy(serviceDoneAt = value) } }
            // Changing the completion date moves a relative due date with it, for example 3 months
            // after 10 January gives 10 April; a picked date is kept.
            DatePickerField(state.completionDate, false) { base -> onChange { s -> s.copy(completionDate = base, scheduleDate = when (s.scheduleOption) { DateFilter.Max3Months -> base.plusMonths(3); DateFilter.Max6Months -> base.plusMonths(6); DateFilter.Max12Months -> base.plusMonths(12); else -> s.scheduleDate }) } }
        } else {
            NumberField(stringResource(R.string.total_km_driven_so_far), state.currentKms) { value -> onChange { it.copy(currentKms = value) } }
        }
        NumberField(stringResource(R.string.km), state.nextServiceKms) { value -> onChange { it.copy(nextServiceKms = value) } }
        // NextServiceDueError's texts, shown when the next-service mileage is not above the done-at
        // (completed) or current (open) one: the check by which ServiceInfoContent keeps the submit off.
        val baseKms = (if (state.isServiceCompleted) state.serviceDoneAt else state.currentKms).toIntOrNull() ?: 0
        if (state.nextServiceKms.isNotBlank() && baseKms >= (state.nextServiceKms.toIntOrNull() ?: 0)) {
            Text(
                stringResource(if (state.isServiceCompleted) R.string.error_next_service_due_at_greater_than_service_done_at else R.string.error_next_service_due_at_greater_than_current_kms),
                Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error,
            )
        }
        if (state.isServiceCompleted) {
            DateOptions(state.scheduleOption, !state.isSubmitting) { option -> onChange { s ->
                    val completion = s.completionDate ?: LocalDate.now()
                    s.copy(shouldScheduleNextService = true, scheduleOption = option, scheduleDate = MaintenanceViewModel2.calculateDueDate(option, completion, s.scheduleDate))
                } }
            DatePickerField(state.scheduleDate, true) { date -> onChange { it.copy(shouldScheduleNextService = true, scheduleOption = DateFilter.SelectDate, scheduleDate = date) } }
        } else {
            DateOptions(state.reminderOption, !state.isSubmitting) { option ->
                onChange { state ->
                    val now = LocalDate.now()

                    val dueDate =
                        MaintenanceViewModel2.calculateDueDate(
                            option,
                            now,
                            state.reminderDate
                        )

                    state.copy(
                        shouldSetReminder = true,
                        reminderOption = option,
                        reminderDate = dueDate
                    )
                }
            }
            DatePickerField(state.reminderDate, true) { date -> onChange { it.copy(shouldSetReminder = true, reminderDate = date, reminderOption = DateFilter.SelectDate) } }
        }
        ServiceInfoContent(state, onSubmit, 1).invoke(currentComposer, 0)
    }
    SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter)) { Snackbar(it, containerColor = LocalAppColors.current.onBackground, contentColor = LocalAppColors.current.background) }
    }
}

/** The car year's input: the typed year, the error of its last check, and the confirm button. */
@Composable
fun YearInputScreen(value: String, error: String?, onValueChange: (String) -> Unit, onBack: () -> Unit, onConfirm: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        ScreenComponents.TitleBar(title = stringResource(R.string.lbl_input_car_year), onBack = onBack)
        NumberField(stringResource(R.string.lbl_input_car_year), value, onValueChange)
        if (error != null) Text(error, Modifier.padding(horizontal = 16.dp))
        SellerComponents.SecondaryButton(stringResource(R.string.confirm), onConfirm, Modifier.fillMaxWidth().padding(16.dp))
    }
}
