package app.carform

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import core.errors.NoDataFoundException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import location.Location2
import data.maintenance.MaintenanceService
import data.maintenance.UserMaintenanceCar
import app.builder.RequestBuilder
import domain.make.Make
import app.catalog.ModelCatalog
import model.Model
import app.model.ModelRepository
import app.dispatch.TypedBundleAdapter
import app.result.Result
import app.result.Error
import app.result.Loading
import app.result.Success
import app.dispatch2.AddOrEditMaintenanceCarRoute
import app.variant.model.Variant
import app.userdata.UserListRepository
import java.util.Calendar
import kotlin.reflect.KProperty1
import kotlin.reflect.typeOf

class AddOrEditServiceViewModel(
    savedStateHandle: SavedStateHandle,
    private val makeRepository: ModelCatalog,
    private val modelRepository: ModelRepository,
    val variantRepository: UserListRepository,
    val maintenanceRepository: RequestBuilder
) : ViewModel() {

    // Nav types for the route's custom argument types
    private val args: AddOrEditMaintenanceCarRoute? =
        runCatching {
            savedStateHandle.toRoute<AddOrEditMaintenanceCarRoute>(
                typeMap = mapOf(
                    typeOf<UserMaintenanceCar?>() to TypedBundleAdapter(Json, 21),
                    typeOf<Make>() to TypedBundleAdapter(Json, 22),
                    typeOf<Model>() to TypedBundleAdapter(Json, 23),
                    typeOf<Variant>() to TypedBundleAdapter(Json, 24),
                    typeOf<Location2>() to TypedBundleAdapter(Json, 25),
                    typeOf<MaintenanceService>() to TypedBundleAdapter(Json, 26)
                )
            )
        }.getOrNull()

    /**
     * A non-null car means the form was opened to edit; its fields seed the initial state below.
     */
    val existingCar: UserMaintenanceCar? = args?.userMaintenanceCar

    private val _carInfo = MutableStateFlow(
        AddOrEditCarUiState(
            make = existingCar?.make,
            model = existingCar?.model,
            variant = existingCar?.variant,
            year = existingCar?.year,
            totalKmDriven = existingCar?.kmsDriven,
            kmsDrivenPerDay = existingCar?.avgDailyKms,
            location = existingCar?.location
        )
    )
    val carInfo: MutableStateFlow<AddOrEditCarUiState> = _carInfo

    private val _makeQuery = MutableStateFlow("")
    private val _modelQuery = MutableStateFlow("")
    private val _variantQuery = MutableStateFlow("")

    /** The make, model and trim pickers' search texts (a new make clears the last two). */
    val makeSearchText: StateFlow<String> get() = _makeQuery
    val modelSearchText: MutableStateFlow<String> get() = _modelQuery
    val variantSearchText: MutableStateFlow<String> get() = _variantQuery

    private val _isLoading = MutableStateFlow(false)
    /** Whether the car form's save (an add or an update) is under way. */
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** The id of the car once the form has saved it (added or updated); null until then. */
    val saveCarResult = MutableStateFlow<Int?>(null)

    private val _selectedVariant = MutableStateFlow<Variant?>(null)
    val selectedVariant: StateFlow<Variant?> = _selectedVariant.asStateFlow()

    private val popularMakes = flow { emit(makeRepository.fetchPopularMakes()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)

    val makes = makeRepository.observeMakes()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = Loading
        )

    /**
     * distinctUntilChanged keeps edits to unrelated fields from restarting the model fetches
     * downstream.
     */
    val selectedMake: StateFlow<Make?> = carInfo
        .map { it.make }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val selectedModel: StateFlow<Model?> = carInfo
        .map { it.model }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    @OptIn(ExperimentalCoroutinesApi::class)
    private val popularModels = selectedMake
        .flatMapLatest { make -> modelRepository.fetchPopularModelsForMake(make) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)

    /** Models for selected make */
    @OptIn(ExperimentalCoroutinesApi::class)
    val models = selectedMake
        .flatMapLatest { make -> modelRepository.fetchModelsForMake(make) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)

    /**
     * Variants depend on both model and year; the pair is deduplicated so other field edits do not
     * refetch.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val variants: StateFlow<List<Variant>> = carInfo
        .map { it.model to it.year }
        .distinctUntilChanged()
        .mapLatest { (model, year) -> variantRepository.fetchVariantsForModel(model, year) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    @OptIn(ExperimentalCoroutinesApi::class)
    val hasVariants: StateFlow<Boolean> = variants
        .mapLatest { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Recomputed whenever the query, popular list or full list changes; the initial value is an
     * empty search state until the first emission.
     */
    val makeSearchState = combine(_makeQuery, popularMakes, makes) { query, popular, all ->
        SearchUiState(
            popular = filterOrEmpty(popular, query),
            results = filterResult(all, query, Make::label)
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SearchUiState())

    val modelSearchState = combine(_modelQuery, popularModels, models) { query, popular, all ->
        SearchUiState(
            popular = filterOrEmpty(popular, query),
            results = filterResult(all, query, Model::label)
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SearchUiState())

    /**
     * Variants have no popular section, so only the filtered full list is exposed.
     */
    val variantSearchState = combine(_variantQuery, variants) { query, list ->
        SearchUiState(results = filterByQuery(list, query, Variant::label))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SearchUiState())


    fun setMakeQuery(query: String) {
        _makeQuery.value = query
    }


    fun setModelQuery(query: String) {
        _modelQuery.value = query
    }

    /**
     * Year is held as text so the field can show raw input and an error separately from the
     * numeric year in carInfo.
     */
    private val _yearInput = MutableStateFlow(
        YearInputUiState(
            year = existingCar?.year?.toString().orEmpty(),
            errorMessage = null
        )
    )
    val yearState: StateFlow<YearInputUiState> = _yearInput.asStateFlow()
    val yearInput: MutableStateFlow<YearInputUiState> get() = _yearInput

    /**
     * Upper bound is one past the current calendar year, e.g. 2025 when the device clock reads
     * 2024.
     */
    val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR) + 1
    val minYear: Int = 1950

    fun setYear(value: Int) {
        // Changing the year clears the chosen variant, because the variant list is refetched for
        // the new model and year pair.
        _carInfo.update { it.copy(variant = null, year = value) }
        _yearInput.update { it.copy(year = value.toString(), errorMessage = null) }
        // The variant query is reset so the old search text does not filter the freshly loaded
        // variant list.
        _variantQuery.value = ""
    }

    /** The add's result: loading while it runs; once saved, the car's id. */
    fun handleAddResult(result: Result<UserMaintenanceCar>) {
        _isLoading.value = result is Loading
        if (result is Success) saveCarResult.value = result.data.id
    }

    /** The update's result, kept as an add's is. */
    fun handleUpdateResult(result: Result<UserMaintenanceCar>) = handleAddResult(result)




    /**
     * Helper function to return the list from a repository while the query is blank, or a defined state (empty or loading).
     *
     * @param result The current state from the repository.
     * @param query The user's search input.
     * @return An updated [Result] containing the unfiltered list or an empty list.
     */
    private fun <T> filterOrEmpty(
        result: Result<List<T>>,
        query: String
    ): Result<List<T>> {
        return when (result) {
            is Success -> {
                val data = result.data
                // Popular items show only while the query is blank; any typed text hides them so
                // only the full filtered results remain.
                val filteredData = if (query.isBlank() && data.isNotEmpty()) {
                    data
                } else {
                    emptyList()
                }
                Success(filteredData)
            }

            is Error -> {
                // A failed popular fetch is downgraded to an empty success, so the popular section
                // disappears instead of surfacing an error.
                Success(emptyList())
            }

            Loading -> Loading
        }
    }

    private fun <T> filterResult(
        result: Result<List<T>>,
        query: String,
        selector: KProperty1<T, String>
    ): Result<List<T>> {
        // Only successful lists are filtered; errors and loading pass through unchanged.
        return when (result) {


            is Success -> filterByQuery(result.data, query, selector)

            is Error   -> result

            Loading -> Loading

        }
    }

    /**
     * Filters a list of generic items based on a query string, matching against a string property extracted by [selector].
     *
     * @param T The type of data in the list, e.g., 'Model'.
     * @param data The raw list of data.
     * @param query The user's search input.
     * @param selector The string property of the object to filter on (e.g., Model::label).
     * @return A [Result] containing the list of matching items, or an error when nothing matches.
     */
    private fun <T> filterByQuery(
        data: List<T>,
        query: String,
        selector: KProperty1<T, String>
    ): Result<List<T>> {
        // A blank query returns every item; otherwise the match is a case-insensitive substring on
        // the selected property.
        val matches = if (query.isBlank()) {
            data
        } else {
            data.filter { item ->
                selector.get(item).contains(query, ignoreCase = true)
            }
        }
        // An empty match list becomes an error rather than an empty success, so a query with no
        // hits reports NoDataFoundException.
        return if (matches.isNotEmpty()) Success(matches) else Error(NoDataFoundException())
    }


}
