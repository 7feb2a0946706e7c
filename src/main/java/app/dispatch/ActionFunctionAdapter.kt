package app.dispatch

import app.ads.ui.OfferDetailViewModel
import app.carform.MaintenanceViewModel2
import app.core.MainViewModel
import app.favorites2.FavoritesViewModel
import app.home.HomeViewModel
import app.listing.ListingModel
import app.search.CarSearchViewModel
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import data.maintenance.ServiceType
import feedback.CheckoutViewModel
import feedback.IssueType
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

// One adapter class for several function references; kind selects the target.
class ActionFunctionAdapter(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
  /**
   * Any kind outside 0..10 falls through to the favorites tracking at the end.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    if (this.kind == 0) {
      val action = p1 as MetricActionEnum
      val listing = p2 as ListingModel
      val vm = receiver as CarSearchViewModel
      vm.solvelorRepository.recordListings(
        listOf(listing),
        action,
        MetricSourceEnum.SEARCH,
        MetricEntityEnum.PHONE,
        null,
      )
      return Unit
    }
    if (this.kind == 1) {
      val link = p1 as String
      val flag = p2 as Boolean
      val vm3 = receiver as MainViewModel
      // Kinds 1 and 2 call the same method.
      return vm3.handleDeepLink(link, flag)
    }
    if (this.kind == 2) {
      val link = p1 as String
      val flag = p2 as Boolean
      val vm4 = receiver as MainViewModel
      return vm4.handleDeepLink(link, flag)
    }
    if (this.kind == 3) {
      val issueType = p1 as IssueType
      val text = p2 as String
      val vm11 = receiver as CheckoutViewModel
      // Replaces both the step (a Comment headed by the issue's title, created with false) and
      // the issue type in one atomic update.
      vm11.onIssueSelected(issueType, text)
      return Unit
    }
    // Kinds 4 (kotlinx.serialization's JsonElementMarker.readIfAbsent) and 5 (firebase-sessions'
    // session comparison) were library internals that nothing of the app builds.
    if (this.kind == 6) {
      val type = p1 as ServiceType
      val otherName = p2 as String?
      val vm14 = receiver as MaintenanceViewModel2
      vm14.uiState.update { prev ->
        prev.copy(
          serviceType = type,
          serviceTypeOther = if (type == ServiceType.Other) otherName else null,
        )
      }
      return Unit
    }
    // Kinds 7 and 8 (references to a DataStore's suspend updateData) were datastore internals
    // that nothing of the app builds.
    if (this.kind == 9) {
      val action = p1 as MetricActionEnum
      val listing = p2 as ListingModel
      val vm20 = receiver as HomeViewModel
      vm20.solvelorRepository.recordListings(
        listOf(listing),
        action,
        MetricSourceEnum.HOME,
        MetricEntityEnum.PHONE,
        null,
      )
      return Unit
    }
    if (this.kind == 10) {
      val action = p1 as MetricActionEnum
      val listing = p2 as ListingModel
      val vm22 = receiver as OfferDetailViewModel
      vm22.solvelorRepository.recordListings(
        listOf(listing),
        action,
        MetricSourceEnum.DETAILS,
        MetricEntityEnum.PHONE,
        vm22.deepLinkCountryCode,
      )
      return Unit
    }
    // Kinds 11 and 12 (compose-foundation's FocusableNode.onFocusStateChange) were library
    // internals that nothing of the app builds.
    val action = p1 as MetricActionEnum
    val listing = p2 as ListingModel
    val vm28 = receiver as FavoritesViewModel
    vm28.solvelorRepository.recordListings(
      listOf(listing),
      action,
      MetricSourceEnum.FAVORITES,
      MetricEntityEnum.PHONE,
      null,
    )
    return Unit
  }
}
