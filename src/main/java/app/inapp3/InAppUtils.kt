/*
 * Gathers the in-app module's stateless helpers, which reach the per-instance objects through
 * ComponentRegistry and the screen state through InAppManager. Eligibility checks combine the
 * local repository's enabled flag, the session handler's module state, context matching and a
 * CampaignEvaluator run on current screen, orientation and device data. Removal helpers keep three
 * pieces of state in step: the active and shown nudge positions in InAppManager, and the scheduled
 * and per-activity campaigns in the instance's CampaignRepository. Image loading is passed on to
 * InAppImageLoader on the main thread.
 */
package app.inapp3

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.widget.ImageView
import campaign2.DisplayContext
import campaign2.CampaignContext
import app.inapp.InAppDismissData
import app.inapp.NudgeDismissData
import app.inapp.NudgeRemovalData
import com.google.firebase.components.MissingDependencyException
import executors.GlobalResources
import java.io.File
import java.util.Collections
import java.util.LinkedHashSet
import app.sdk.core.Logger
import models.InAppContext
import nudge.NudgePosition
import org.json.JSONArray
import org.json.JSONException
import payload.BorderConfig
import payload.CampaignPayload
import model2.SelfHandledCampaignPayload
import inapp.style.ImageStyle
import payload.NativeCampaignPayload
import com.moengage.core.Properties
import app.model3.CoreComponents
import sdkcore.ViewDimension
import session.EvaluationStatus
import session.InAppType
import session.ScreenOrientation
import session.SessionState
import session.SessionTerminationMeta
import `in`.RemovalReason
import app.task.Job
import utils.ClassAvailabilityChecker
import utils.ListUtils
import util.DeviceUtils

/**
 * Helper functions shared by the in-app module.
 */
object InAppUtils {

    /**
     * Only portrait and landscape are mapped; any other Configuration value yields null, which
     * isOrientationSupported then treats as unsupported.
     */
    val orientationMap = mapOf(
        Configuration.ORIENTATION_PORTRAIT to ScreenOrientation.PORTRAIT,
        Configuration.ORIENTATION_LANDSCAPE to ScreenOrientation.LANDSCAPE,
    )

    /**
     * Class names checked by isGlideAvailable on top of ListUtils.glideClassNames.
     */
    val glideTransformations: Array<String> = arrayOf(
        "com.bumptech.glide.load.MultiTransformation",
        "com.bumptech.glide.load.resource.bitmap.RoundedCorners",
    )

    /**
     * Only logs, but reading the global state goes through getLocalRepository, so the instance's
     * repository gets requested from ComponentRegistry here.
     */
    fun initialiseModule(
        context: Context,
        sdkInstance: CoreComponents,
    ) {
        sdkInstance.logger.log {
            "InAppUtils initialiseModule(): Initialising In-App Module"
        }
        sdkInstance.logger.log {
            "InAppUtils initialiseModule(): SDK instance: ${sdkInstance.sdkConfig.instanceId}"
        }
        val globalState = ComponentRegistry.getLocalRepository(
            context,
            sdkInstance,
        ).localDataSource.getGlobalState()
        sdkInstance.logger.log {
            "InAppUtils initialiseModule(): Global state: $globalState"
        }
    }

    fun isInAppEnabled(context: Context, sdkInstance: CoreComponents): Boolean {
        // The && short-circuits, so the session handler is not requested at all when the
        // repository reports the module as unsupported.
        val isEnabled = isInAppSupported(context, sdkInstance) &&
                ComponentRegistry.getSessionHandler(sdkInstance).moduleState.isEnabled()
        sdkInstance.logger.log { "InAppUtils InAppEnabled: $isEnabled" }
        return isEnabled
    }

    fun addCampaignDetails(
        componentHolder: Properties,
        campaignId: String,
        campaignName: String,
        campaignAttributes: DisplayContext?,
    ) {
        // The campaign id and name are added before any context attributes.
        componentHolder.addAttribute("campaign_id", campaignId)
        componentHolder.addAttribute("campaign_name", campaignName)
        // A null DisplayContext, or null contextAttributes, adds nothing beyond the id and name.
        campaignAttributes?.contextAttributes?.forEach {
            componentHolder.addAttribute(it.key, it.value)
        }
    }

    fun getCampaignIdentifier(campaignPayload: CampaignPayload): Int {
        return try {
            // Native campaigns get 20000 plus their primary container's id, so container id 5
            // gives 20005; every other type gets 20001.
            if (campaignPayload.inAppType == InAppType.NATIVE) {
                20000 + (campaignPayload as NativeCampaignPayload).primaryContainer.id
            } else {
                20001
            }
        } catch (e: Throwable) {
            Logger.print { "InAppUtils getCampaignIdentifier(): $campaignPayload" }
            -1
        }
    }

    /**
     * Returns the raw Configuration constant, which isOrientationSupported and the campaign
     * evaluator take as is.
     */
    fun getOrientation(context: Context): Int {
        return context.resources.configuration.orientation
    }

    fun measureView(view: View): ViewDimension {
        // MeasureSpec.UNSPECIFIED passed as the whole spec means mode UNSPECIFIED with size 0, so
        // the view reports the size it wants with no parent limit.
        view.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED,
        )
        return ViewDimension(view.measuredWidth, view.measuredHeight)
    }

    /**
     * Combines the full display size in pixels with the platform's status and navigation bar
     * heights.
     */
    fun getDisplayInsets(context: Context): BorderConfig {
        val displayDimensions = context.resources.displayMetrics.let {
            ViewDimension(it.widthPixels, it.heightPixels)
        }

        // getIdentifier returns 0 when the platform has no such dimen; takeIf then fails and the
        // height falls back to 0.
        val statusBarHeight = context.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android",
        ).takeIf { it > 0 }?.let { context.resources.getDimensionPixelSize(it) } ?: 0

        val navigationBarHeight = context.resources.getIdentifier(
            "navigation_bar_height",
            "dimen",
            "android",
        ).takeIf { it > 0 }?.let { context.resources.getDimensionPixelSize(it) } ?: 0

        return BorderConfig(displayDimensions, statusBarHeight, navigationBarHeight)
    }

    /**
     * A null from orientationMap is never in the set, so an unmapped orientation is always
     * unsupported.
     */
    fun isOrientationSupported(
        currentOrientation: Int,
        supportedOrientations: Set<ScreenOrientation>,
    ) = orientationMap[currentOrientation] in supportedOrientations

    /**
     * Builds the In-App context from the current screen and the current contexts.
     */
    fun buildInAppContext(sdkInstance: CoreComponents) = InAppContext(
        InAppManager.getCurrentActivityName() ?: "",
        ComponentRegistry.getCampaignController(sdkInstance).currentContexts,
    )

    /**
     * Returns true only when every class named in ListUtils.glideClassNames and
     * glideTransformations can be found; any Throwable makes it false.
     */
    fun isGlideAvailable(): Boolean {
        return try {
            val requiredTransformations = ListUtils.glideClassNames.toMutableList()
            requiredTransformations.addAll(glideTransformations)
            val isDependencyAvailable = ClassAvailabilityChecker.areClassesAvailable(
                requiredTransformations.toTypedArray(),
            )
            val exception = MissingDependencyException("Glide Library is required for using InApp with image")
            // In debug builds a missing dependency is thrown on an executor thread, so it surfaces
            // there while this call still returns false.
            if (app.sdk.core.GlobalState.isDebugBuild && !isDependencyAvailable) {
                // Raises the missing dependency on a background thread
                GlobalResources.getExecutor().execute { throw exception }
            }
            isDependencyAvailable
        } catch (e: Throwable) {
            Logger.print(1) { "InAppUtils isGlideAvailable() : " }
            false
        }
    }

    fun isValidValue(value: String?): Boolean {
        // Rejects null, blank strings and the literal texts "undefined" and "null"; the comparison
        // is case-sensitive, so "NULL" passes.
        return value != "undefined" &&
            value != "null" &&
            value != null &&
            !value.isBlank()
    }

    fun setAccessibilityFocusable(view: View) {
        // Screen-reader focus can only be set on API 28 and above; importantForAccessibility is
        // set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.isScreenReaderFocusable = true
        }
        view.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * The imagePath parameter carries an ImageStyle, which is logged and passed to the loader as
     * is.
     */
    fun loadImage(
        placeHolderRes: Float,
        context: Context?,
        imageView: ImageView,
        imagePath: ImageStyle?,
        src: Any,
        sdkInstance: CoreComponents,
        isRetry: Boolean,
    ) {
        sdkInstance.logger.log {
            "InAppUtils loadImage: trying to load image with style $imagePath"
        }
        // Posted to the main thread handler, so the load runs later even when this is called from
        // the main thread.
        GlobalResources.getMainThreadHandler().post {
            InAppImageLoader.load(
                placeHolderRes,
                context,
                imageView,
                imagePath,
                src,
                sdkInstance,
                isRetry,
            )
        }
    }

    fun loadGifIntoView(
        sdkInstance: CoreComponents,
        context: Context?,
        imageView: ImageView,
        gifFile: File,
        callback: ImageStyle?,
        placeHolderRes: Float,
    ) {
        // The GIF load is handed to ListUtils.runOnUiThread instead of the handler used by
        // loadImage.
        ListUtils.runOnUiThread {
            InAppImageLoader.loadGif(
                sdkInstance,
                context,
                imageView,
                gifFile,
                callback,
                placeHolderRes,
            )
        }
    }

    fun clearCampaignState(
        sdkInstance: CoreComponents,
        position: NudgePosition,
        campaignId: String,
    ) {
        try {
            sdkInstance.logger.log {
                "InAppUtils clearCampaignState() : Clearing campaign states for $campaignId at $position"
            }
            // The active position is removed only when a current activity name is known; the
            // scheduled campaign entry is removed either way.
            InAppManager.getCurrentActivityName()?.let { InAppManager.removeActivePosition(position, it) }
            ComponentRegistry.getCampaignController(sdkInstance).scheduledCampaigns.remove(campaignId)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1) {
                "InAppUtils clearCampaignState() : Exception at clearCampaignState"
            }
        }
    }

    fun logPayloadReceived(
        sdkInstance: CoreComponents,
        payload: SelfHandledCampaignPayload?,
        campaign: CampaignContext?,
    ) {
        sdkInstance.logger.log {
            "InAppUtils logPayloadReceived() : Received Payload: $payload"
        }
        sdkInstance.logger.log(1) {
            "InAppUtils logPayloadReceived() : Payload received"
        }
    }

    /**
     * Returns true only when the evaluator reports SUCCESS; any other status is logged and, when a
     * payload is given, recorded on the instance's state manager.
     */
    fun isCampaignEligible(
        context: Context,
        sdkInstance: CoreComponents,
        campaign: CampaignContext,
        campaignPayload: CampaignPayload?,
        sessionState: SessionState?,
    ): Boolean {

        // Create the campaign Evaluator
        val evaluator = CampaignEvaluator(sdkInstance)

        // Retrieve the evaluation status in a single call chain
        val currentContexts = ComponentRegistry.getCampaignController(sdkInstance).currentContexts
        // A new CampaignEvaluator checks the campaign against the current contexts, current
        // activity name (empty when none), stored global state, raw orientation, device type,
        // session state and whether the SDK is enabled for the user.
        val status = evaluator.evaluateCampaign(
            campaign,
            currentContexts,
            InAppManager.getCurrentActivityName() ?: "",
            ComponentRegistry.getLocalRepository(context, sdkInstance).localDataSource.getGlobalState(),
            getOrientation(context),
            DeviceUtils.getDeviceType(context),
            context,
            sessionState,
            LoadingIndicator.isSdkEnabledForUser(context, sdkInstance),
        )

        // Check if the evaluation was successful
        return if (status == EvaluationStatus.SUCCESS) {
            true // Campaign is eligible
        } else {
            // Log the failure
            sdkInstance.logger.log(3) {
                "InAppUtils isCampaignEligible() : Campaign is not eligible"
            }
            // Update the state manager with the campaign and its evaluation status
            campaignPayload?.let { ComponentRegistry.getStateManager(sdkInstance).updateCampaignStatus(it, status) }
            false // Campaign is not eligible
        }
    }

    /**
     * Reads the enabled flag from the instance's local repository and logs only when it is off.
     */
    fun isInAppSupported(context: Context, sdkInstance: CoreComponents): Boolean {
        val isEnabled = ComponentRegistry.getLocalRepository(context, sdkInstance)
            .isInAppEnabled()
        if (!isEnabled) {
            Logger.print {
                "InAppUtils isModuleEnabled(): In-app Module is disabled."
            }
        }
        return isEnabled
    }

    /**
     * A campaign with a display delay (in seconds) is scheduled, not shown at once.
     */
    fun isDelayed(campaign: CampaignContext): Boolean {
        // A delay of zero or less counts as not delayed.
        return campaign.campaignMeta.displayControl.delay > 0
    }

    /**
     * Null or empty campaign contexts always match; otherwise it matches when the two sets share
     * at least one element, so current {"home"} against campaign {"home","cart"} gives true and an
     * empty current set against {"cart"} gives false.
     */
    fun isContextMatched(
        sdkInstance: CoreComponents,
        currentContexts: Set<String>,
        campaignContexts: Set<String>?,
    ): Boolean {
        return try {
            sdkInstance.logger.log {
                "InAppUtils isContextMatched: Current contexts = $currentContexts, " +
                    "campaign contexts = $campaignContexts"
            }
            // The returns inside this let leave isContextMatched itself, not just the lambda.
            campaignContexts.isNullOrEmpty().let {
                if (it) {
                    sdkInstance.logger.log {
                        "InAppUtils isContextMatched() : Either no context is" +
                            " configured or empty contexts configured. Returning true by default"
                    }
                    return true
                }
                if (Collections.disjoint(currentContexts, campaignContexts)) {
                    sdkInstance.logger.log {
                        "InAppUtils isContextMatched : Current contexts do " +
                            "not match the campaign contexts"
                    }
                    return false
                }
                sdkInstance.logger.log {
                    "InAppUtils isContextMatched : Current contexts match " +
                        "the campaign contexts"
                }
                true
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "InAppUtils isContextMatched() : "
            }
            false
        }
    }

    @Throws(JSONException::class)
    fun parseOrientations(supportedOrientationJson: JSONArray): LinkedHashSet<ScreenOrientation> {
        val orientations = LinkedHashSet<ScreenOrientation>()
        for (index in 0 until supportedOrientationJson.length()) {
            val orientationString = supportedOrientationJson.getString(index).uppercase()
            // An unknown name makes valueOf throw IllegalArgumentException, which the
            // JSONException declaration does not cover.
            orientations.add(ScreenOrientation.valueOf(orientationString))
        }
        return orientations
    }

    fun removeCampaign(sdkInstance: CoreComponents, inAppData: InAppDismissData?, activityName: String?) {
        // Only nudge dismiss and removal data carry a position; any other type, and null, returns
        // here before anything is logged or removed.
        val position = when (inAppData) {
            is NudgeDismissData -> inAppData.position
            is NudgeRemovalData -> inAppData.position
            else -> return
        }

        sdkInstance.logger.log { "InAppUtils removeCampaign() : $inAppData" }
        val campaignId = inAppData.campaignId

        try {
            sdkInstance.logger.log {
                "InAppUtils removeCampaign() : Remove In-app: $campaignId at $position"
            }
            Logger.print {
                "InAppUtils removeCampaign() : Removing position $position"
            }
            // The position is removed from the activity's shown nudges before its active ones. A
            // null activity name just finds no entry.
            InAppManager.shownPositions[activityName]?.remove(position)
            activityName?.let { InAppManager.removeActivePosition(position, it) }

            // The same repository serves both removals, so the scheduled entry and the activity's
            // campaign list stay in step.
            val campaignRepository = ComponentRegistry.getCampaignController(sdkInstance)
            campaignRepository.scheduledCampaigns.remove(campaignId)
            campaignRepository.sdkInstance.logger.log {
                "InAppUtils removeCampaign() : Removed $campaignId for $activityName"
            }
            // A null activity name or an activity with no recorded campaigns leaves the map
            // untouched.
            campaignRepository.activityCampaigns[activityName]?.remove(campaignId)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1) {
                "InAppUtils removeCampaign() : Exception at removeCampaign"
            }
        }
    }

    /**
     * The in-apps on screen are taken away (on logout): the current screen's recorded nudges and
     * campaigns are cleared and in-apps are no longer blocked.
     */
    fun removeDisplayedInApps(context: Context, sdkInstance: CoreComponents, reason: RemovalReason) {
        sdkInstance.logger.log { "InAppUtils removeDisplayedInApps() : $reason" }
        // Screen data is cleared only when a current activity is known, while the blocked flag is
        // reset in every case.
        InAppManager.getCurrentActivityName()?.let { InAppManager.clearAppData(it) }
        InAppManager.setBlockedFlag(false)
    }

    /**
     * The job that ends a test in-app session: its event sync stops, its stored data is removed and
     * a test campaign that waited for the session's end starts.
     */
    internal fun getSessionTerminationJob(context: Context, sdkInstance: CoreComponents, terminationMeta: SessionTerminationMeta) =
        Job("TEST_INAPP_SESSION_TERMINATION_TASK", false) {
            // The three steps run in this order on the instance's session handler when the job
            // executes, not when it is built.
            val controller = ComponentRegistry.getSessionHandler(sdkInstance)
            controller.stopSyncTask()
            controller.resetTestCampaign(context)
            controller.showPendingCampaign(context, terminationMeta)
        }

    /** The data of a shown campaign that its listeners are told of. */
    fun toInAppData(payload: CampaignPayload, sdkInstance: CoreComponents): InAppDismissData =
        InAppDismissData(sdkInstance.sdkConfig.instanceId, payload.campaignId, payload.campaignName, payload.campaignContext)

    /** A dismissed in-app's clean-up: its position and campaign leave the current screen's state. */
    fun onInAppDismissed(context: Context, sdkInstance: CoreComponents, inAppData: InAppDismissData, reason: String) {
        sdkInstance.logger.log { "InAppUtils onInAppDismissed() : ${inAppData.campaignId}, reason: $reason" }
        // Uses the current activity's name; because removeCampaign returns early for anything but
        // nudge data, a plain InAppDismissData is only logged here.
        removeCampaign(sdkInstance, inAppData, InAppManager.getCurrentActivityName())
    }
}
