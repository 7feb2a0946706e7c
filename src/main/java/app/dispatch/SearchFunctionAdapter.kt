/*
 * Routes four-argument function references through one invoke, choosing the target by kind. Kinds
 * 0 and 1 cast the arguments and return CarSearchViewModel.buildSearchFlow's result. Every other
 * kind treats the receiver as MaintenanceSettingsViewModel, builds a maintenance repository
 * request and starts collecting it in that view model's scope, returning Unit.
 */
package app.dispatch

import androidx.lifecycle.viewModelScope
import app.builder.RequestBuilder
import app.carform.MaintenanceSettingsViewModel
import app.carform.MarkDoneLambda
import app.search.CarSearchViewModel
import app.search4.CarSelection
import core.model.enums.CarConditionEnum
import java.time.LocalDate
import kotlin.jvm.internal.FunctionReferenceImpl
import app.result.Result
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// One adapter class for several function references; kind selects the target.
class SearchFunctionAdapter(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function4<Any?, Any?, Any?, Any?, Any?> {
  /**
   * Arguments arrive untyped and are cast unchecked, so a mismatched argument throws
   * ClassCastException.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
    if (this.kind == 0) {
      val vm = receiver as CarSearchViewModel
      return vm.buildSearchFlow(
        p1 as CarConditionEnum,
        p2 as List<Triple<String, String, String>>,
        p3 as Map<String, Pair<String, String>>,
        p4 as List<CarSelection>
      )
    }
    if (this.kind == 1) {
      val vm = receiver as CarSearchViewModel
      return vm.buildSearchFlow(
        p1 as CarConditionEnum,
        p2 as List<Triple<String, String, String>>,
        p3 as Map<String, Pair<String, String>>,
        p4 as List<CarSelection>
      )
    }
    // Casting to Number before toInt accepts any boxed numeric type.
    val first = (p1 as Number).toInt()
    val second = (p2 as Number).toInt()
    val amount = p3 as Double?
    val date = p4 as LocalDate
    val vm3 = receiver as MaintenanceSettingsViewModel
    // The date goes in as LocalDate.toString, the ISO yyyy-MM-dd form, and amount may be null.
    val request = RequestBuilder.createRequest(
      vm3.maintenanceRepository,
      first,
      date.toString(),
      amount,
      second,
      null,
      902,
    )
    // Each emitted Result is passed to MarkDoneLambda; launchIn returns at once and collection
    // stops when viewModelScope is cancelled.
    request.onEach(MarkDoneLambda(vm3, null, 0) as suspend (Result<Unit>) -> Unit).launchIn(vm3.viewModelScope)
    return Unit
  }
}
