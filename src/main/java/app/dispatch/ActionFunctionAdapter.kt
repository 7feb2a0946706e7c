package app.dispatch

import app.ads.ui.OfferDetailViewModel
import app.carform.MaintenanceViewModel2
import app.compose2.FocusEventNode
import app.core.MainViewModel
import app.coroutine.CoroutineTask
import app.favorites2.FavoritesViewModel
import app.flow3.FocusHost
import app.home.HomeViewModel
import app.listing.ListingModel
import app.search.CarSearchViewModel
import app.storage.ObserverLambda
import androidx.compose.ui.focus.FocusState
import app.ui.lambda.FocusedState
import callbacks.ReadCallback
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import data.maintenance.ServiceType
import datastore.DataStoreExt
import feedback.CheckoutViewModel
import feedback.Comment
import feedback.IssueType
import home.flow.FlowJob
import home.flow.FlowJobRelease
import json.ElementPresence
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import androidx.appcompat.widget.ViewUtils
import proto.ProtoValues
import session.SessionData
import store.DataStoreOwner
import tracking.toTrackingModel
import ui.animation.FocusHandle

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
   * Any kind outside 0..12 falls through to the favorites tracking at the end.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    if (this.kind == 0) {
      val action = p1 as MetricActionEnum
      val listing = p2 as ListingModel
      val vm = receiver as CarSearchViewModel
      vm.metricRepository.track(
        listing.toTrackingModel(),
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
      // Replaces both comment and issue type in one atomic update; the Comment is created with
      // false.
      vm11.uiState.update { prev -> prev.copy(comment = Comment(text, false), issueType = issueType) }
      return Unit
    }
    if (this.kind == 4) {
      val descriptor = p1 as SerialDescriptor
      val index = (p2 as Number).toInt()
      val presence = receiver as ElementPresence
      // A missing element is read as null only if it is required and nullable.
      val isUnmarkedNull = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
      presence.isUnmarkedNull = isUnmarkedNull
      return isUnmarkedNull
    }
    if (this.kind == 5) {
      return ProtoValues.isSameSession(p1 as SessionData, p2 as SessionData)
    }
    if (this.kind == 6) {
      val type = p1 as ServiceType
      val otherName = p2 as String?
      val vm14 = receiver as MaintenanceViewModel2
      vm14.uiState.update { prev ->
        prev.copy(
          serviceType = type,
          otherServiceName = if (type == ServiceType.Other) otherName else null,
        )
      }
      return Unit
    }
    if (this.kind == 7) {
      val block = p1 as (Any?) -> Any?
      val completion = p2 as Continuation<Any?>
      // Kinds 7 and 8 share this suspend call; completion is the caller's continuation, and the
      // result may be a suspension marker.
      return DataStoreExt.collectState(completion, receiver as DataStoreOwner, block)
    }
    if (this.kind == 8) {
      val block = p1 as (Any?) -> Any?
      val completion = p2 as Continuation<Any?>
      return DataStoreExt.collectState(completion, receiver as DataStoreOwner, block)
    }
    if (this.kind == 9) {
      val action = p1 as MetricActionEnum
      val listing = p2 as ListingModel
      val vm20 = receiver as HomeViewModel
      vm20.metricRepository.track(
        listing.toTrackingModel(),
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
      vm22.metricRepository.track(
        listing.toTrackingModel(),
        action,
        MetricSourceEnum.DETAILS,
        MetricEntityEnum.PHONE,
        vm22.deepLinkCountryCode,
      )
      return Unit
    }
    if (this.kind == 11) {
      val previous = p1 as FocusState
      val current = p2 as FocusState
      val node = receiver as FocusHost
      // Nothing happens for a detached node or when the focused flag did not change.
      if (node.isAttached) {
        val focused = (current as FocusedState).isFocused
        if (focused != (previous as FocusedState).isFocused) {
          node.onFocusChanged?.invoke(focused)
          if (focused) {
            node.scope().launch(block = CoroutineTask(node, null, 26))
            val handleRef = Ref.ObjectRef<FocusHandle?>()
            // The handle is filled in by the callback during the read; it stays null if the
            // callback never sets it.
            ViewUtils.observeReads(node, ObserverLambda(8, handleRef, node))
            val handle = handleRef.element
            handle?.activate()
            node.focusRequest = handle
            val bounds = node.boundsNode
            // Focus is refreshed only when the bounds node exists and is attached.
            if (bounds != null && bounds.node().isAttached) {
              node.refreshFocus()
            }
          } else {
            node.focusRequest?.deactivate()
            node.focusRequest = null
            node.refreshFocus()
          }
          ViewUtils.invalidateNode(node)
          val holder = node.flowHolder
          if (holder != null) {
            if (focused) {
              val existing = node.flowJob
              // Any previous job is released before a new one is emitted, so at most one is held.
              if (existing != null) {
                node.emitInteraction(holder, FlowJobRelease(existing))
                node.flowJob = null
              }
              val job = FlowJob()
              node.emitInteraction(holder, job)
              node.flowJob = job
            } else {
              val existing = node.flowJob
              if (existing != null) {
                node.emitInteraction(holder, FlowJobRelease(existing))
                node.flowJob = null
              }
            }
          }
        }
      }
      return Unit
    }
    if (this.kind == 12) {
      val previous = p1 as FocusState
      val current = p2 as FocusState
      val node = receiver as FocusEventNode
      if (node.isAttached) {
        val focused = (current as FocusedState).isFocused
        if (focused != (previous as FocusedState).isFocused) {
          if (focused) {
            var handle: FocusHandle? = null
            val handleRef = Ref.ObjectRef<FocusHandle?>()
            ViewUtils.observeReads(node, ReadCallback(14, handleRef, node))
            val found = handleRef.element
            // disposable becomes null when no handle was found.
            if (found != null) {
              found.activate()
              handle = found
            }
            node.disposable = handle
          } else {
            node.disposable?.deactivate()
            node.disposable = null
          }
        }
      }
      return Unit
    }
    val action = p1 as MetricActionEnum
    val listing = p2 as ListingModel
    val vm28 = receiver as FavoritesViewModel
    vm28.metricRepository.track(
      listing.toTrackingModel(),
      action,
      MetricSourceEnum.FAVORITES,
      MetricEntityEnum.PHONE,
      null,
    )
    return Unit
  }
}
