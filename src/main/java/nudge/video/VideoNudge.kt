package nudge.video

import android.media.MediaPlayer
import app.model3.CoreComponents
import app.support3.AssetLoader
import components.VideoComponent
import player.VideoPlayerState
import widget.FocusTarget
import model2.InAppWidget

/**
 * [BaseNudge] for video in-app.
 *
 * This class applies the mute state to the video's [MediaPlayer].
 */
internal class VideoNudge(focusTarget: FocusTarget, inAppWidget: InAppWidget) : BaseNudge(focusTarget) {

    private val tag = "InApp_9.9.1_VideoNudgeBuilder"
    private val inAppWidget = inAppWidget
    /**
     * Built from the same context and SDK instance as the asset loader, so both act for one SDK
     * instance.
     */
    internal val playerState: VideoPlayerState = VideoPlayerState(focusTarget.context, focusTarget.sdkInstance)
    private val assetLoader = AssetLoader(focusTarget.context, focusTarget.sdkInstance)

    /**
     * Cast fails at construction if the widget's component is not a VideoComponent.
     */
    val widgetData: VideoComponent = inAppWidget.component as VideoComponent

    /**
     * MediaPlayer instance used by the video player.
     */
    lateinit var mediaPlayer: MediaPlayer

    /**
     * Applies the current mute state to [mediaPlayer].
     */
    fun toggleMute() {
        val muted = playerState.isMuted
        val sdkInstance: CoreComponents = (target as FocusTarget).sdkInstance
        sdkInstance.logger.log(message = MuteLogMessage(this, muted, 0))
        // mediaPlayer is lateinit, so calling this before it is assigned throws.
        if (muted) {
            // Volume 0 on both channels silences playback without pausing it.
            mediaPlayer.setVolume(0f, 0f)
        } else {
            mediaPlayer.setVolume(1f, 1f)
        }
        sdkInstance.logger.log(message = MuteLogMessage(this, muted, 1))
    }

}
