package app.dispatch2

import accountsettings.AccountViewModel
import action.rules.TrackAction
import app.analytics.AnalyticsLogger
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.work.impl.WorkDatabase_Impl
import action.custom.Action
import app.carfilter.ModelSearchSource
import app.carfilter.TrimSearchSource
import app.carform.AddOrEditServiceViewModel
import app.carform.YearInputUiState
import app.core.NavigationAction
import app.core2.ListingRequest
import app.data.model.CampaignError
import app.data.model.InAppCampaignRequest
import app.dto.ListingActions
import app.dto.StringResource
import app.functions.convert.MutableValue
import app.functions.convert.ReadableState
import app.home2.toggleAppLanguage
import inapp.repository.CampaignRepository
import app.inapp3.CampaignStateManager
import app.listing6.HostNavController
import app.listing6.NavController2
import app.maintenance.MaintenanceAction
import app.misc.ActionRouter
import app.postad.PostAdUiState
import app.push.PushController
import app.push.handler.ClickHandler
import app.session.EntityInserter
import app.session.LocalRepository
import app.session.MultiRoleHolder
import app.session.ProgressRow
import app.storage.AnalyticsEvents
import appcommon.FocusHelper
import campaign2.CampaignContext
import com.brarotia.brarotia_egypt.R
import concurrency.ClipboardCallbacks
import concurrency.CoroutineLauncher
import contact.ContactInfo
import data.maintenance.UserMaintenanceCar
import events.StringResources
import form.event.OnRemovePhotoEvent
import holders.Holder
import qy.AdImage
import inappfiles.AssetLoader
import dalravik.Campaign2
import dalravik.EventRequest
import kotlin.jvm.internal.Ref
import links.PreferenceKeys
import logging.LogDispatcher
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import app.form.ui.PhotosUiModel
import postlisting.presentation.FetchListingContinuation
import postlisting.presentation.FetchListingStateContinuation
import postlisting.presentation.PostAdForm
import pushbase.callbacks.ListenerLog
import pushbase.logs.ImageMemoryCache
import pushbase.logs.PushHandler
import pushbase.model.PushEvent
import pushbase.model.PushPayload
import session.EvaluationStatus
import sync.AtomicCounter
import sync.Lock
import text.StringParsing
import tracking.IconResources
import workprogress.ProgressUpdater
import workutil.CollectionsUtil
import workutil.Progress
import workutil.WorkLogger
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID

// Runs one of several small callbacks, selected by caseId.
class DispatchingTask(
    val receiver: Any?,
    val argument: Any?,
    val extra: Any?,
    val caseId: Int,
) : Function0<Any?> {

    /**
     * Dispatches on caseId; each branch casts receiver, argument and extra to the types it
     * expects, so a mismatched caseId and argument set fails with a ClassCastException. Branches
     * that only build a log message return that String; the rest return Unit or null.
     */
    override fun invoke(): Any? =
        when (caseId) {
            0 -> {
                val viewModel = this.receiver as AddOrEditServiceViewModel
                val router = this.argument as NavController2
                val state = this.extra as MutableValue<*>
                // Validation order matters: a non-numeric input reports the invalid-year error
                // before any range check. With minYear 1990 and currentYear 2024, "1989" yields
                // the greater-than error, "2025" the less-than error, and "2000" passes.
                val yearString = state.value as String
                val parsed = StringParsing.parseIntOrNull(yearString)

                val errorResource = when {
                    parsed == null -> StringResource(R.string.error_please_input_valid_year)
                    parsed < viewModel.minYear ->
                        StringResource(
                            R.string.error_year_must_be_grater_than,
                            CollectionsUtil.listOf(viewModel.minYear),
                        )
                    parsed > viewModel.currentYear ->
                        StringResource(
                            R.string.error_year_must_be_less_than,
                            CollectionsUtil.listOf(viewModel.currentYear),
                        )

                    else -> null
                }

                val yearInput = viewModel.yearInput
                // Compare-and-set loop so a concurrent update to yearInput is retried instead of
                // overwritten; the year is kept and only the error is replaced, becoming null once
                // input is valid.
                do {
                    val current = yearInput.value
                } while (!yearInput.compareAndSet(current, YearInputUiState(year = current.year, error = errorResource)))

                // Navigation and query resets happen only when the input passed validation, so an
                // invalid year leaves the user on the same screen with the error shown.
                if (errorResource == null) {
                    val year = StringParsing.parseIntOrNull(yearString)
                    if (year != null) {
                        viewModel.selectYear(year)
                        viewModel.selectYear((state.value as String).toInt())
                        // Clearing both search queries means the make and model lists are rebuilt
                        // for the newly chosen year.
                        viewModel.setMakeQuery("")
                        viewModel.setModelQuery("")
                        // Returns to the maintenance car form without clearing the stack, so the
                        // form below it stays intact.
                        router.popBackStack(AddOrEditMaintenanceCarRoute::class, shouldClearStack = false)
                    }
                }
                Unit
            }

            1 -> {
                val scope = this.receiver as ClipboardCallbacks
                val router = this.argument as ModelSearchSource
                val finder = this.extra as PostAdUiState
                // Starts the listing fetch in the given scope; the nulls and trailing 3 follow the
                // launcher's default-argument convention.
                CoroutineLauncher.launch(scope, null, null, FetchListingContinuation(router, finder, null, 1), 3)
                Unit
            }

            2 -> {
                val scope = this.receiver as ClipboardCallbacks
                val router = this.argument as TrimSearchSource
                val state = this.extra as ReadableState<*>
                CoroutineLauncher.launch(scope, null, null, FetchListingStateContinuation(router, state, null, 1), 3)
                Unit
            }

            3 -> {
                val router = this.receiver as AnalyticsLogger
                val listingActions = this.argument as ListingActions
                val navController = this.extra as HostNavController
                FocusHelper.trackEvent(router, listingActions, "select_car", null, null, null, 28)
                // Logs the selection before popping back to the post-ad form, so the event is
                // recorded even though this screen then leaves the stack.
                navController.popBackStack(PostAdForm::class, shouldClearStack = false)
                Unit
            }

            4 -> {
                val classifier = this.receiver as ImageMemoryCache
                val bundle = this.argument as String
                val description = this.extra as Bitmap?
                "PushBase_9.5.0_MemoryCache getBitmapFromUrl(): Cache for image $bundle exists - ${description != null}"
            }

            5 -> {
                val classifier = this.receiver as PushHandler
                val context = this.argument as Context
                val pushPayload = this.extra as PushPayload
                val listener = classifier.listener
                val payload = pushPayload.data as Bundle
                // Logging only: the payload bundle is read but not passed on, and only the
                // listener is handed to ListenerLog.
                LogDispatcher.log(listener.a.logger(), 0, null, null, ListenerLog(listener, 1), 7)
                Unit
            }

            6 -> {
                val classifier = this.receiver as PushHandler
                val context = this.argument as Context
                val payload = this.extra as Bundle
                val listener = classifier.listener
                LogDispatcher.log(listener.a.logger(), 0, null, null, ListenerLog(listener, 4), 7)
                Unit
            }

            7 -> {
                val classifier = this.receiver as PushHandler
                val pushEvent = this.extra as PushEvent
                // Unlike the two branches above, this forwards the event data bundle to the
                // listener.
                classifier.listener.b(this.argument as Context, pushEvent.data as Bundle)
                Unit
            }

            8 -> {
                val request = this.receiver as ListingRequest
                val eventName = this.argument as Function0<*>
                val eventData = this.extra as Function1<LocalDate, *>
                // Nothing is delivered to eventData when no date is selected, but eventName always
                // runs. Millis are read as UTC, so 0 becomes 1970-01-01 regardless of the device
                // time zone.
                request.selectedDateMillis()?.let {
                    val isoLocalDate = Instant.ofEpochMilli(it.toLong())
                        .atZone(ZoneOffset.UTC)
                        .toLocalDate()
                    eventData.invoke(isoLocalDate)
                }
                eventName.invoke()
                Unit
            }

            9 -> {
                val router = this.receiver as Function5<Int?, String, String, String, Int?, Unit>
                val info = this.argument as UserMaintenanceCar
                val name = this.extra as String
                val year = info.id
                // Missing model or make logos are passed as empty strings rather than null,
                // because the callback takes non-null Strings.
                val modelLogo = info.model?.logo ?: ""
                val brandLogo = info.make?.logo ?: ""
                router.invoke(year, name, modelLogo, brandLogo, info.kmsDriven)
                Unit
            }

            10 -> {
                val classifier = this.receiver as AnalyticsLogger
                val listingActions = this.argument as ListingActions
                val message = this.extra as MutableValue<Any?>
                // The click is logged before the action is set, so the log entry precedes whatever
                // observes REMOVE_CAR.
                IconResources.logButtonClick(classifier, listingActions, "maintenance_home", "delete")
                message.value = MaintenanceAction.REMOVE_CAR
                Unit
            }

            11 -> {
                val pushEvent = this.receiver as ClickHandler
                val notificationId = this.argument as PushEvent
                val errorMessage = this.extra as String
                "PushBase_9.5.0_ClickHandler dismissNotificationAfterClick() : dismiss notification: ${notificationId.notificationPayload.notificationId}, Notification Tag: $errorMessage"
            }

            12 -> {
                val messageTag = this.receiver as CertificatePinner
                val spec = this.argument as Handshake
                val address = this.extra as Address
                val connectPlanValue = ConnectPlan.F
                // Checks the handshake's certificates against the address host; a pinning failure
                // surfaces as the exception thrown by this call.
                messageTag.b!!.a(address.h.d, spec.a())
            }

            13 -> {
                val receiver = this.receiver as Function1<OnRemovePhotoEvent, *>
                val listener = this.argument as PhotosUiModel?
                val input = this.extra as AdImage
                // A null photos model falls back to an empty form key, so the remove event is
                // still sent.
                receiver.invoke(OnRemovePhotoEvent(listener?.formKey ?: "", input))
                Unit
            }

            14 -> {
                val logger = this.receiver as AccountViewModel
                val urlLoader = this.argument as Context
                val callback = this.extra as ContactInfo
                // Logging happens before the URL opens, as the app may lose focus once the browser
                // starts.
                logger.logContactSupport("contact_sales")
                PreferenceKeys.openUrl(urlLoader, "https://docs.google.com/forms/d/EXAMPLE_FORM_ID/viewform")
                Unit
            }

            15 -> {
                val owner = this.receiver as AnalyticsLogger
                val text = this.argument as ListingActions
                val style = this.extra as NavigationAction
                StringResources.logTap(text, "other_vehicles", owner)
                // The tap is logged before navigation runs.
                style.invoke()
                Unit
            }

            16 -> {
                val logger = this.receiver as PushController
                val resultHandler = this.argument as String
                val cacheKey = this.extra as String
                "FCM_8.2.0_FcmController processToken() : Will try to process push token. Token:$resultHandler registered by: $cacheKey"
            }

            17 -> {
                val classifier = this.receiver as ListingActions
                val message = this.argument as Context
                val callback = this.extra as Function1<*, *>
                toggleAppLanguage(classifier, message, callback)
                Unit
            }

            18 -> {
                val listing = this.receiver as Lock
                val type = this.argument as Holder
                val parts = this.extra as Ref.IntRef
                // The lock is released before the counter update, so the counter change is not
                // made while the lock is held.
                listing.release()
                val version = type.counter as AtomicCounter
                // Decrements the counter only while bits 27-30 hold the expected value.
                do {
                    val currentVersion = version.get()
                    // Bits 27-30 are a 4-bit tag, (v ushr 27) and 15. Only when that tag equals
                    // parts.element is the whole value decremented by 1; otherwise the same value
                    // is written back and the loop exits unchanged.
                    val newVersion = if ((currentVersion ushr 27) and 15 == parts.element) currentVersion - 1 else currentVersion
                } while (!version.compareAndSet(currentVersion, newVersion))
                Unit
            }

            19 -> {
                val controller = this.receiver as BalloonController
                val analyticsLogger = this.argument as AnalyticsLogger
                val pageEventManager = this.extra as ListingActions
                // The balloon is dismissed first so it closes even if building or logging the
                // event throws.
                controller.dismiss()
                val bundle = AnalyticsEvents.baseBundle(pageEventManager).apply {
                    putString("page_type", "home")
                }
                analyticsLogger.logEvent(bundle, "click_done_tap_target")
                Unit
            }

            20 -> {
                val repository = this.receiver as CampaignRepository
                val currentActivity = this.argument as String
                val campaignId = this.extra as String
                "InApp_9.9.1_InAppCache removeVisibleNonIntrusiveNudge() : currentActivity: $currentActivity, campaignId: $campaignId"
            }

            21 -> {
                val assetLoader = this.receiver as AssetLoader
                val campaignId = this.argument as String
                val videoUrl = this.extra as String
                "InApp_9.9.1_InAppFileManager getVideo(): will try to fetch video from the url for campaignId: $campaignId, url: $videoUrl"
            }

            22 -> {
                val repo = this.receiver as LocalRepository
                val ref = this.argument as Ref.ObjectRef<*>
                val isInitialState = this.extra as EventRequest
                "InApp_9.9.1_LocalRepositoryImpl writeStats(): saved : ${ref.element} , stats: $isInitialState"
            }

            23 -> {
                val updater = this.receiver as ProgressUpdater
                val configId = this.argument as UUID
                val workProgressFlow = this.extra as Progress
                val uuid = configId.toString()
                WorkLogger.get().debug(ProgressUpdater.TAG, "Updating progress for $configId ($workProgressFlow)")
                val workDatabase = updater.workDatabase
                // Everything below runs in one outer transaction; every path must reach h()
                // exactly once, which is why the catch ends it in finally before rethrowing.
                workDatabase.c()
                try {
                    // A missing WorkSpec means progress was set after the worker finished, so this
                    // is an error rather than a warning.
                    val workSpec = workDatabase.B().getWorkSpec(uuid)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress is stored only while the work is RUNNING (state 2); any other state
                    // is logged and skipped without failing.
                    if (workSpec.state == 2) {
                        val progressRow = ProgressRow(uuid, workProgressFlow)
                        val progressStore = workDatabase.A()
                        val database = progressStore.database as WorkDatabase_Impl
                        // The progress insert runs in its own nested transaction, closed in
                        // finally so a failed insert does not leave it open.
                        database.b()
                        database.c()
                        try {
                            (progressStore.insertAdapter as EntityInserter<ProgressRow>).insert(progressRow)
                            database.u()
                        } finally {
                            database.h()
                        }
                    } else {
                        WorkLogger.get().warning(ProgressUpdater.TAG, "Ignoring setProgressAsync(...). WorkSpec ($uuid) is not in a RUNNING state.")
                    }
                    // Marks the outer transaction successful; reached only when no exception was
                    // thrown.
                    workDatabase.u()
                } catch (th: Throwable) {
                    try {
                        WorkLogger.get().error(ProgressUpdater.TAG, "Error updating Worker progress", th)
                        throw th
                    } finally {
                        workDatabase.h()
                    }
                }
                // Ends the outer transaction on the success path; the failure path has already
                // ended it in the catch.
                workDatabase.h()
                null
            }

            24 -> {
                val action = this.receiver as ActionRouter
                val link = this.argument as Action
                val secondaryAction = this.extra as String
                "InApp_9.9.1_ActionHandler copyAction() : $link, Campaign Id: $secondaryAction"
            }

            25 -> {
                val stats = this.receiver as ActionRouter
                val state = this.argument as TrackAction
                val screenName = this.extra as String
                "InApp_9.9.1_ActionHandler trackUserAttribute() : $state, Campaign Id: $screenName"
            }

            26 -> {
                val campaignConfigFetcher = this.receiver as MultiRoleHolder
                val callback = this.argument as InAppCampaignRequest
                val campaignFetchError = this.extra as CampaignError
                "InApp_9.9.1_CampaignResponseHandler handleCampaignPayloadError() : Campaign: ${callback.appId}, Error: $campaignFetchError"
            }

            27 -> {
                val errorSource = this.receiver as MultiRoleHolder
                val campaignId = this.argument as String
                val errorPayload = this.extra as String
                "InApp_9.9.1_CampaignResponseHandler processSegmentReEvaluation() : Campaign id: $campaignId, error response: $errorPayload"
            }

            28 -> {
                val campaignManager = this.receiver as CampaignStateManager
                val campaignContext = this.argument as CampaignContext
                val payloadValidatorFailureResponse = this.extra as String
                "InApp_9.9.1_DeliveryLogger updateStatForCampaign() : Campaign-id: ${campaignContext.meta.campaignId}, reason: $payloadValidatorFailureResponse"
            }

            else -> {
                val response = this.receiver as CampaignStateManager
                val statusCode = this.argument as Campaign2
                val expirationLogger = this.extra as EvaluationStatus
                "InApp_9.9.1_DeliveryLogger logImpressionStageFailure() : Campaign-id: ${statusCode.campaignId}, status code: $expirationLogger"
            }
        }
}
