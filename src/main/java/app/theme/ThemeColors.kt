/*
 * Holds the theme's corner shapes. Each instance builds eleven shapes once: nine rounded shapes
 * from 2 to 26 dp, a circle and a rectangle. The role names return those same objects and never
 * build new ones. The companion's local and current both point at AppLocalSpacing.LocalAppSpacing,
 * so screens get whichever instance the enclosing composition provides for that local.
 */
package app.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The theme shapes: each value is built once per instance, from the argument shown in its
 * initializer.
 */
class ThemeColors {
     /**
      * Each rounded shape gives all four corners the same radius in dp. No role getter in this
      * class returns space2, space6, space10, space14 or space26, so they are read only by their
      * own names.
      */
     val space2: Shape = RoundedCornerShape(2.dp)
     val space4: Shape = RoundedCornerShape(4.dp)
     val space6: Shape = RoundedCornerShape(6.dp)
     val space8: Shape = RoundedCornerShape(8.dp)
     val space10: Shape = RoundedCornerShape(10.dp)
     val space12: Shape = RoundedCornerShape(12.dp)
     val space14: Shape = RoundedCornerShape(14.dp)
     val space16: Shape = RoundedCornerShape(16.dp)
     val space26: Shape = RoundedCornerShape(26.dp)
     /**
      * CircleShape rounds each corner by half the shorter side, so a square box becomes a circle
      * and a wider box becomes a pill.
      */
     val circleShape: Shape = CircleShape
     val noSpace: Shape = RectangleShape

    // Role names the screens read: each gives one of the shapes above.
    val extraSmall: Shape get() = space4
    /**
     * Small, shape, image and itemShape all return the same space8 object, so changing space8
     * changes all four roles at once.
     */
    val small: Shape get() = space8
    val shape: Shape get() = space8
    val image: Shape get() = space8
    val itemShape: Shape get() = space8
    /**
     * Medium, card and cardShape share space12.
     */
    val medium: Shape get() = space12
    val card: Shape get() = space12
    val cardShape: Shape get() = space12
    /**
     * Large, panelShape and overlayShape share space16.
     */
    val large: Shape get() = space16
    val panelShape: Shape get() = space16
    val overlayShape: Shape get() = space16
    /**
     * Six role names from here down all return the one circleShape object.
     */
    val pill: Shape get() = circleShape
    val round: Shape get() = circleShape
    val full: Shape get() = circleShape
    val iconButton: Shape get() = circleShape
    val roundedShape: Shape get() = circleShape
    val handleShape: Shape get() = circleShape

    companion object {
        /** The shapes local, installed by AppTheme. */
        @JvmField
        val localShapes: ProvidableCompositionLocal<ThemeColors> = AppLocalSpacing.LocalAppSpacing

        val current: ThemeColors
            /**
             * Reads the same local as localShapes, so within one composition the two always agree.
             */
            @Composable @ReadOnlyComposable get() = AppLocalSpacing.LocalAppSpacing.current
    }
}
