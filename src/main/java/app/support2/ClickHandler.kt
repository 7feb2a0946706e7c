/*
 * Handles a dialog button click in one of two ways chosen by type, with owner, payload and data
 * cast to different types in each branch. Any nonzero type forwards the fragment, the map, the
 * array, the dialog and which to LaterDialogFragment.l and returns. Type 0 copies the payload
 * string to the clipboard as plain text and shows a confirmation toast unless it is suppressed. It
 * then queues a coupon-copy tracking job through the instance registered under the config's
 * instance id.
 */
package app.support2

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.widget.Toast
import app.model3.CoreComponents
import app.task.Job
import app.util.TextTruncator
import app.event.ComponentHolder
import attributes.TrackAction
import com.moengage.pushbase.internal.fragments.LaterDialogFragment
import java.io.Serializable
import java.util.LinkedHashMap

/**
 * The constructor values must fit the chosen type. A wrong combination is not caught here and
 * fails with ClassCastException only when the button is clicked.
 */
class ClickHandler(val owner: Any, val payload: Serializable, val data: Any, val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (this.type != 0) {
            val fragment = this.owner as LaterDialogFragment
            val GENERATOR = this.payload as LinkedHashMap<Int, CharSequence>
            LaterDialogFragment.l(
                fragment,
                GENERATOR,
                this.data as Array<CharSequence>,
                dialog,
                which
            )
            return
        }

        val activity = this.owner as Activity
        val code = this.payload as String
        val config = this.data as CoreComponents

        // The string "clipboard" is the value of Context.CLIPBOARD_SERVICE.
        val clipboard = activity.getSystemService("clipboard") as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("coupon code", code))

        val str = "Coupon code copied to clipboard"
        if (!TextTruncator.isSuppressed(str)) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, str, 0).show()
        }

        val attributes = ComponentHolder(0)
        attributes.addAttribute(code, "coupon_code")
        val appId = config.sdkConfig.instanceId
        val result = InstanceRegistry.getInstance(appId)
        // If no instance is registered under this id, the code is still copied and shown, but no
        // event is tracked.
        if (result != null) {
            result.getDeviceInfo().submit(
                Job(
                    "TRACK_EVENT",
                    false,
                    TrackAction(
                        result,
                        activity,
                        "EVENT_ACTION_COUPON_CODE_COPY",
                        attributes,
                        0
                    )
                )
            )
        }
    }
}
