/*
 * Packs many unrelated one-argument callbacks into a single Function1 class. kind selects a branch
 * of invoke, and each branch casts target and p1 to the types it expects, so a kind paired with
 * the wrong target fails with ClassCastException. The branches forward search text, turn drag
 * offsets into pages, shut down recomposer state under a lock, update state in a compare-and-set
 * loop, clamp deltas, prune notification records, and size views and drawables from packed longs.
 * Most branches return Unit, and every unlisted kind falls to the last branch.
 */
package app.search2

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.carfilter.BrandSearchViewModel
import app.carfilter.CarTypeViewModel
import app.carfilter.ModelSearchViewModel
import app.carfilter.SearchQueryViewModel
import app.carfilter.YearRangeUiState
import app.carfilter.YearRangeViewModel
import app.listing.events.ListingEvent
import app.listing3.PostAdViewModel
import app.location.LocationViewModel
import app.notification.NotificationActions
import androidx.compose.runtime.MutableIntState
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import okhttp3.internal.cache.DiskLruCache

class SwitchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * extra is dropped and the first two arguments are swapped into the primary order, so only
     * kind and target matter.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val b = (target as SliderDragHandler)
                val f = p1 as Float
                val state = b.scrollSliderState
                // The offset is divided by state.o() and rounded, with 0 used when o() is 0. For
                // example, 250 / 100 = 2.5 gives 3 pages, while -250 gives -2, because halves
                // round toward positive infinity.
                val delta = (if (state.o() != 0) f / state.o() else 0f).roundToInt()
                val page = state.k((state.d.d as MutableIntState).intValue + delta)
                state.s.i(page)
                return Unit
            }
            1 -> {
                val b = (target as i1.z_2)
                b.z(p1)
                return Unit
            }
            2 -> {
                val b = (target as i1.w1_2)
                val a = p1 as Throwable?
                val cause = CancellationException("Recomposer effect job completed")
                cause.initCause(a)
                // All of this runs under b.c so the state change and the handling of b.d happen
                // together. With a parent, the state moves to ShuttingDown, the parent gets the
                // cause, b.r is cleared and an h0.e1_2 is handed to parent.a0. Without one, the
                // cause is kept in b.e and the state becomes ShutDown.
                synchronized(b.c) {
                    val parent = b.d
                    if (parent != null) {
                        b.u.k(null, i1.u1_2.ShuttingDown)
                        parent.g(cause)
                        b.r = null
                        parent.a0(h0.e1_2(3, b, a))
                    } else {
                        b.e = cause
                        b.u.k(null, i1.u1_2.ShutDown)
                    }
                }
                return Unit
            }
            3 -> {
                val b = (target as s.h0_2)
                // A u1.z_2 argument first gets g(4) before it is passed to b.a; other values go
                // through unchanged.
                if (p1 is u1.z_2) {
                    p1.g(4)
                }
                b.a(p1)
                return Unit
            }
            4 -> {
                val b = (target as PostAdViewModel)
                val p1 = p1 as ListingEvent
                b.i(p1)
                return Unit
            }
            5 -> {
                val b = (target as a0.q_2)
                val b2 = p1 as jg.m_2
                // The result is a yh.v1_2 whose map holds two entries: direction from b2.b.a, and
                // expression from b2.a evaluated against target.
                val builder = yh.v1_2.h0()
                val mapBuilder = yh.d0_2.F()
                mapBuilder.o("direction", b2.b.a)
                mapBuilder.o("expression", b2.a.b(b))
                builder.q(mapBuilder)
                return builder.l() as yh.v1_2
            }
            6 -> {
                val b = (target as YearRangeViewModel)
                val s = p1 as String
                val state = b.yearsState
                // Retries until the compare-and-set succeeds.
                while (true) {
                    // Each attempt rebuilds the copy from the value just read, so a change made by
                    // another writer between the read and the write is kept rather than
                    // overwritten.
                    val value = state.value
                    if (state.i(value, YearRangeUiState.a(value as YearRangeUiState, s, null, 4))) {
                        break
                    }
                }
                return Unit
            }
            7 -> {
                val b = (target as LocationViewModel)
                val p1 = p1 as String
                b.search(p1)
                return Unit
            }
            8 -> {
                val b: SearchQueryViewModel = (target as CarTypeViewModel)
                val p1 = p1 as String
                b.onSearchQueryChanged(p1)
                return Unit
            }
            9 -> {
                val b: SearchQueryViewModel = (target as BrandSearchViewModel)
                val s = p1 as String
                b.onSearchQueryChanged(s)
                return Unit
            }
            10 -> {
                val b: SearchQueryViewModel = (target as ModelSearchViewModel)
                val s = p1 as String
                b.onSearchQueryChanged(s)
                return Unit
            }
            11 -> {
                val b = (target as dc.i0_2)
                return b.call()
            }
            12 -> {
                val b = (target as k6.s_2)
                val p1 = p1 as u6.a_2
                b.i = p1
                return Unit
            }
            13 -> {
                val b = (target as k6.v_2)
                val p1 = p1 as k6.a_2
                return b.g(p1)
            }
            14 -> {
                val p1 = p1 as av.m_2
                return typeToString(p1)
            }
            15 -> {
                val b = (((target as kc.g_2)).b as kr.c_2)
                val p1 = p1 as Boolean
                if (p1) {
                    try {
                        // If b.a() throws, b.d keeps its old value and f is not called; if f.a
                        // throws, b.d already holds the new uri.
                        val uri = b.a()
                        b.d = uri
                        b.f?.a(uri)
                    } catch (e: Exception) {
                        // A failed launch is ignored.
                    }
                } else {
                    b.b.l()
                }
                return Unit
            }
            16 -> {
                val b = (target as x0.j_2)
                val h = p1 as f3.b0_2
                h.a(x0.d0_2.c, x0.c0_2(m0.d0_2.Cursor, b.a(), x0.b0_2.Middle, true))
                return Unit
            }
            17 -> {
                val b = (target as m0.i1_2)
                var s = p1 as Float
                val a1 = b.a
                // Clamps s so that a1 ends between 0 and b1.h(), and returns the amount used. With
                // a1 at 90, b1 at 100 and s = 25, s becomes 10 and a1 ends at 100; s = -120
                // becomes -90 and a1 ends at 0.
                val escapeVal = a1.h() + s
                val b1 = b.b
                if (escapeVal > b1.h()) {
                    s = b1.h() - a1.h()
                } else if (escapeVal < 0f) {
                    s = -a1.h()
                }
                a1.i(a1.h() + s)
                return s
            }
            18 -> {
                val b = (target as m3.j_2)
                val c = p1 as m3.c0_2
                // The copy keeps every field of c except the first, which is set to null.
                return b.a(m3.c0_2(null, c.b, c.c, c.d, c.e)).value
            }
            19 -> {
                val b = (target as n3.g_2)
                val p1 = p1 as n3.g_2
                return buildString {
                    // The three-character prefix keeps lines aligned, with the arrow marking the
                    // command that is the same instance as target.
                    append(if (b === p1) " > " else "   ")
                    append(
                        when (p1) {
                            is n3.a_2 -> "CommitTextCommand(text.length=${p1.a.b.length}, newCursorPosition=${p1.b})"
                            is n3.w_2 -> "SetComposingTextCommand(text.length=${p1.a.b.length}, newCursorPosition=${p1.b})"
                            is n3.v_2 -> p1.toString()
                            is n3.e_2 -> p1.toString()
                            is n3.f_2 -> p1.toString()
                            is n3.x_2 -> p1.toString()
                            is n3.i_2 -> "FinishComposingTextCommand()"
                            is n3.d_2 -> "DeleteAllCommand()"
                            else -> {
                                val name = p1::class.simpleName
                                "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
                            }
                        },
                    )
                }
            }
            20 -> {
                val b = (target as DiskLruCache)

                b.t = true

                return Unit
            }
            21 -> {
                val b = (target as NotificationActions)
                val p1 = p1 as d5.a_2
                val countKey = NotificationActions.c
                var notificationCount = 0L

                // Each Set entry is kept only if it contains the string b.b gives for the current
                // time, and is then cut down to that one element. Set entries without it are
                // removed, and entries holding other values, such as the count, are left alone.
                for ((key, value) in p1.a()) {
                    if (value is Set<*>) {
                        val typedKey = key as d5.e_2<Set<String>>
                        val typedValue = value as Set<String>
                        val todayStartTimestamp = b.b(System.currentTimeMillis())

                        if (typedValue.contains(todayStartTimestamp)) {
                            p1.e(typedKey, java.util.Set.of(todayStartTimestamp))
                            notificationCount++
                            continue
                        }
                        p1.d(typedKey)
                    }
                }

                // The count is the number of Set keys kept. For example, two sets of which only
                // one holds today's value store 1, while no kept sets remove countKey.
                if (notificationCount == 0L) {
                    p1.d(countKey)
                } else {
                    p1.e(countKey, notificationCount)
                }
                return null
            }
            22 -> {
                val b = (target as View)
                val p1 = p1 as v2.x_2
                // Both longs pack two 32-bit halves. delta holds the width in the high half and
                // the height in the low half as ints, while offset holds two float bit patterns
                // that are truncated to whole margins. For example, delta = (200 shl 32) or 100
                // gives width 200 and height 100.
                val offset = p1.g(0L)
                val delta = p1.u()
                val layoutParams = b.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.width = ((delta shr 32).toInt())
                    layoutParams.height = ((delta and 4294967295L).toInt())
                    layoutParams.leftMargin = (java.lang.Float.intBitsToFloat((offset shr 32).toInt()).toInt())
                    layoutParams.topMargin = (java.lang.Float.intBitsToFloat((offset and 4294967295L).toInt()).toInt())
                    b.layoutParams = layoutParams
                }
                return Unit
            }
            23 -> {
                val b = (target as ov.c_2)
                b.a(null)
                return Unit
            }
            24 -> {
                val b = (target as Drawable)
                val color = p1 as f2.d_2
                val composeCanvas = color.b0().n()
                // The bounds start at the origin and take the two float halves of color.c(),
                // truncated, as width and height.
                b.setBounds(0,
                    0,
                    java.lang.Float.intBitsToFloat((color.c() shr 32).toInt()).toInt(),
                    java.lang.Float.intBitsToFloat((color.c() and 4294967295L).toInt()).toInt())
                b.draw(d2.d_2.a(composeCanvas))
                return Unit
            }
            25 -> {
                val b = (target as s0.c_2)
                val p1 = p1 as o0.a_2
                b.z.invoke(p1, x2.l_2.h(b, y2.n0_2.b))
                return Unit
            }
            26 -> {
                val b = (target as o0.a_2)
                val p1 = p1 as kotlin.jvm.functions.Function1<Any?, Any?>
                // Roles are reversed here: p1 is the function and target is its argument.
                p1.invoke(b)
                return Unit
            }
            27 -> {
                val b = (target as SwitchLambda)
                val p1 = p1 as x2.y1_2
                // Any other key holder throws; for a matching node, target is called with node.x
                // and true is returned.
                val node = if (p1 is s0.a_2) p1 else throw IllegalStateException(
                    "TextContextMenuDataNode.TraverseKey key must only be attached to instances of " +
                        "TextContextMenuDataNode.",
                )
                b.invoke(node.x)
                return true
            }
            28 -> {
                val b = (target as sh.l0_2)
                val p1 = p1 as z4.b_2
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", p1)
                // After logging p1, returns a new sh.k0_2 built from b.a.a(null), with its other
                // two fields null.
                return sh.k0_2(b.a.a(null), null, null)
            }
            else -> {
                // Reached by kind 29 and by any kind outside 0 to 28, including negative ones.
                val b = (target as t0.c_2)
                return d.c_2(b, 11)
            }
        }
    }

    private fun typeToString(kTypeProjection: av.m_2): String {
        // A null variance gives "*". Otherwise ordinal 0 gives the bare name, 1 prefixes "in", 2
        // prefixes "out" (as in "out T"), and any other ordinal throws ae.r_2.
        val variance = kTypeProjection.a ?: return "*"
        val type = kTypeProjection.b
        val typeName = (type as? kotlin.jvm.internal.c0_2)?.a(true) ?: type.toString()
        return when (variance.ordinal) {
            0 -> typeName
            1 -> "in $typeName"
            2 -> "out $typeName"
            else -> throw ae.r_2()
        }
    }
}
