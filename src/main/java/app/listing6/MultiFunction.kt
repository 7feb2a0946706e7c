/*
 * Maps one untyped argument to one untyped result, choosing among 29 unrelated behaviours by the
 * caseId fixed at construction, so a single class can stand in for many small function values.
 * Each branch casts its argument to the type it expects with a hard cast, so a wrong argument type
 * throws ClassCastException instead of returning null. The branches cover navigation transitions,
 * serializer lookup, view and semantics setup, and packing two floats into a Long and back. The
 * only state is the immutable caseId, so one instance can be invoked any number of times.
 */
package app.listing6

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.u0_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import actions.SlideDirection
import bw.b1
import app.form.ui.FormUiModel
import kotlinx.serialization.json.JsonBuilder
import motion.DirectionOffset
import transitions.TransitionPresets

class MultiFunction(val caseId: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        // Any caseId outside 0 to 28, negatives included, falls through to the else branch and is
        // treated as a JsonBuilder.
        when (caseId) {
            0 -> {
                val ctx = p1 as Context
                // The safe cast returns null for a Context that is not an Activity instead of
                // throwing.
                return ctx as? Activity
            }

            1 -> {
                val destination = p1 as NavDestination
                return destination.c
            }

            2 -> {
                val destination = p1 as NavDestination
                // Only a NavGraph yields a value; any other destination gives null.
                return if (destination is NavGraph) {
                    val res = destination.f
                    res.a(res.a)
                } else {
                    null
                }
            }

            3 -> {
                val builder = p1 as NavOptionsBuilder
                builder.apply {
                    b = true
                }
                return Unit
            }

            4 -> {
                val builder = p1 as FormUiModel
                return builder.build()
            }

            5 -> {
                val error = p1 as String
                return Unit
            }

            6 -> {
                val disposable = p1 as ContentDrawScope
                disposable.drawContent()
                return Unit
            }

            7 -> {
                val result = p1 as Placeable.PlacementScope
                return Unit
            }

            8 -> {
                val message = p1 as Long
                return Unit
            }

            9 -> {
                val locals = p1 as i1.m1_2
                // Three values are read from the same locals object, each looked up by its own
                // key; config is the only one allowed to be null.
                val context = i1.t_2.D(locals, y2.n0_2.b) as Context
                val offset = i1.t_2.D(locals, y2.l1_2.h) as v3.c_2
                val config = i1.t_2.D(locals, x.n1_2.a) as x.m1_2?

                return if (config != null) {
                    x.j_2(
                        context,
                        offset,
                        config.a,
                        config.b
                    )
                } else {
                    // Without a config nothing is built, so callers must handle a null result.
                    null
                }

            }

            10 -> {
                val result = p1 as SemanticsPropertyReceiver
                // Indeterminate range info exposes the node as a progress indicator with no known
                // current value.
                result.progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
                return Unit
            }

            11 -> {
                val message = p1 as Int
                // The Int argument becomes the initial scroll position of the new ScrollState.
                return ScrollState(message)
            }

            12 -> {
                val delegate = p1 as c2.a_2
                // The Long holds two floats: the high 32 bits are the first and the low 32 bits
                // the second, the layout that case 13 produces.
                val packed = delegate.a
                var output: Any? = x0.e0_2.a
                // 9205357640488583168L is the packed NaN/NaN pattern with both sign bits cleared
                if ((packed and 0x7fffffff_7fffffffL) != 9205357640488583168L) {
                    output = v.m_2(
                        Float.fromBits((packed shr 32).toInt()),
                        Float.fromBits((delegate.a and 0xffffffffL).toInt())
                    )
                }
                return output
            }

            13 -> {
                val value = p1 as v.m_2

                // Masking the low half is needed because a negative float, for example -1.0f with
                // raw bits 0xBF800000, sign-extends to a Long with its upper 32 bits all ones,
                // which would overwrite the first float. With a = 1.0f (0x3F800000) and b = 2.0f
                // (0x40000000) the result is 0x3F800000_40000000.
                var packed = ((value.a.toRawBits().toLong()) shl 32) or
                        (value.b.toRawBits().toLong() and 0xFFFFFFFFL)

                return c2.a_2(packed)
            }

            14 -> {
                val extras = p1 as q5.c_2
                return x5.a_2(u0_2.b(extras))
            }

            15 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // Both this fade-in and the fade-out in case 17 run for 700 ms, so entering and
                // leaving content cross-fade in step.
                val spec = tween<Float>(700)
                val enter = fadeIn(spec)
                return enter
            }

            16 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                val destination =
                    (scope.targetState as NavBackStackEntry).destination as ComposeNavigator.Destination

                // Walks the destination's hierarchy; nothing is taken from it
                for (node in destination.hierarchy) {
                }
                return null
            }

            17 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                val spec = tween<Float>(700)
                val exit = fadeOut(spec)
                return exit
            }

            18 -> {
                val entry = p1 as NavBackStackEntry
                return entry.f
            }

            19 -> {
                val context = p1 as Context
                return FrameLayout(context).apply {
                    // Blocking descendant focus keeps every child of the layout from taking focus,
                    // so focus stays on the FrameLayout itself.
                    descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                }
            }

            20 -> {
                val start = p1 as Int
                return start.plus(0)
            }

            21 -> {
                val result = p1 as Boolean
                return Unit
            }

            22 -> {
                val error = p1 as String
                return Unit
            }

            23 -> {
                val cls = p1 as av.c_2
                // The first lookup wins; the fallback is tried only when it returns null and b1.i
                // accepts the class, otherwise the result is null.
                val serializer = w4.a_2.l(cls)
                return serializer ?: if (b1.i(cls)) xv.d_2(cls) else null
            }

            24 -> {
                val cls = p1 as av.c_2
                var serializer: xv.a_2? = w4.a_2.l(cls)
                if (serializer == null) {
                    serializer = if (b1.i(cls)) xv.d_2(cls) else null
                }
                // Uses the same lookup and fallback as case 23, then wraps the serializer it
                // finds; a class with no serializer still yields null.
                return if (serializer != null) wl.i_2.h(serializer) else null
            }

            25 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // This reads the target entry, while case 26 reads the initial entry; the gallery route gets its own transition instead of the slide preset.
                val pageRoute = (scope.targetState as NavBackStackEntry).destination.route
                // A target with a null route skips the check and gets the slide exit below; the
                // route match is case-sensitive.
                pageRoute?.let {
                    if (pageRoute.contains("TelvoZaGalleryViewRoute", false)) {
                        return ExitTransition.None
                    } else {
                        return TransitionPresets.Slide.Exit
                    }
                }
                return TransitionPresets.Slide.Exit
            }

            26 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // The same case-sensitive route test as case 25, applied to the entry being left,
                // picks the enter side of the pair.
                val pageRoute = (scope.initialState as NavBackStackEntry).destination.route
                pageRoute?.let {
                    if (pageRoute.contains("TelvoZaGalleryViewRoute", false)) {
                        return EnterTransition.None
                    } else {
                        return TransitionPresets.Slide.Enter
                    }
                }
                return TransitionPresets.Slide.Enter
            }

            27 -> {
                val choice = p1 as Pair<*, *>
                // Both parts of the pair must equal the given strings; a matching first part
                // alone, or the same strings swapped, gives false.
                return if (choice.first == "special" && choice.second == "good_deal") {
                    true
                } else {
                    false
                }
            }

            28 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                val fromState = scope.initialState as SlideDirection
                val toState = scope.targetState as SlideDirection

                // Direction comes from enum order: moving from the state with ordinal 0 to the one
                // with ordinal 2 is forward, while going back or staying on the same state is not.
                val isForward = fromState.ordinal < toState.ordinal

                val enterSpec = tween<IntOffset>(300)
                val slideIn = slideInHorizontally(enterSpec, DirectionOffset(isForward, 1))

                val exitSpec = tween<IntOffset>(300)
                val slideOut = slideOutHorizontally(exitSpec, DirectionOffset(isForward, 2))

                // The incoming side slides in and fades in while the outgoing side slides out and
                // fades out over the same 300 ms.
                return (slideIn + fadeIn()) togetherWith (slideOut + fadeOut())
            }

            else -> {
                val jsonBuilder = p1 as JsonBuilder
                // The builder is changed in place, and Unit is returned because the caller only
                // needs that side effect.
                jsonBuilder.apply {
                    a = true
                    b = true
                }
                return Unit
            }
        }
    }
}
