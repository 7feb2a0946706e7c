/*
 * Runs one background SDK job chosen by an integer task type: starting the core module, tracking
 * an app-background session, starting the evaluator, showing in-app campaigns on screen load or
 * session start, syncing campaign stats, or the app-open clean-up and campaign pass. The two
 * in-app branches share one flow: check that in-app is enabled, initialise the module, pick a
 * campaign context from the controller's payloads for the event, resolve the campaign, then
 * schedule it through the session handler or display it through the view handler. Each branch from
 * 3 onward catches any Throwable and logs it, so no failure there escapes run().
 */
package app.sdk.core

import android.content.Context
import app.inapp3.ComponentRegistry
import app.inapp3.DeliveryLoggerMessageSupplier
import app.inapp3.InAppController
import app.inapp3.InAppUtils
import app.inapp3.ViewBuilderCampaignMessage
import app.inapp3.ViewBuilderMessage
import app.inapp3.FileInfo
import app.model3.CoreComponents
import app.session.ViewBuilder
import app.support2.ModuleRegistry
import app.ui.dialog.DialogMessage
import dn.SyncRequestType
import model2.SelfHandledCampaignPayload as SelfHandledCampaign
import inapp.repository.InAppRepositoryImpl
import session.SessionEvent
import core.utils.DateTimeUtils
import tracking.SessionTracker
import tracking.SessionTrigger

/**
 * Holds only its constructor values, and run() reads taskType each time to pick the job, so
 * running one instance again repeats the same job.
 */
class BackgroundTask(
    val context: Context,
    val sdkInstance: CoreComponents,
    val taskType: Int
) : Runnable {

    /**
     * Same as the primary constructor with the first two arguments swapped; it delegates to it
     * unchanged.
     */
    constructor(sdkInstance: CoreComponents, context: Context, taskType: Int) :
        this(context, sdkInstance, taskType)

    // taskType selects which background job runs
    override fun run() {
        // Values 0 to 5 pick the numbered jobs; any other value, negatives included, falls through
        // to the else branch.
        when (taskType) {
            0 -> {
                // Gets the core module for this context and instance and starts it, the same call
                // SdkModuleManager makes for each instance on app-state changes.
                val module = ModuleRegistry.getCoreModule(context, sdkInstance)
                module.start()
                return
            }

            1 -> {
                val sessionTracker = SessionTracker.executor
                val appContext = context.applicationContext
                // Session tracking always gets the application context rather than the task's
                // context, with the APP_BACKGROUND trigger.
                SessionTracker.trackSession(appContext, sdkInstance, SessionTrigger.APP_BACKGROUND, false)
                return
            }

            2 -> {
                // Starts the instance's evaluator with the task's context; cases 0 to 2 have no
                // catch, so an exception here leaves run().
                ComponentRegistry.getEvaluator(sdkInstance).start(context)
                return
            }

            // Screen-load flow: look up the campaign context, resolve the campaign, then either
            // schedule it when it has a display delay or show it straight away.
            3 -> {
                // A fresh ViewBuilder per run supplies the campaign lookup and the controller, and
                // is passed to every log message of this branch.
                val sessionHelper = ViewBuilder(context, sdkInstance)
                try {
                    Logger.log(
                        sdkInstance.storage,
                        0,
                        null,
                        null,
                        ViewBuilderMessage(sessionHelper, 0),
                        7
                    )
                    // When in-app is disabled nothing after the first log runs; the module is
                    // initialised before the controller's payloads are read.
                    if (InAppUtils.isInAppEnabled(context, sdkInstance)) {
                        InAppUtils.initialiseModule(context, sdkInstance)

                        val evaluator = ComponentRegistry.getCampaignController(sdkInstance)
                        // Picks a campaign context from the controller's screen-load payloads; a
                        // null result means none fits, and the job ends after logging.
                        val campaignWrapper = sessionHelper.getCampaignContext(
                            evaluator.screenLoadPayloads,
                            SessionEvent.SCREEN_LOAD
                        )

                        if (campaignWrapper == null) {
                            Logger.log(
                                sdkInstance.storage,
                                1,
                                null,
                                null,
                                ViewBuilderMessage(sessionHelper, 8),
                                6
                            )
                            return
                        }

                        Logger.log(
                            sdkInstance.storage,
                            0,
                            null,
                            null,
                            ViewBuilderCampaignMessage(sessionHelper, campaignWrapper, 3),
                            7
                        )
                        // Resolves the campaign from the chosen context; the second argument is
                        // null here and in the session-start branch.
                        val campaign = sessionHelper.getCampaign(campaignWrapper, null)

                        if (campaign == null) {
                            Logger.log(
                                sdkInstance.storage,
                                1,
                                null,
                                null,
                                ViewBuilderMessage(sessionHelper, 20),
                                6
                            )
                            return
                        }

                        // Campaigns with a display delay go to the session handler for scheduling
                        // instead of being displayed now.
                        if (InAppUtils.isDelayed(campaignWrapper)) {
                            Logger.log(
                                sdkInstance.storage,
                                0,
                                null,
                                null,
                                ViewBuilderMessage(sessionHelper, 21),
                                7
                            )
                            val sessionHandler = ComponentRegistry.getSessionHandler(sdkInstance)
                            sessionHandler.scheduleCampaign(
                                context,
                                campaignWrapper,
                                campaign,
                                SessionEvent.SCREEN_LOAD
                            )
                        } else {
                            // The display path casts the ViewBuilder's controller to
                            // InAppController; another controller type throws ClassCastException,
                            // which the catch below logs.
                            val campaignController = sessionHelper.controller
                            val inAppController = campaignController as InAppController
                            inAppController.viewHandler.displayCampaign(
                                context,
                                campaignWrapper,
                                campaign,
                                SessionEvent.SCREEN_LOAD
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Any Throwable from the lookup, scheduling or display is logged with the
                    // exception attached instead of propagating.
                    Logger.log(
                        sdkInstance.storage,
                        1,
                        e,
                        null,
                        ViewBuilderMessage(sessionHelper, 22),
                        4
                    )
                }
            }

            4 -> {
                // Session-start flow: the same steps as screen load, but reading the session-start
                // payloads, with a third outcome for self-handled campaigns.
                val sessionHelper = ViewBuilder(context, sdkInstance)
                try {
                    Logger.log(
                        sdkInstance.storage,
                        0,
                        null,
                        null,
                        ViewBuilderMessage(sessionHelper, 4),
                        7
                    )
                    if (InAppUtils.isInAppEnabled(context, sdkInstance)) {
                        InAppUtils.initialiseModule(context, sdkInstance)

                        val evaluator = ComponentRegistry.getCampaignController(sdkInstance)
                        val campaignWrapper = sessionHelper.getCampaignContext(
                            evaluator.sessionStartPayloads,
                            SessionEvent.SESSION_START
                        )

                        if (campaignWrapper == null) {
                            Logger.log(
                                sdkInstance.storage,
                                1,
                                null,
                                null,
                                ViewBuilderMessage(sessionHelper, 5),
                                6
                            )
                            return
                        }

                        Logger.log(
                            sdkInstance.storage,
                            0,
                            null,
                            null,
                            ViewBuilderCampaignMessage(sessionHelper, campaignWrapper, 0),
                            7
                        )
                        val campaign = sessionHelper.getCampaign(campaignWrapper, null)

                        if (campaign == null) {
                            Logger.log(
                                sdkInstance.storage,
                                1,
                                null,
                                null,
                                ViewBuilderMessage(sessionHelper, 6),
                                6
                            )
                            return
                        }

                        // The delay check comes before the type check, so a delayed campaign is
                        // scheduled even when its type is SELF_HANDLED.
                        if (InAppUtils.isDelayed(campaignWrapper)) {
                            Logger.log(
                                sdkInstance.storage,
                                0,
                                null,
                                null,
                                ViewBuilderMessage(sessionHelper, 7),
                                7
                            )
                            val sessionHandler = ComponentRegistry.getSessionHandler(sdkInstance)
                            ComponentRegistry.getCampaignController(sdkInstance)
                            sessionHandler.scheduleCampaign(
                                context,
                                campaignWrapper,
                                campaign,
                                SessionEvent.SESSION_START
                            )
                        } else if (campaign.type == "SELF_HANDLED") {
                            // A non-delayed campaign whose type equals SELF_HANDLED is not
                            // displayed; it is cast to the self-handled payload and only its
                            // receipt is logged.
                            Logger.log(
                                sdkInstance.storage,
                                0,
                                null,
                                null,
                                ViewBuilderMessage(sessionHelper, 9),
                                7
                            )
                            val selfHandledCampaign = campaign as SelfHandledCampaign
                            ComponentRegistry.getCampaignController(sdkInstance)
                            InAppUtils.logPayloadReceived(
                                sdkInstance,
                                selfHandledCampaign,
                                campaignWrapper
                            )
                        } else {
                            Logger.log(
                                sdkInstance.storage,
                                0,
                                null,
                                null,
                                ViewBuilderMessage(sessionHelper, 10),
                                7
                            )
                            // Any other non-delayed campaign is displayed at once for
                            // SESSION_START.
                            val campaignController = sessionHelper.controller
                            val inAppController = campaignController as InAppController
                            inAppController.viewHandler.displayCampaign(
                                context,
                                campaignWrapper,
                                campaign,
                                SessionEvent.SESSION_START
                            )
                        }
                    }
                } catch (e: Throwable) {
                    Logger.log(
                        sdkInstance.storage,
                        1,
                        e,
                        null,
                        ViewBuilderMessage(sessionHelper, 11),
                        4
                    )
                }
            }

            5 -> {
                // Stats job: the state manager's logger is used both to get the local repository
                // and for the error log.
                val deliveryLogger = ComponentRegistry.getStateManager(sdkInstance)
                val logger = deliveryLogger.logger
                try {
                    val localRepository = ComponentRegistry.getLocalRepository(context, logger)
                    // Only when in-app is supported are the campaign stats persisted and then
                    // synced, in that order; otherwise the job does nothing.
                    if (InAppUtils.isInAppSupported(context, logger)) {
                        deliveryLogger.persistCampaignStats(context)
                        localRepository.syncStats()
                    }
                } catch (e: Throwable) {
                    Logger.log(
                        logger.storage,
                        1,
                        e,
                        null,
                        DeliveryLoggerMessageSupplier(deliveryLogger, 1),
                        4
                    )
                }
            }

            else -> {
                // App-open job: the FileInfo supplier gives both the repository and the HTML asset
                // deletion; the cast to InAppRepositoryImpl sits before the try, so a failing cast
                // is not logged here.
                val supplier = FileInfo(context, sdkInstance, 6)
                val localRepository = supplier.repository as InAppRepositoryImpl
                try {
                    Logger.log(
                        sdkInstance.storage,
                        0,
                        null,
                        null,
                        DialogMessage(supplier, 0),
                        7
                    )
                    val currentSeconds = DateTimeUtils.currentTimeSeconds()

                    // HTML assets are deleted at most once per 900 seconds. For example, a stored
                    // time of 1000 and a current time of 1901 give 1900 < 1901, so the assets are
                    // deleted and 1901 is stored. With no stored time, the default 0 makes the
                    // first run delete once the clock is past 900.
                    val cacheInterval = localRepository.localDataSource.source
                        .config
                        .getLong("inapp_html_assets_delete_time", 0L) + 900L
                    if (cacheInterval < currentSeconds) {
                        supplier.deleteHtmlAssets()
                        // The new time is written only after deleteHtmlAssets returns, so if it
                        // throws, the old time stays and a later run tries again.
                        localRepository.localDataSource.source.config.putLong(
                            currentSeconds,
                            "inapp_html_assets_delete_time"
                        )
                    }
                    // After the asset check, the test campaign is restored and then an APP_OPEN
                    // campaign pass runs, both through the session handler.
                    val scheduler = ComponentRegistry.getSessionHandler(sdkInstance)
                    scheduler.restoreTestCampaign(context)
                    val triggerEngine = ComponentRegistry.getSessionHandler(sdkInstance)
                    triggerEngine.showCampaign(context, SyncRequestType.APP_OPEN, null)
                } catch (e: Throwable) {
                    Logger.log(
                        sdkInstance.storage,
                        1,
                        e,
                        null,
                        DialogMessage(supplier, 1),
                        4
                    )
                }
            }
        }
    }
}
