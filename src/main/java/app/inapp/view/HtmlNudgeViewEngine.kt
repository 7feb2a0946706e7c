/*
 * Builds the container for an HTML nudge, a campaign drawn in a box of its own size at a chosen
 * edge. createLayout converts the payload's style width and height against the campaign size,
 * loads the stored HTML into a web view on the UI thread, then sets pixel margins from
 * toPixelMargins and a gravity from the nudge position. toPixelMargins adds MapperContext's global
 * top or bottom margin to the style margins, shifting the bottom one sideways when moeIsLand is
 * true. Only TOP, BOTTOM, BOTTOM_LEFT and BOTTOM_RIGHT are handled; any other position throws
 * InAppException.
 */
package app.inapp.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.inapp3.InAppManager
import app.errors.InAppException
import nudge.NudgePosition
import app.inapp.model.MapperContext
import app.inapp.model.Margins
import model2.Margin
import app.inapp.model.NudgePayload
import app.inapp.utils.transformMargin
import app.inapp.utils.transformViewDimension
import app.model3.CoreComponents
import sdkcore.ViewDimension
import app.inapp.files.InAppFileManager
import com.brarotia.brarotia_egypt.R

/**
 * Creates the container layout in which an HTML nudge campaign is rendered.
 */
internal class HtmlNudgeViewEngine(
    context: Context,
    sdkInstance: CoreComponents,
    private val nudgePayload: NudgePayload,
    mapperContext: MapperContext
) : HtmlViewEngine(context, sdkInstance, nudgePayload, mapperContext) {

    private val tag = "InApp_9.9.1_HtmlNudgeViewEngine"

    override fun createLayout(): RelativeLayout {
        sdkInstance.logger.log { "$tag createLayout() : " }
        val activity = InAppManager.requireCurrentActivity()
        // The container takes the payload's containerId as its view id.
        val relativeLayout = RelativeLayout(activity).apply {
            id = nudgePayload.containerId
        }

        val position = nudgePayload.position
        val margin = nudgePayload.style.margin

        // Each axis is converted separately, pairing the campaign dimension with the matching
        // style value.
        val finalSize = ViewDimension(
            transformViewDimension(mapperContext.size.width, nudgePayload.style.width),
            transformViewDimension(mapperContext.size.height, nudgePayload.style.height)
        )
        sdkInstance.logger.log {
            "$tag createLayout() : finalSize: $finalSize campaignDensity: $size"
        }

        // FrameLayout params, so gravity and margins take effect in a FrameLayout parent; this
        // object is mutated below after assignment, and the changes apply because the layout holds
        // the same instance.
        val containerLayoutParams = FrameLayout.LayoutParams(
            finalSize.width,
            finalSize.height
        )
        // override the layout params
        relativeLayout.layoutParams = containerLayoutParams

        val html =
            InAppFileManager(context, sdkInstance).readText("${payload.campaignId}/html", "")
        InAppManager.requireCurrentActivity().runOnUiThread {
            relativeLayout.webView(html, sdkInstance)
        }

        // Dynamic margins support on different devices and orientations
        try {
            sdkInstance.logger.log { "$tag createLayout() : Setting container's position and margins." }
            val margins = toPixelMargins(margin, position)
            sdkInstance.logger.log { "$tag createLayout() : margins: $margins" }
            containerLayoutParams.setMargins(
                margins.left,
                margins.top,
                margins.right,
                margins.bottom
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag createLayout() : failed while setting margins" }
        }

        sdkInstance.logger.log { "createLayout() : position: $position" }
        // BOTTOM and BOTTOM_LEFT both anchor at bottom-start, BOTTOM_RIGHT at bottom-end, and TOP
        // at top-start.
        val gravity = when (position) {
            NudgePosition.TOP -> Gravity.TOP or Gravity.START
            NudgePosition.BOTTOM, NudgePosition.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
            NudgePosition.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
            else -> throw InAppException("Unsupported InApp position: $position")
        }
        sdkInstance.logger.log { "createLayout() : gravity: $gravity" }

        containerLayoutParams.gravity = gravity
        // Lets the web view take focus before the container.
        relativeLayout.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        return relativeLayout
    }

    /**
     * Combines per-campaign style margins with the global margins. The global top margin is added
     * only for TOP, and the bottom one only for the bottom positions.
     */
    @Throws(InAppException::class)
    fun toPixelMargins(widgetAlignment: Margin, inAppPosition: NudgePosition): Margins {
        val topMarginGlobal: Int = mapperContext.topMargin
        val bottomMarginGlobal: Int = mapperContext.bottomMargin
        // Style margins are converted to pixels relative to the campaign size.
        val localMargins = transformMargin(mapperContext.size, widgetAlignment)
        val bottom = localMargins.bottom
        val top = localMargins.top
        val right = localMargins.right
        val left = localMargins.left

        sdkInstance.logger.log {
            "$tag toPixelMargins() : inAppPosition: $inAppPosition margin: $widgetAlignment size: ${this.size}"
        }
        sdkInstance.logger.log { "$tag toPixelMargins() : calculating pixel margins." }

        val horizontalMarginGlobal: Int
        val adjustedBottomMarginGlobal: Int

        // In landscape the global bottom margin is applied horizontally instead of at the bottom.
        if (context.resources.getBoolean(R.bool.moeIsLand)) {
            horizontalMarginGlobal = bottomMarginGlobal
            adjustedBottomMarginGlobal = 0
        } else {
            horizontalMarginGlobal = 0
            adjustedBottomMarginGlobal = bottomMarginGlobal
        }

        val margins: Margins
        when (inAppPosition) {
            NudgePosition.TOP -> {
                margins = Margins(
                    left = left + horizontalMarginGlobal,
                    top = top + topMarginGlobal,
                    bottom = bottom,
                    right = right
                )
            }

            NudgePosition.BOTTOM, NudgePosition.BOTTOM_LEFT, NudgePosition.BOTTOM_RIGHT -> {
                margins = Margins(
                    left = left,
                    top = top,
                    bottom = bottom + adjustedBottomMarginGlobal,
                    right = right + horizontalMarginGlobal
                )
            }

            else -> throw InAppException("Unsupported InApp position: $inAppPosition")
        }
        return margins
    }
}
