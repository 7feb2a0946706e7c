/*
 * Bundles many small deferred actions into one callback type. Kind selects a branch, and first and
 * second are untyped captures that the branch casts to the types it expects. A caller must pass
 * the pair that matches its kind, or invoke throws ClassCastException. Branches either perform a
 * side effect and return Unit, or return a value: an offset, a one-entry map, a list index or a
 * log message. Any kind without its own branch, 0 and 2 included, reaches the final branch and is
 * cast as a campaign mapper and an event record.
 */
package app.more

import android.content.Context
import android.content.Intent
import android.view.textclassifier.TextClassification
import androidx.lifecycle.viewModelScope
import app.support2.PushManager2
import app.model3.Attribute
import app.support3.AssetLoader
import app.link.BrileBexClickMeta
import app.dispatch.ActionInvoker
import app.dispatch.MultiLambda
import kotlinx.coroutines.launch
import device.registration.DeviceRegistrar
import devices.model.DeviceAddRequest
import listing.DraftAdUiModel
import app.listeners.ActionStateData
import app.lifecycle.InstanceCleanupHandler
import androidx.compose.foundation.pager.PagerState
import geometry.OffsetCoordinates
import geometry.math.GeometryMath
import geometry.unit.OffsetValue
import home.HomeAction
import app.home.HomeViewModel
import app.home.SearchLoadingCoroutine
import app.messaging.tasks.AppEventHandler
import kotlinx.serialization.json.JsonObject
import inapp.model.BatchData
import inapp.model.EventRecord
import inapp.repository.InAppRepositoryImpl
import campaign.trigger.CampaignDbMapper
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.e_2
import layout.bestListHorizontalIndex
import lazylist.ConfigHolder
import listing.summary
import androidx.navigation.NavBackStackEntry
import app.ui.state.AccountSettingUiState
import app.ui.state.ChangeEmailUiState
import app.consent.ConsentEventHandler
import registry.EntryKey
import app.core.BackStackVisibilityAction
import app.core.NavigateAnalyticsAction
import app.core.NavigationActions
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.text.modifiers.SelectionController
import selection.SelectionUpdate
import hub.StateChangeEvent
import textactions.TextActions
import tracking.DataTrackingHandler
import transform.StateUpdate
import app.listing.ListingModel
import app.listing.VehicleMake

class IndexedTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Side-effect branches return Unit. The branches that cast first to a handler only build a
        // log message from second and return it; the handler itself is never used. Kinds 0 and 2
        // (the More screen's saved-ads and login taps) stand at their call site in
        // MoreNavigationRoute.
        return when (kind) {
            // The change-email screen in ProfileSectionComposable builds this kind with its back
            // callback and the collected email state holder. The state is marked dismissed before
            // onBack runs, so anything onBack triggers already sees the dismissed state.
            1 -> {
                val onBack = first as ActionInvoker
                ((second as MutableState<*>).value as ChangeEmailUiState).dismissed = true
                onBack.invoke()
                Unit
            }
            // In the log-message branches the cast of first still acts as a type check, so a wrong
            // type throws. Second appears in the message through its toString.
            3 -> (first as AssetLoader).let {
                val event = second as BrileBexClickMeta
                "CAMPAIGNS_CORE_1.4.0_LocalRepositoryImpl addBrileBexClick(): $event"
            }
            // Forwards the home action to the captured one-argument handler and discards whatever
            // that handler returns.
            4 -> {
                (first as Function1<Any?, Any?>).invoke(second as HomeAction)
                Unit
            }
            5 -> {
                val state = first as AccountSettingUiState
                val onBack = second as ActionInvoker
                // The callback runs only while the account-setting state is not yet handled. Once
                // handled is true, this action does nothing.
                if (!state.handled) onBack.invoke()
                Unit
            }
            6 -> (first as DataTrackingHandler).let {
                val event = second as String
                "Core_DataTrackingHandler trackWhitelistedEventIfRequired() : Cannot track event $event, not whitelisted."
            }
            7 -> (first as InstanceCleanupHandler).let {
                val data = second as ActionStateData
                "FCM_8.2.0_FcmStateObserver onStateChange(): data: $data"
            }
            8 -> (first as AppEventHandler).let {
                val data = second as ActionStateData
                "InApp_9.9.1_InAppStateObserver onStateChange(): data: $data"
            }
            9 -> (first as AppEventHandler).let {
                val event = second as StateChangeEvent
                "InApp_9.9.1_InAppStateObserver onStateChange(): data: $event"
            }
            10 -> (first as AppEventHandler).let {
                val data = second as ActionStateData
                "InApp_9.9.1_InAppStateObserver onStateChange() : $data"
            }
            11 -> (first as ConsentEventHandler).let {
                val data = second as ActionStateData
                "PushBase_9.5.0_PushBaseStateObserver onStateChange(): data: $data"
            }
            12 -> (first as ConsentEventHandler).let {
                val data = second as ActionStateData
                "PushBase_9.5.0_PushBaseStateObserver onStateChange() : $data"
            }
            13 -> {
                (first as Function1<Any?, Any?>).invoke(second as DraftAdUiModel)
                Unit
            }
            14 -> {
                (first as Ref.ObjectRef<Any?>).element = (second as Function0<*>).invoke()
                Unit
            }
            // Calls the producer for coordinates and applies the state update's transform to them.
            // The result is then packed with GeometryMath.pack and wrapped in an OffsetValue,
            // which is returned.
            15 -> OffsetValue(
                GeometryMath.pack(
                    (first as StateUpdate).transform((second as Function0<*>).invoke() as OffsetCoordinates)
                )
            )
            16 -> {
                (first as SelectionController).let {
                    val update = second as SelectionUpdate
                    // Forwards the selection update to the controller's onUpdate callback.
                    it.onUpdate.invoke(update)
                }
                Unit
            }
            17 -> {
                TextActions.perform(first as Context, second as TextClassification)
                Unit
            }
            // Returns a map holding exactly one entry, from the key to the value.
            18 -> mapOf(Pair(first as EntryKey, second as e_2))
            19 -> (first as DeviceRegistrar).let {
                val request = second as DeviceAddRequest
                "Core_DeviceAddHandler processPendingRequestIfRequired() : $request"
            }
            20 -> (first as InAppRepositoryImpl).let {
                val data = second as JsonObject
                "InApp_9.9.1_InAppRepository syncDeviceLevelFrequencyData() : deviceLevelFrequencyData: $data"
            }
            21 -> {
                val block = first as Function4<
                    String, String, String,
                    String, Any?>
                val filter = second as ListingModel
                // Splits the listing filter into four strings: make slug, model slug, year as text
                // and the summary. A missing make, model or year is passed as an empty string, so
                // the block never receives null for those three.
                block.invoke(
                    filter.vehicleMake?.slug ?: "",
                    filter.vehicleModel?.slug ?: "",
                    filter.year?.toString() ?: "",
                    filter.summary()
                )
                Unit
            }
            22 -> {
                (first as NavigationActions).navigate(second as VehicleMake, null, null)
                Unit
            }
            // Only the list size is passed to bestListHorizontalIndex; the list contents are not
            // read.
            23 -> (first as ConfigHolder).bestListHorizontalIndex(
                (second as List<*>).size
            )
            24 -> {
                (first as Function1<Any?, Any?>)
                    .invoke((second as PagerState).currentPage)
                Unit
            }
            25 -> {
                (first as MultiLambda).invoke(second as NavBackStackEntry)
                Unit
            }
            26 -> {
                val context = first as Context
                val home = second as HomeViewModel
                // Opens the system notification settings for this app, identified by package name
                // through the standard extra. Then it hides the notification prompt and launches
                // SearchLoadingCoroutine in the view model scope. If startActivity throws, the
                // later steps do not run and the prompt stays visible.
                context.startActivity(
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS").also {
                        it.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    }
                )
                home.notificationPromptVisible.value = false
                home.viewModelScope.launch(block = SearchLoadingCoroutine(home, null, 8))
                Unit
            }
            27 -> (first as PushManager2).let {
                val attr = second as Attribute
                "Core_DeviceAttributeHandler trackDeviceAttribute() : Attribute: $attr, shouldIgnore cached value: false"
            }
            28 -> (first as CampaignDbMapper).let {
                val batch = second as BatchData
                "InApp_9.9.1_Marshaller testInAppBatchToContentValues(): $batch"
            }
            else -> (first as CampaignDbMapper).let {
                // Every kind not matched above lands here, so its pair must be a campaign mapper
                // and an event record.
                val event = second as EventRecord
                "InApp_9.9.1_Marshaller testInAppEventToContentValues(): $event"
            }
        }
    }
}
