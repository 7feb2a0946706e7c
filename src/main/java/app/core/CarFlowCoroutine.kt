/*
 * Runs one of three coroutine bodies chosen by mode, casting the three untyped fields to what that
 * mode needs. Mode 0 comes from the secondary constructor and, when isEdit is set, closes the
 * balloon and reports an analytics event. Mode 1 shows the balloon only if a host exists and its
 * show limit allows. Any other mode reacts to a successful save by posting a result and navigating
 * back.
 */
package app.core

import app.analytics.AnalyticsLogger
import app.storage.AnalyticsEvents
import app.balloon.BalloonController
import app.balloon.BalloonControls
import app.balloon.popup.ShowCountStore
import app.dto.ListingActions
import androidx.navigation.NavController
import app.results.ResultNotifier
import app.carform.ServiceResult
import app.runtime.MutableValueState
import app.result.Success
import kotlinx.coroutines.CoroutineScope

class CarFlowCoroutine(
    private val balloonState: Any?,
    private val carState: Any?,
    private val isEdit: Boolean,
    private val searchState: Any?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Sets mode 0 and puts the controller, logger and actions in the fields where the mode 0 and
     * mode 1 branches cast them.
     */
    constructor(
        isEdit: Boolean,
        controller: BalloonController,
        logger: AnalyticsLogger,
        actions: ListingActions
    ) : this(controller, logger, isEdit, actions, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                if (isEdit) {
                    val ctrl = balloonState as BalloonController
                    BalloonControls.close(ctrl, 1)
                    val nav = carState as AnalyticsLogger
                    val sl = searchState as ListingActions
                    AnalyticsEvents.report(nav, sl)
                }
            }
            1 -> {
                val ctrl = balloonState as BalloonController
                val balloon = ctrl.host
                // Starts as showing and is cleared when there is no host or when the stored count
                // has reached the limit. With no preference name, the count is never checked.
                var shouldShow = 1
                if (balloon != null) {
                    val balloonObj = balloon.balloon
                    val builder = balloonObj.builder
                    val planId = builder.preferenceName
                    if (planId != null) {
                        // Creates the lazy persistence instance before its preferences are read.
                        balloonObj.persistence.value
                        val maxShows = builder.showTimes
                        val prefKey = "SHOWED_UP" + planId
                        val shows = ShowCountStore.sharedPreferenceManager.getInt(prefKey, 0)
                        // Example: with showTimes 3, a stored count of 3 under the key SHOWED_UP
                        // plus the name suppresses the balloon, while a count of 2 allows it.
                        if (shows >= maxShows) {
                            shouldShow = 0
                        }
                    }
                } else {
                    shouldShow = 0
                }
                if (shouldShow != 0 && isEdit) {
                    ctrl.show(-20)
                    val nav = carState as AnalyticsLogger
                    val sl = searchState as ListingActions
                    AnalyticsEvents.report(nav, sl)
                }
            }
            else -> {
                val host = balloonState as ResultNotifier?
                val state = searchState as MutableValueState
                if (state.value is Success) {
                    // The host may be null. In that case nothing is posted, but navigation back
                    // still happens.
                    host?.clear()
                    host?.post(if (isEdit) ServiceResult.EDIT_CAR_SUCCESS else ServiceResult.ADD_CAR_SUCCESS)
                    val nav = carState as NavController
                    nav.goBack()
                }
            }
        }
    }
}
