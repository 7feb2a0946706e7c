/*
 * Runs one of several no-argument actions chosen by kind, using two captured values, first and
 * second, that each branch casts to its own types. Some branches write into what they were given:
 * Ref holders, node trees, coordinator fields or accessibility bounds. Others return a value: a
 * nullable rect-like object, a log string or a call result. Kinds 5 and 6 wrap a built object in
 * jw.u_2, pass it to the database's t and then call k7.g_2.b with k's e, f and h. Kind 8 comes
 * from the secondary constructor, and the else branch covers every kind outside 0..13.
 */
package app.render

import android.view.KeyEvent
import androidx.work.impl.WorkDatabase
import java.util.UUID
import kotlin.jvm.internal.Ref

class DispatchLambda(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {
    /**
     * source is discarded; conditions and result become first and second of kind 8.
     */
    constructor(source: td.d0_2?, conditions: cw.e_2, result: Ref.BooleanRef) : this(8, conditions, result)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // DrawNode.O hands this to x2.l_2.r and afterwards requires drawState.b to have been
            // set.
            val node = first as DrawNode
            val cacheScope = second as a2.f_2
            node.drawBlock.invoke(cacheScope)
            Unit
        }
        1 -> {
            val h = first as Ref.ObjectRef<Any?>
            val node = second as b2.c0_2
            // The result lands in the shared ref, readable by the caller after invoke returns.
            h.element = node.R0()
            Unit
        }
        2 -> {
            val rectProvider = first as (() -> Any?)?
            val coordinator = second as x2.c1
            val provided = rectProvider?.invoke() as c2.b_2?
            when {
                // A non-null provided value wins. Failing that, when Y0().w is true, a value is
                // built from 0L and coordinator.c. Otherwise the result is null.
                provided != null -> provided
                coordinator.Y0().w -> a.a_2.d(0L, b9.g_2.L(coordinator.c))
                else -> null
            }
        }
        3 -> {
            val tracker = (first as p7.b_2).a
            val listener = second as p7.a_2
            // Removal and the emptiness test share the lock on tracker.c, so d() runs only when
            // this removal emptied the set, never when the listener was absent.
            synchronized(tracker.c) {
                if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                    tracker.d()
                }
            }
            Unit
        }
        4 -> {
            val handler = first as r2.d_2
            handler.d(second as w1.o_2)
            Unit
        }
        5 -> {
            val k = first as k7.o_2
            val database = k.f
            val id = second as UUID
            val star = ng.c_2(7, k, id)
            // database.t receives the wrapped object before k7.g_2.b runs with k's e, f and h.
            database.t(jw.u_2(star, 2))
            k7.g_2.b(k.e, k.f, k.h)
            Unit
        }
        6 -> {
            val k = first as k7.o_2
            val wm: WorkDatabase = k.f
            val s = second as String
            // Same sequence as kind 5, but built with t7.b_2 from the database, the string and k.
            val rb = t7.b_2(wm, s, k, 1)
            wm.t(jw.u_2(rb, 2))
            k7.g_2.b(k.e, wm, k.h)
            Unit
        }
        7 -> {
            val f = first as f3.r_2
            val ldb = second as WorkDatabase
            // Returns whatever f yields for the database.
            f.invoke(ldb)
        }
        8 -> {
            val ramdaCount = (first as cw.e_2).a.size
            val precondition = second as Ref.BooleanRef
            // Success when a is empty or the ref is true, e.g. two entries with the ref false
            // gives false; only a message string is returned.
            val result = ramdaCount == 0 || precondition.element
            "ConditionEvaluator_ConditionEvaluator evaluate(): evaluation success? $result"
        }
        // Formats precondition.element and b.b into text; no evaluation happens here.
        9 -> {
            val b = (first as rz.i_2).b as yi.f_2
            val precondition = second as Ref.BooleanRef
            "ConditionEvaluator_FilterConditionEvaluator evaluate(): isFilterSatisfied = ${precondition.element}, negate = ${b.b}"
        }
        10 -> {
            val layoutNode = first as x2.f0_2
            val p = layoutNode.P
            val n = second as Ref.ObjectRef<Any?>
            // Proceeds only when bit 8 is set in p's d; then each sibling from f along e whose c
            // has bit 8 is walked.
            if (((p.p as w1.o_2).d and 8) != 0) {
                var next: w1.o_2? = p.f as x2.v1_2?
                while (next != null) {
                    if ((next.c and 8) != 0) {
                        var thisNode: w1.o_2? = null
                        var before: k1.e_2? = null
                        var updatedNode: w1.o_2? = next

                        // Depth-first walk; extra delegated children wait on a stack
                        while (updatedNode != null) {

                            // Each step yields the next node. A t1_2 node updates n and then pops
                            // from before. A k descends straight into its child when exactly one
                            // child has bit 8, and otherwise stacks all matches. Anything else
                            // pops.
                            val mappedNode = when (updatedNode) {
                                is x2.t1_2 -> {
                                    // A() replaces n with a fresh f3.n_2 with d set; z0() then
                                    // marks c on the current value, which must already be non-null
                                    // or the cast throws.
                                    if (updatedNode.A()) {
                                        val nValue = f3.n_2()
                                        n.element = nValue
                                        nValue.d = true
                                    }
                                    if (updatedNode.z0()) {
                                        (n.element as f3.n_2).c = true
                                    }
                                    updatedNode.t(n.element as f3.b0_2?)
                                    x2.l_2.e(before)
                                }
                                else -> {
                                    if ((updatedNode.c and 8) != 0 && updatedNode is x2.k) {
                                        var count = 0
                                        var child = updatedNode.y
                                        // The first bit-8 child is held in thisNode; from the
                                        // second match on, it and every later match go onto
                                        // before, created with 16 slots.
                                        while (child != null) {
                                            if ((child.c and 8) != 0) {
                                                count++
                                                if (count == 1) {
                                                    thisNode = child
                                                } else {
                                                    if (before == null) {
                                                        before = k1.e_2(arrayOfNulls<w1.o_2>(16))
                                                    }
                                                    if (thisNode != null) {
                                                        before.b(thisNode)
                                                        thisNode = null
                                                    }
                                                    before.b(child)
                                                }
                                            }
                                            child = child.f
                                        }

                                        // count 0 also reaches the pop path, since thisNode stays
                                        // null.
                                        if (count == 1) {
                                            thisNode
                                        } else {
                                            x2.l_2.e(before)
                                        }
                                    } else {
                                        x2.l_2.e(before)
                                    }
                                }
                            }
                            updatedNode = mappedNode
                        }
                    }
                    next = next.e
                }
            }
            Unit
        }
        11 -> {
            val block = first as (Any?) -> Any?
            val scope = x2.c1.W
            block.invoke(scope)
            val coordinator = second as x2.c1

            val newShape = scope.v
            val host = coordinator.M
            val hostUpdated = host != newShape

            val newClip = scope.w
            val measure = coordinator.N
            val measureAsChange = measure != newClip

            if (hostUpdated || measureAsChange) {
                coordinator.M = newShape
                coordinator.N = newClip
                // F() needs O from an earlier call plus either a change in w, or a change in v
                // while w is true; the first call never triggers it, nor does a v change with w
                // false.
                if (coordinator.O && (measureAsChange || (newClip && hostUpdated))) {
                    coordinator.x_3.F()
                }
            }
            coordinator.O = true
            // C is recomputed on every call, changed or not.
            scope.C = scope.v.a(scope.x, scope.z, scope.y)
            Unit
        }
        12 -> {
            val u = first as y2.u_2
            val event = second as KeyEvent
            y2.u_2.d(u, event)
        }
        13 -> {
            val accessibility = second as y2.a0_2
            val scrollable = first as y2.i2_2
            val workerClassName = scrollable.e
            val inputMergerClassName = scrollable.f
            val prevWorker = scrollable.c
            val prevMerger = scrollable.d
            // Each delta is a provider's current value minus the one stored in c or d, e.g. 120
            // now and 100 before gives 20; a null provider or no earlier value counts as 0.
            val workerPos = if (workerClassName != null && prevWorker != null) {
                (workerClassName.a.invoke() as Number).toFloat() - prevWorker
            } else {
                0f
            }
            val mergerPos = if (inputMergerClassName != null && prevMerger != null) {
                (inputMergerClassName.a.invoke() as Number).toFloat() - prevMerger
            } else {
                0f
            }

            // Bounds updates, invalidate and the r(msg) call all require at least one non-zero
            // delta.
            if (workerPos != 0f || mergerPos != 0f) {
                val semanticsNodeId = accessibility.v(scrollable.a)
                val beforePosition = accessibility.n().b(accessibility.u) as f3.u_2?
                if (beforePosition != null) {
                    // An IllegalStateException while setting bounds is caught so the other info
                    // and the invalidate still run.
                    try {
                        val info = accessibility.w
                        if (info != null) {
                            val rect = accessibility.f(beforePosition)
                            info.a.setBoundsInScreen(rect)
                        }
                    } catch (e: IllegalStateException) {
                    }
                }
                val afterPosition = accessibility.n().b(accessibility.v) as f3.u_2?
                if (afterPosition != null) {
                    try {
                        val info = accessibility.x_3
                        if (info != null) {
                            val rect = accessibility.f(afterPosition)
                            info.a.setBoundsInScreen(rect)
                        }
                    } catch (e: IllegalStateException) {
                    }
                }

                accessibility.d.invalidate()

                val layoutChanged = accessibility.n().b(semanticsNodeId) as f3.u_2?
                if (layoutChanged != null) {
                    val extrasDeps = layoutChanged.a
                    // r(msg) is sent only when the looked-up node has a non-null a with a non-null
                    // c; z and A first record each non-null provider under the id.
                    if (extrasDeps != null) {
                        val msg = extrasDeps.c
                        if (msg != null) {
                            if (workerClassName != null) {
                                accessibility.z.i(semanticsNodeId, workerClassName)
                            }
                            if (inputMergerClassName != null) {
                                accessibility.A.i(semanticsNodeId, inputMergerClassName)
                            }
                            accessibility.r(msg)
                        }
                    }
                }
            }

            // Stored values refresh on every call, even with zero deltas, so the next call
            // measures from here.
            if (workerClassName != null) {
                scrollable.c = workerClassName.a.invoke() as Float?
            }
            if (inputMergerClassName != null) {
                scrollable.d = inputMergerClassName.a.invoke() as Float?
            }
            Unit
        }
        else -> {
            // Reached by any kind outside 0..13; the ref receives the result of x2.l_2.h for the
            // scope.
            val h = first as Ref.ObjectRef<Any?>
            val scope = second as y3.s_2
            h.element = x2.l_2.h(scope, v2.f1_2.a)
            Unit
        }
    }
}
