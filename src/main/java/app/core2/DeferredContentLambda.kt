/*
 * A one-argument function whose behaviour is fixed by kind, which is set by whichever of the three
 * constructors is used. The fields first, second, content and enabled hold that constructor's
 * arguments, and invoke casts them back. Kind 0 wraps the captured callbacks and the incoming
 * ExpandAnchor into a new ExpandStatus. Kind 1 adds the captured items to the incoming receiver as
 * a counted block of rows. Kind 2 draws the captured path only when owner returns true, and
 * applies a transform first when enabled is set.
 */
package app.core2

import rowitems.ItemContentLambda
import rowitems.ItemTypeLambda
import rowmodel.RowConfig

class DeferredContentLambda : Function1<Any?, Any?> {
    val kind: Int
    val enabled: Boolean
    val first: Any?
    val second: Any?
    val content: Any?

    constructor(owner: Function0<*>, enabled: Boolean, path: d2.h_2, colorFilter: d2.p_2) {
        kind = 2
        this.first = owner
        this.enabled = enabled
        this.second = path
        this.content = colorFilter
    }

    /**
     * For kind 1, enabled stores presentation, and invoke passes it on unchanged to
     * ItemContentLambda.
     */
    constructor(items: List<*>, config: RowConfig, content: Function1<*, *>, presentation: Boolean) {
        kind = 1
        this.first = items
        this.second = config
        this.content = content
        this.enabled = presentation
    }

    constructor(enabled: Boolean, owner: Function0<Unit>, onKeyEvent: Function0<Unit>, content: Function1<Any, Boolean>) {
        kind = 0
        this.enabled = enabled
        this.first = owner
        this.second = onKeyEvent
        this.content = content
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val owner = first as Function0<Unit>
                val onKeyEvent = second as Function0<Unit>
                val content = this.content as Function1<Any, Boolean>
                val anchor = p1 as ExpandAnchor
                return ExpandStatus(enabled, owner, onKeyEvent, anchor, content)
            }

            1 -> {
                val config = second as RowConfig
                val content = this.content as Function1<*, *>
                val row = p1 as f0.g_2
                val items = first as List<*>
                // The count passed on is items.size, so an empty list adds zero rows.
                // ItemTypeLambda and ItemContentLambda are both built from this same list.
                val count = items.size
                val key = ItemTypeLambda(0, items)
                val itemContent = ItemContentLambda(items, config, content, enabled)
                row.s(count, null, key, q1.d_2(itemContent, true, 802480018))
                return Unit
            }

            else -> {
                val owner = first as Function0<*>
                val path = second as d2.h_2
                val colorFilter = this.content as d2.p_2
                val scope = p1 as x2.h0_2
                scope.b()
                val drawScope = scope.a
                // owner is called on every invocation and must return a Boolean. When it returns
                // false, nothing is drawn.
                if (owner.invoke() as Boolean) {
                    if (enabled) {
                        val pivot = drawScope.p0()
                        val drawContext = drawScope.b
                        val previousSize = drawContext.v()
                        // The value read into previousSize before the transform is passed back to
                        // x.s_2.j in the finally block, so that call still runs if drawing throws.
                        drawContext.n().h()
                        try {
                            (drawContext.b as a0.q_2).B(-1f, 1f, pivot)
                            f2.d_2.B0(scope, path, 0L, 0f, colorFilter, 0, 46)
                        } finally {
                            x.s_2.j(drawContext, previousSize)
                        }
                    } else {
                        // Without enabled, the same draw call runs with no transform and no
                        // finally step around it.
                        f2.d_2.B0(scope, path, 0L, 0f, colorFilter, 0, 46)
                    }
                }
                return Unit
            }
        }
    }
}
