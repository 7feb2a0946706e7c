/*
 * Packs many small one-argument callbacks into one class. The kind fixed at construction selects a
 * branch in invoke, and that branch casts target and arg to the types it expects before acting on
 * them. If kind and target types don't match, the cast throws ClassCastException. Most branches
 * return Unit. Kinds 6 and 16 return true, 11 and 13 return a Boolean comparison, and 12, 17, 19,
 * 20 and 21 return what they build or call. The final else branch, which covers every kind outside
 * 0..26, creates an instance of kind 27 that lands back in that same else branch.
 */
package app.render

import android.content.res.Resources
import android.graphics.Rect
import android.os.CancellationSignal
import android.view.MotionEvent

import com.google.common.util.concurrent.ListenableFuture

import d2.t0_2
import d2.x0_2

 /**
  * target is bound once per instance and arg arrives on each call; nothing checks kind against the
  * runtime type of either, so the creator must pair them correctly.
  */
 class ActionLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {
     override fun invoke(arg: Any?): Any? {
         return when(kind) {
             0 -> {
                 val drawScope = arg as x2.h0_2
                 (target as a10.g_2).invoke(drawScope)
                 drawScope.b()
                 Unit
             }

             1 -> {
                 val te = arg as t0_2
                 val ta = target as a2.r_2
                 // Unlike the other fields, k is not copied: te's current a() value is multiplied
                 // by ta.b, e.g. 2.0 times 0.5 gives 1.0.
                 te.k(te.a() * ta.b)
                 te.l(ta.c)
                 te.g(ta.d)
                 te.e(ta.e)
                 te.p(ta.f)
                 Unit
             }

             2 -> {
                 (target as ListenableFuture<*>).cancel(false)
                 Unit
             }

             3 -> {
                 val te = arg as t0_2
                 val ta = target as x0_2

                 // Every field except s, t and B goes through a setter; those three are assigned
                 // directly below, and the inequality test leaves te.a untouched when ta already
                 // matches.
                 te.i(ta.x_3)
                 te.j(ta.y)
                 te.d(ta.z)
                 te.u(ta.A)
                 te.v(ta.B)
                 te.k(ta.C)

                 // Changed fields are also recorded as bits in the dirty mask
                 if(te.s != ta.D) {
                     te.s = ta.D
                     te.a = te.a or 0x400
                 }

                 if(te.t != ta.E) {
                     te.t = ta.E
                     te.a = te.a or 0x800
                 }

                 te.t(ta.F)
                 te.l(ta.G)
                 te.g(ta.H)
                 // h is cleared on every call, whatever ta holds.
                 te.h(null)
                 te.e(ta.I)
                 te.p(ta.J)

                 if(te.B != ta.K) {
                     te.B = ta.K
                     te.a = te.a or 0x80000
                 }
                 Unit
            }

            4 -> {
                // A null arg leaves the signal uncancelled; any non-null value cancels it.
                if (arg != null) {
                    (target as CancellationSignal).cancel()
                }
                Unit
            }

            5 -> {
                f3.z_2.g(arg as f3.b0_2, (target as f3.j_2).a)
                Unit
            }

            // Appends the value produced by target, which may be null, then returns true.
            6 -> {
                (arg as MutableList<Any?>).add((target as h0.c1).invoke() as Float?)
                true
            }

            7 -> {
                val drawScope = arg as f2.d_2
                val lookaheadDelegate = target as g2.b_2
                val lookaheadLayoutCoordinates = lookaheadDelegate.l
                // The extra path runs only when n and w are both true and l is non-null. The value
                // read from v() is handed back to x.s_2.j in the finally block, so that restore
                // happens even if c throws.
                if (lookaheadDelegate.n && lookaheadDelegate.w && lookaheadLayoutCoordinates != null) {
                    val drawContext = drawScope.b0()
                    val savedSize = drawContext.v()
                    drawContext.n().h()
                    try {
                        ((drawContext.b as a0.q_2).b as ab.v1_2).n().m(lookaheadLayoutCoordinates)
                        lookaheadDelegate.c(drawScope)
                    } finally {
                        x.s_2.j(drawContext, savedSize)
                    }
                } else {
                    lookaheadDelegate.c(drawScope)
                }
                Unit
            }

            8 -> {
                val op = arg as k2.d0_2
                val handler = target as k2.c_2
                // g always runs first; i is an optional follow-up that is skipped when null.
                handler.g(op)
                handler.i?.invoke(op)
                Unit
            }

            // e() is called on every event, so the MotionEvent goes to whatever it returns at that
            // moment.
            9 -> {
                ((target as r2.c0_2).e() as r2.d0_2).invoke(arg as MotionEvent)
                Unit
            }

            10 -> {
                val error = arg as Throwable?
                val owner = target as r2.m0_2
                // The error, possibly null, reaches c at most once, because c is cleared right
                // after and a second call finds nothing to notify.
                owner.c?.l(error)
                owner.c = null
                Unit
            }

            // Kotlin's null-safe equality: a null arg matches only a null target.
            11 -> arg == target

            12 -> {
                val components = arg as v.o_2
                // Each component is clamped before conversion, b and a into 0..1 and c and d into
                // -0.5..0.5, e.g. b=1.3 and c=-0.7 become 1.0 and -0.5; note a is passed fourth,
                // after d.
                val color = d2.z_2.b(
                    d2.g0_2.b(
                    components.b.coerceIn(0f, 1f),
                    components.c.coerceIn(-0.5f, .5f),
                    components.d.coerceIn(-0.5f, .5f),
                    components.a.coerceIn(0f, 1f),
                    e2.d_2.x),
                target as e2.c_2)

                d2.z_2(color)
            }
            13 -> {
                val state = target as v.r1_2
                // True when arg differs from the current value of state.d.
                arg != state.d.value
            }
            14 -> {
                val layerScope = arg as t0_2
                val c = target as i1.s2_2
                // The value may be any Number, so an Int or Double is narrowed to Float alike.
                layerScope.d((c.value as Number).toFloat())
                Unit
            }
            15 -> {
                val owner = arg as x2.a_2
                val lines = target as x2.g0_2

                // A w() of Int.MAX_VALUE skips all work; otherwise H() runs when b().b is set,
                // before b().i is read.
                if(owner.w() != Int.MAX_VALUE) {
                    if (owner.b().b) {
                        owner.H()
                    }

                    val firstNodeDepths = owner.b().i
                    for (entry in firstNodeDepths) {
                        x2.g0_2.a(lines, entry.key as v2.a_2, (entry.value as Number).toInt(), owner.h())
                    }

                    // Walk up the coordinator chain until the target's own coordinator
                    var coordinator = owner.h().z!!
                    // Relies on that coordinator being reachable through z; each z!! throws if the
                    // chain ends first.
                    while (coordinator != (lines.a as x2.a_2).h()) {
                        for (reader in lines.b(coordinator).keys) {
                            val line = reader as v2.a_2
                            // Each line known at this coordinator is re-recorded with the value c
                            // reports for it there.
                            x2.g0_2.a(lines, line, lines.c(coordinator, line), coordinator)
                        }
                        coordinator = coordinator.z!!
                    }
                }
                Unit
            }
            // Passes arg to target's b and returns true.
            16 -> {
                (target as k1.e_2).b(arg as w1.n_2)
                true
            }
            17 -> (arg as b2.c0_2).W0((target as b2.f_2).a)
            18 -> {
                val coordinates = arg as x2.k0_2
                val deps = (target as y2.k).y
                // Nothing is written unless p.h() is positive.
                if (deps.getInsetsListener().p.h() > 0) {
                    val coordinatesPosition = coordinates.b().u()
                    val slots = deps.getInsetsListener().f
                    // u() packs two Ints in one Long, the high 32 bits becoming left and the low
                    // 32 bits top, e.g. (5L shl 32) or 7 gives left 5, top 7.
                    val left = (coordinatesPosition shr 32).toInt()
                    val top = (coordinatesPosition and 0xffffffffL).toInt()

                    // For every side, c and d are written; the f and g pair is added only while
                    // sideInfo.b is true. g(side)!! throws if a side has no slot.
                    for (side in v2.y1_2.b) {
                        val sideInfo = slots.g(side)!! as v2.z1_2
                        val sideRulers = side as v2.x1_2
                        v2.y1_2.a(coordinates, sideRulers.c, sideInfo.h, left, top)
                        if (sideInfo.b.value as Boolean) {
                            v2.y1_2.a(coordinates, sideInfo.f, sideInfo.j, left, top)
                            v2.y1_2.a(coordinates, sideInfo.g, sideInfo.k, left, top)
                        }
                        v2.y1_2.a(coordinates, sideRulers.d, sideInfo.i, left, top)
                    }

                    val animSlots = deps.getInsetsListener().q
                    if (animSlots.i()) {
                        val rectLookup = deps.getInsetsListener().r
                        val elements = animSlots.a
                        val count = animSlots.b

                        // Walks the first b entries of a and indexes r in parallel, so r must hold
                        // at least b items.
                        for (i in 0 until count) {
                            val slot = elements[i] as i1.x0_2
                            val anim = rectLookup[i] as v2.q_2
                            val value = slot.value as Rect

                            // Each Rect edge goes to its own key: left to b(), top to d(), right
                            // to c(), bottom to a().
                            coordinates.d(anim.b(), value.left)
                            coordinates.d(anim.d(), value.top)
                            coordinates.d(anim.c(), value.right)
                            coordinates.d(anim.a(), value.bottom)
                        }
                    }
                }
                Unit
            }
            19 -> {
                val node = arg as f3.t_2
                (target as s.l_2).a(node.g)
            }
            20 -> y2.i0_2.c(arg as f3.t_2, target as Resources)
            21 -> d.c_2(target as y2.o1_2, 12)
            22 -> {
                // compareAndSet on the shared flag lets only the first invocation across all
                // instances call m; nothing here resets it, so later calls do nothing.
                if (y2.q1_2.b.compareAndSet(false, true)) {
                    (target as hv.h_2).m(Unit)
                }
                Unit
            }
            23 -> {
                val fn = arg as f2.d_2
                val action = target as y2.r1_2
                val canvas = fn.b0().n()
                val drawBlock = action.d
                // Nothing is drawn when d is null; otherwise it receives n()'s value and c, which
                // may be null.
                if (drawBlock != null) {
                    drawBlock.invoke(canvas, fn.b0().c as g2.b_2?)
                }
                Unit
            }
            24 -> {
                val item = arg as n3.n_2
                val pending = item.b
                // A pending b is applied and cleared before removal, so it runs at most once.
                if (pending != null) {
                    item.a(pending)
                    item.b = null
                }

                val parent = target as y2.v1_2
                val elements = parent.d.a
                val size = parent.d.c
                var index = -1
                // Linear search by equality over the first c slots; only the first match is
                // removed, and an absent item removes nothing.
                for (i in 0 until size) {
                    if (elements[i] == item) {
                        index = i
                        break
                    }
                }

                if (index >= 0) {
                    parent.d.l(index)
                }

                // b runs whenever d ends up empty, even if this call removed nothing.
                if (parent.d.c == 0) {
                    parent.b.invoke()
                }
                Unit
            }
            25 -> {
                (target as x2.f0_2).b0(arg as v3.c_2)
                Unit
            }
            26 -> {
                val rect = arg as c2.b_2
                val node: w1.o_2 = target as y3.n_2
                // When node.w is false the rect is ignored.
                if (node.w) {
                    fv.c0_2.B(node.D0(), null, null, uf.b_2(node, rect, null, 16), 3)
                }
                Unit
            }
            else -> {
                val node = arg as z1.f_2
                // A false a_3.w makes the traversal skip this subtree. Otherwise a stored y is
                // visited with a fresh kind-27 instance bound to owner, and y and x are cleared
                // whether or not y existed.
                if (node.a_3.w) {
                    val y = node.y
                    if (y != null) {
                        val owner = target as kc.g_2

                        // Visit the stored node, then its subtree if traversal continues
                        val cacheProvider = ActionLambda(owner, 27)
                        val result = cacheProvider.invoke(y)
                        if (result == x2.x1_2.ContinueTraversal) {
                            x2.l_2.B(y, cacheProvider)
                        }
                    }

                    node.y = null
                    node.x = null

                    x2.x1_2.ContinueTraversal
                } else {
                    x2.x1_2.SkipSubtreeAndContinueTraversal
                }
            }
        }
    }
}
