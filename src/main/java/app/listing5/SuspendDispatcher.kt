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
import app.listing6.ListingComposables
import generatedescription.AutoDescriptionResponseDto
import z4.a1
import z4.d_2
import z4.f0_2
import z4.p0_2
import z4.q0_2
import z4.z0
import app.coroutine3.FeedbackPreferences

/**
 * Collector that transforms each incoming value according to [caseIndex]
 * and forwards the result to [next].
 */
public class SuspendDispatcher(val next: FlowCollector<Any?>, val caseIndex: Int) :
    FlowCollector<Any?> {
  /**
   * Each input is cast to the type its case expects, so a value of another type throws
   * ClassCastException here instead of being forwarded.
   */
  override suspend fun emit(value: Any?) {
    when (caseIndex) {
      0 -> {
        val state = value as Result<AutoDescriptionResponseDto>
        val result = when (state) {
          Loading -> Loading
          is Error -> Error(state.exception)
          is Success -> {
            val data = state.data
            // A null description is sent on as an empty string, so Success here always carries a
            // non-null String.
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
            // Only success matters to the receiver, so the body is reduced to Unit. Loading and
            // Error pass through with the same exception.
            Success(Unit)
          }
        }
        next.emit(result)
      }
      2 -> {
        // Cases 2, 3 and 4 wrap the raw value in Success without checking its type.
        next.emit(Success(value))
      }
      3 -> {
        next.emit(Success(value))
      }
      4 -> {
        next.emit(Success(value))
      }
      5 -> {
        // Only true is forwarded. A false value is dropped, so the receiver never sees it.
        if (value as Boolean) { next.emit(value) }
      }
      6 -> {
        // Layouts with no visible items are dropped.
        if ((value as LazyListLayoutInfo).visibleItemsInfo.isNotEmpty()) { next.emit(value) }
      }
      7 -> {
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
            // A null logs list maps to an empty list. Otherwise each log goes through toPostModel
            // in its original order.
            val services = if (logs != null) {
              val destination = ArrayList<MaintenanceService>(if (logs is Collection<*>) logs.size else 10)
              for(item in logs) {
                destination.add(ListingComposables.toPostModel(item))
              }
              destination
            } else {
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
            // When car is null, every numeric field falls back to 0 and every nested model to
            // null, so a Success always holds a UserMaintenanceCar even for an empty response.
            val userCar = UserMaintenanceCar(car?.id ?: 0,
                car?.make?.let{ ListingComposables.toCityModel(it) },
                car?.model?.let{ ListingComposables.toRegionModel(it) },
                car?.variant?.let{ ListingComposables.toDistrictModel(it) },
                car?.year ?: 0,
                car?.kmsDriven ?: 0,
                car?.avgDailyKms ?: 0,
                car?.location?.let{ ListingComposables.toCategoryModel(it) },
                car?.totalServicesCount ?: 0,
                car?.nearestService?.let{ ListingComposables.toPostModel(it) },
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
            // A null cars list becomes an empty list, so a Success here never carries null.
            val userCars = if (cars != null) {
              // The size of a Collection is used as the initial capacity, and any other Iterable
              // starts at 10. This only affects allocation, not the result.
              val destination = ArrayList<UserMaintenanceCar>(if (cars is Collection<*>) cars.size else 10)
              for(item in cars) {
                destination.add(
                    UserMaintenanceCar(item.id ?: 0,
                    item.make?.let{ ListingComposables.toCityModel(it) },
                    item.model?.let{ ListingComposables.toRegionModel(it) },
                    item.variant?.let{ ListingComposables.toDistrictModel(it) },
                    item.year ?: 0,
                    item.kmsDriven ?: 0,
                    item.avgDailyKms ?: 0,
                    item.location?.let{ ListingComposables.toCategoryModel(it) },
                    item.totalServicesCount ?: 0,
                    item.nearestService?.let{ ListingComposables.toPostModel(it) },
                    item.manualMakeModel))
              }
              destination
            } else {
              emptyList()
            }
            // If pagination is missing, the counts default to 0 and currentPage to 1. For example,
            // a response with no pagination and three cars gives a result with 3 cars, totalCount
            // 0, totalPages 0 and currentPage 1.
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
        next.emit(index)
      }
      17 -> {
        // Only a d_2 state forwards a value. A q0_2 state rethrows its stored exception, and the
        // other three states end the flow with IllegalStateException.
        val state = value as z0<Boolean>
        when (state) {
          is q0_2 -> throw state.b
          is d_2 -> {
            val data = state.b
            next.emit(data)
          }
          is f0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
          is a1 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
          is p0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
      }
      18 -> {
        // A missing key reads as false, so a user with no stored preference is treated as not
        // having submitted.
        val submitted = ((value as Preferences)[FeedbackPreferences.submittedKey] as Boolean?) ?: false
        next.emit(submitted)
      }
      else -> {
        // Every caseIndex from 19 upward also lands here. A missing banner key gives false, so the
        // banner stays hidden by default.
        val showBanner = ((value as Preferences)[FeedbackPreferences.showBannerKey] as Boolean?) ?: false
        next.emit(showBanner)
      }
    }
  }
}
