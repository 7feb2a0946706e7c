package app.ui.components2

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppShapes

object BlurEffects {

    /**
     * Needs API 31 because RenderEffect.createBlurEffect exists only from there. CLAMP repeats
     * edge pixels so the blur does not fade out at the layer bounds.
     */
    @RequiresApi(31)
    fun applyBlur(radiusPx: Float, shape: Shape, scope : GraphicsLayerScope) {
        scope.renderEffect =
            RenderEffect.createBlurEffect(radiusPx, radiusPx, Shader.TileMode.CLAMP).asComposeRenderEffect()
        scope.shape = shape
        // Without clipping the blurred content would spread past the shape's outline.
        scope.clip = true       // clip the blur to the shape

    }

    /**
     * Modifier extension that applies a true blur in-render using graphicsLayer.
     *
     * On API 31+: real Android RenderEffect blur.
     * Below API 31: no blur, only the tinted background and the border.
     *
     * @param radius       Blur radius in dp (mapped to px internally)
     */
    @Composable
    fun Modifier.blurredBackground(
        radius: Dp = 20.dp
    ): Modifier {
        val shape = LocalAppShapes.current.card
        val tintColor = LocalAppColors.current.bgDark.copy(alpha = 0.9f)

        val borderColor = LocalAppColors.current.primary.copy(alpha = 0.1f)
        // The blur takes pixels, so the dp radius is converted with the current density.
        val radiusPx = with(LocalDensity.current) { radius.toPx() }

        val blurModifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // True blur — API 31+
            Modifier.graphicsLayer  { applyBlur(radiusPx, shape, this)}
        } else {
            // No blur available below API 31
            Modifier
        }

        // The blur layer comes before the background and border in the chain.
        return this
            .then(blurModifier)
            .background(
                color = tintColor,
                shape = shape
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = shape
            )
    }

}
