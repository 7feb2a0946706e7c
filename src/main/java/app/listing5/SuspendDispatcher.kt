/*
 * Wraps a downstream collector and reshapes each value it receives before passing it on, with the
 * transformation chosen once by the caseIndex given at construction. Most branches cast the value
 * to a Result, forward Loading unchanged, rebuild Error around the same exception, and map the
 * Success payload to Unit, a string or domain models. The other branches filter values, wrap them
 * in Success, pick an item index, or read a Boolean from Preferences. Each caseIndex must be
 * paired with a flow of the matching type, or the value fails at the cast or when its payload is
 * read.
 */
package app.listing5

import androidx.datastore.preferences.core.Preferences
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import service.maintenance.model.MaintenanceLogsResponseDto
import service.maintenance.model.UserMaintenanceCarResponseDto
import service.maintenance.model.UserMaintenanceCarsResponseDto
import data.maintenance.MaintenanceCarsResult
import data.maintenance.MaintenanceService
import data.maintenance.UserMaintenanceCar
import kotlinx.coroutines.flow.FlowCollector
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import okhttp3.ResponseBody
import app.listing6.toCategoryModel
import app.listing6.toCityModel
import app.listing6.toDistrictModel
import app.listing6.toPostModel
import app.listing6.toRegionModel
import generatedescription.AutoDescriptionResponseDto
import app.coroutine3.FeedbackPreferences

/**
 * Collector that transforms each incoming value according to [caseIndex]
 * and forwards the result to [next].
 */
public class SuspendDispatcher(val next: FlowCollector<Any?>, val caseIndex: Int) :
    FlowCollector<Any?> {
  /**
   * Every branch except 5 and 6 forwards exactly one value per input; those two may forward
   * nothing.
   */
  override suspend fun emit(value: Any?) {
    when (caseIndex) {
      0 -> {
        // The cast checks only that the value is a Result, because the type argument is erased, so
        // the payload type is trusted until data is read.
        val state = value as Result<AutoDescriptionResponseDto>
        val result = when (state) {
          // Loading is a single object and passes as is, while Error is rebuilt so the downstream
          // Result carries the new payload type.
          Loading -> Loading
          is Error -> Error(state.exception)
          is Success -> {
            val data = state.data
            // A null description becomes an empty string, so Success always holds a non-null
            // String.
            val description = data.description ?: ""
            Success(description)
          }
        }
        next.emit(result)
      }
      1 -> {
        val state = value as Result<ResponseBody>
        val result = when (state) {
          Loading -> Loading
          is Error -> Error(state.exception)
          is Success -> {
            val body = state.data
            // The body is read but not used, so downstream only learns that the call succeeded,
            // through Unit.
            Success(Unit)
          }
        }
        next.emit(result)
      }
      2 -> {
        // Cases 2 to 4 do the same thing: they wrap the raw value without any cast, so any value,
        // including null, is accepted.
        next.emit(Success(value))
      }
      3 -> {
        next.emit(Success(value))
      }
      4 -> {
        next.emit(Success(value))
      }
      5 -> {
        // Only true is forwarded and false is dropped, so downstream sees a stream of true values.
        // A null or non-Boolean value throws at the cast.
        if (value as Boolean) { next.emit(value) }
      }
      6 -> {
        // Layouts with no visible items are dropped.
        if ((value as LazyListLayoutInfo).visibleItemsInfo.isNotEmpty()) { next.emit(value) }
      }
      7 -> {
        // Cases 7 to 10 are identical: the success payload is dropped and replaced with Unit.
        val state = value as Result<UserMaintenanceCarsResponseDto>
        val result = when (state) {
          Loading -> Loading
          is Error -> Error(state.exception)
          is Success -> {
            val response = state.data
            Success(Unit)
          }
        }
        next.emit(result)
      }
      8 -> {
        val state = value as Result<UserMaintenanceCarsResponseDto>
        val result = when (state) {
          Loading -> Loading
          is Error -> Error(state.exception)
          is Success -> {
            val response = state.data
            Success(Unit)
          }
        }
        next.emit(result)
      }
      9 -> {
        val state = value as Result<UserMaintenanceCarsResponseDto>
        val result = when (state) {
          Loading -> Loading
          is Error -> Error(state.exception)
          is Success -> {
            val response = state.data
            Success(Unit)
          }
        }
        next.emit(result)
      }
      10 -> {
        val state = value as Result<UserMaintenanceCarsResponseDto>
        val result = when (state) {
          Loading -> Loading
          is Error -> Error(state.exception)
          is Success -> {
            val response = state.data
            Success(Unit)
          }
        }
        next.emit(result)
      }
      11 -> {
        val state = value as Result<MaintenanceLogsResponseDto>
        val result = when (state) {
          Loading -> Loading
          is Error -> Error(state.exception)
          is Success -> {
            val response = state.data
            val logs = response.logs
            val services = if (logs != null) {
              // The list is presized to logs.size when logs is a Collection and to 10 otherwise;
              // this is only an initial capacity, and the list grows as needed.
              val destination = ArrayList<MaintenanceService>(if (logs is Collection<*>) logs.size else 10)
              for(item in logs) {
                destination.add(item.toPostModel())
              }
              destination
            } else {
              // Null logs give an empty list, not an Error.
              emptyList()
            }
            Success(services)
          }
        }
        next.emit(result)
      }
      12 -> {
        val state = value as Result<UserMaintenanceCarResponseDto>
        val result = when (state) {
          Loading -> Loading
          is Error -> Error(state.exception)
          is Success -> {
            val response = state.data
            val car = response.car
            // Missing numbers default to 0 and missing nested objects stay null, so a null car
            // still yields a UserMaintenanceCar with id 0.
            val userCar = UserMaintenanceCar(car?.id ?: 0,
                car?.make?.let{ it.toCityModel() },
                car?.model?.let{ it.toRegionModel() },
                car?.variant?.let{ it.toDistrictModel() },
                car?.year ?: 0,
                car?.kmsDriven ?: 0,
                car?.avgDailyKms ?: 0,
                car?.location?.let{ it.toCategoryModel() },
                car?.totalServicesCount ?: 0,
                car?.nearestService?.let{ it.toPostModel() },
                car?.manualMakeModel)
            Success(userCar)
          }
        }
        next.emit(result)
      }
      13 -> {
        val state = value as Result<UserMaintenanceCarsResponseDto>
        val result = when (state) {
          Loading -> Loading
          is Error -> Error(state.exception)
          is Success -> {
            val response = state.data
            val pagination = response.pagination
            val cars = response.cars
            val userCars = if (cars != null) {
              // The presizing follows the same rule as the logs list in case 11.
              val destination = ArrayList<UserMaintenanceCar>(if (cars is Collection<*>) cars.size else 10)
              for(item in cars) {
                destination.add(
                    UserMaintenanceCar(item.id ?: 0,
                    item.make?.let{ it.toCityModel() },
                    item.model?.let{ it.toRegionModel() },
                    item.variant?.let{ it.toDistrictModel() },
                    item.year ?: 0,
                    item.kmsDriven ?: 0,
                    item.avgDailyKms ?: 0,
                    item.location?.let{ it.toCategoryModel() },
                    item.totalServicesCount ?: 0,
                    item.nearestService?.let{ it.toPostModel() },
                    item.manualMakeModel))
              }
              destination
            } else {
              emptyList()
            }
            // With pagination null, the counts default to 0 but currentPage defaults to 1, giving
            // (cars, 0, 0, 1).
            Success(MaintenanceCarsResult(userCars, pagination?.totalCount ?: 0, pagination?.totalPages ?: 0, pagination?.currentPage ?: 1))
          }
        }
        next.emit(result)
      }
      14 -> {
        val state = value as Result<MaintenanceLogsResponseDto>
        val result = when (state) {
          Loading -> Loading
          is Error -> Error(state.exception)
          is Success -> {
            val response = state.data
            // Cases 14 and 15 also reduce a successful response to Unit.
            Success(Unit)
          }
        }
        next.emit(result)
      }
      15 -> {
        val state = value as Result<UserMaintenanceCarsResponseDto>
        val result = when (state) {
          Loading -> Loading
          is Error -> Error(state.exception)
          is Success -> {
            val response = state.data
            Success(Unit)
          }
        }
        next.emit(result)
      }
      16 -> {
        // Items with an index below 2 are dropped, and of the rest the one with the smallest offset
        // wins.
        // Emits null when the list is empty or nothing passes the filter, so the receiver must
        // accept null.
        val index = (value as List<LazyListItemInfo>).filter{ item -> item.index >= 2 }.minByOrNull{ it.offset }?.index
        // For example, items with indices 0, 1, 2 and 3 at offsets -50, 0, 120 and 300 keep
        // indices 2 and 3, and offset 120 is the smallest, so 2 is emitted.
        next.emit(index)
      }
      18 -> {
        // A missing key or a null stored value gives false. A stored value that is not a Boolean
        // throws at the cast.
        val submitted = ((value as Preferences)[FeedbackPreferences.submittedKey] as Boolean?) ?: false
        next.emit(submitted)
      }
      else -> {
        // Every caseIndex not listed above, including 17, lands here and reads showBannerKey, also
        // defaulting to false.
        val showBanner = ((value as Preferences)[FeedbackPreferences.showBannerKey] as Boolean?) ?: false
        next.emit(showBanner)
      }
    }
  }
}
