/*
 * Runs one of three long-lived observers of the MainActivity view model, chosen by kind: 0 pairs
 * configState with countryState and hands each pair to an ActivityStateCollector, 1 handles
 * token-reset messaging events, and any other kind handles topic-subscription events.
 */
package app.core

import app.activity.ActivityStateCollector
import brarotia.brarotia_egypt.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Coroutine body started from [MainActivity]; [kind] selects which view-model flow is observed.
 */
class MainActivityTask(
    private val kind: Int,
    private val activity: MainActivity
) {

    suspend fun run() {
        when (kind) {
            0 -> {
                combine(
                    activity.getViewModel().configState,
                    activity.getViewModel().countryState,
                    ::Pair
                ).collect(ActivityStateCollector(activity, 3))
            }

            1 -> {
                // collectLatest cancels a still-running handler when a newer event arrives, and
                // events other than ResetMessagingToken are ignored.
                activity.getViewModel().messagingEvents.collectLatest { event ->
                    when (event) {
                        is MessagingEvent.ResetMessagingToken -> activity.syncUserIdWithFCM(event.userId)
                        else -> {}
                    }
                }
            }

            else -> {
                activity.getViewModel().messagingEvents.collectLatest { event ->
                    when (event) {
                        is MessagingEvent.TopicSubscription -> {
                            // The subscribe flag decides whether the same topic list is subscribed
                            // or unsubscribed.
                            if (event.subscribe) activity.subscribeToTopics(event.topics)
                            else activity.unsubscribeFromTopics(event.topics)
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
