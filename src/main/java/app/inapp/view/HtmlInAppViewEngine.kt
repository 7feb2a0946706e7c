/*
 * Builds the full-height container for an HTML in-app campaign. createLayout sizes a
 * RelativeLayout to the campaign width and the inherited top margin. When the moeIsLand resource
 * is true, it installs a window-insets listener so side padding follows cutouts and navigation
 * bars. It then loads the campaign's stored HTML into a web view on the UI thread and wires focus
 * and back-key listeners that call back into this engine.
 */
package app.inapp.view

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.inapp3.InAppManager
import model2.HtmlCampaignPayload
import app.inapp.model.MapperContext
import app.model3.CoreComponents
import app.inapp.files.InAppFileManager
import com.brarotia.brarotia_egypt.R

internal class HtmlInAppViewEngine(
    context: Context,
    sdkInstance: CoreComponents,
    payload: HtmlCampaignPayload,
    mapperContext: MapperContext
) : HtmlViewEngine(context, sdkInstance, payload, mapperContext) {

    @JvmField val tag = "InApp_9.9.1_HtmlInAppViewEngine"

    /**
     * Needs a current activity: requireCurrentActivity is called here for the layout's context and
     * again below for posting the web view.
     */
    override fun createLayout(): RelativeLayout {
        val activity = InAppManager.requireCurrentActivity()
        val layout = RelativeLayout(activity)
        layout.id = 20001

        // Width comes from the campaign size and height matches the parent; only the top margin is
        // set, from mapperContext.topMargin via the base class.
        val layoutParams = RelativeLayout.LayoutParams(
            size.width,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.setMargins(
            0,
            topMargin,
            0,
            0
        )
        // override the layout params
        layout.layoutParams = layoutParams

        // Dynamic margins support on different devices and orientations
        try {
            sdkInstance.logger.log { "$tag createLayout() : setting up window insets handling." }
            // Insets handling runs only when the boolean resource moeIsLand is true; otherwise the
            // layout keeps zero padding.
            if (!context.resources.getBoolean(R.bool.moeIsLand)) {
                sdkInstance.logger.log { "$tag createLayout() : not in landscape, insets handling skipped." }
            } else {
                val currentActivity = InAppManager.getCurrentActivity()
                if (currentActivity == null) {
                    sdkInstance.logger.log { "$tag createLayout() : no current activity, insets handling skipped." }
                } else {
                    // The listener runs whenever the activity's decor view dispatches insets. Only
                    // left and right insets become padding, and top and bottom stay 0; for
                    // example, an 80 px left cutout gives padding (80, 0, 0, 0).
                    ViewCompat.setOnApplyWindowInsetsListener(currentActivity.window.decorView) { _, insets ->
                        val sideInsets = insets.getInsets(
                            WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.navigationBars()
                        )
                        layout.setPadding(sideInsets.left, 0, sideInsets.right, 0)
                        sdkInstance.logger.log {
                            "$tag createLayout() : applied insets left: ${sideInsets.left} right: ${sideInsets.right}"
                        }
                        insets
                    }
                }
            }
        } catch (t: Throwable) {
            // Any failure here is only logged, and the layout is still built and returned without
            // insets handling.
            sdkInstance.logger.log(1, t) { "$tag createLayout() : failed to set up insets handling." }
        }

        val html =
            InAppFileManager(context, sdkInstance).readText("${payload.campaignId}/html", "")
        // The web view is posted to the UI thread, so when this runs off that thread the layout
        // can be returned before the web view is attached.
        InAppManager.requireCurrentActivity().runOnUiThread {
            layout.webView(html, sdkInstance)
        }
        sdkInstance.logger.log { "$tag createLayout(): created a fallback layout." }
        // Key events only reach a focused view, so the layout is made focusable, including in
        // touch mode, and requests focus for BackPressKeyListener to receive presses.
        layout.isClickable = true

        layout.isFocusable = true
        layout.isFocusableInTouchMode = true
        layout.requestFocus()
        layout.onFocusChangeListener =
            EngineFocusChangeListener(this)
        layout.setOnKeyListener(BackPressKeyListener(this))
        // Lets the web view take focus first; the layout keeps focus only when no descendant wants
        // it.
        layout.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        return layout
    }
}
