package app.data.model

import kotlinx.serialization.Serializable

/**
 * The "meta" of a test in-app events batch: whether the app was in the foreground or the
 * background when the batch was sent, and the time of sending (ISO text).
 */
@Serializable(with = TrackMeta::class)
class AppState(
    val appState: String,
    val timestamp: String,
)
