/*
 * Checks both modes of PointOffsetAction. Mode 3 turns a float state times a factor into an
 * IntOffset. Mode 0 writes a window position, lowered by the factor, into a Point. Every expected
 * value has its fractions cut off, not rounded.
 */
package app.core

import android.app.Application
import android.graphics.Point
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PointOffsetActionTest {
    @Test
    fun theOffsetIsTheStateTimesTheFactorTruncated() {
        // 2.5 × 3 = 7.5, cut to 7 for x; y stays 0.
        assertEquals(IntOffset(7, 0), PointOffsetAction(2.5f, mutableFloatStateOf(3f), 3).invoke(null))
    }

    @Test
    fun thePointIsTheWindowPositionRaisedByTheTruncatedOffset() {
        // Only localToWindow is asked for: positionInWindow is localToWindow(Offset.Zero).
        val coordinates = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LayoutCoordinates::class.java)) { _, method, _ ->
            if (method.name.startsWith("localToWindow")) Offset(10.9f, 20.9f).packedValue else null
        } as LayoutCoordinates
        val point = Point()
        PointOffsetAction(2.7f, point, 0).invoke(coordinates)
        // x: 10.9 is cut to 10. y: 20.9 less 2.7 is 18.2, cut to 18.
        assertEquals(Point(10, 18), point)
    }
}
