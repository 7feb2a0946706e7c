package app.maintenance

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.config.AppConfigurationProvider
import app.core.Dependencies
import app.listing5.SuspendDispatcher
import app.result.Loading
import app.result.Result
import app.result.Success
import app.search.FlowIndexSwitch
import core.network.error.ApiCaller
import dagger.hilt.internal.GeneratedComponentManager
import data.maintenance.MaintenanceCarsResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import retrofit2.Retrofit

/** The maintenance home's one error message (app.dispatch.ActionRunner kind 6: at most five cars). */
enum class MaintenanceError { LIMIT_EXCEEDED_ERROR }

/**
 * The maintenance home (MaintenanceRoute): the user's cars, loaded when the screen opens and again
 * on [retry], and the error shown once, such as the five-car limit on an add.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MaintenanceHomeViewModel(
    private val service: MaintenanceCarsService,
    private val apiCaller: ApiCaller,
) : ViewModel() {
    private val reloads = MutableStateFlow(0)

    private val cars = MutableStateFlow<Result<MaintenanceCarsResult>>(Loading)

    /** Loading, then the cars (SuspendDispatcher kind 13's MaintenanceCarsResult), or the call's Error. */
    val carsState: StateFlow<Result<MaintenanceCarsResult>> = cars

    init {
        @Suppress("UNCHECKED_CAST")
        reloads.flatMapLatest {
            flow<Any?> {
                val answer = flow<Any?> {
                    emit(Loading)
                    emit(apiCaller.execute { service.getUserMaintenanceCars() })
                }
                answer.collect(SuspendDispatcher(this, 13))
            }
        }.onEach { cars.value = it as Result<MaintenanceCarsResult> }.launchIn(viewModelScope)
    }

    val error = mutableStateOf<MaintenanceError?>(null)

    fun retry() {
        reloads.update { it + 1 }
    }

    fun showError(error: MaintenanceError?) {
        this.error.value = error
    }

    /**
     * Removes the car [carId] (app.dispatch2.MaintenanceEffectLambda kind 0: the request, its
     * answer through FlowIndexSwitch 15). Once removed, the car leaves the loaded cars by its id and
     * their total drops by one, never below zero (app.jobs.ContinuationTask kind 8); a failed
     * removal leaves them as they are.
     */
    fun removeCar(carId: Int) {
        FlowIndexSwitch(flow { emit(Loading); emit(apiCaller.execute { service.deleteUserMaintenanceCar(carId) }) }, 15).onEach { result ->
            if (result is Success<*>) cars.update { current ->
                if (current is Success) Success(current.data.copy(cars = current.data.cars.filter { it.id != carId }, totalCount = (current.data.totalCount - 1).coerceAtLeast(0))) else current
            }
        }.launchIn(viewModelScope)
    }

    companion object {
        /**
         * Builds the view model from the application's singleton component, as the generated
         * factories build the maintenance repository's service: the shared Retrofit on the
         * country's API host.
         */
        fun factory(context: Context): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val app = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as Dependencies
                val retrofit = (app.retrofitInstance.get() as Retrofit).newBuilder()
                    .baseUrl((app.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().apiBaseUrl())
                    .build()
                MaintenanceHomeViewModel(retrofit.create(MaintenanceCarsService::class.java), app.apiCaller.get() as ApiCaller)
            }
        }
    }
}
