/*
 * Builds the composable bodies of a modal bottom sheet, with one class serving three roles chosen
 * by kind. Kind 1 lays out the sheet column and, when a drag handle is supplied, constructs a
 * kind-0 instance around that handle, so a kind-1 call leads into kind-0 code at the handle's
 * position; nothing shown here creates kind 2. Each constructor fixes kind and stores its
 * arguments in the shared Any? fields, and invoke casts them back by kind, so a field's type
 * depends on which constructor ran. Every branch first passes the low bits of changed to
 * composer.S and, when that returns false, calls only composer.V().
 */
@file:Suppress("UNCHECKED_CAST")

package app.core2

import com.brarotia.brarotia_egypt.R

/**
 * Composable lambda bodies of the modal bottom sheet, chosen by [kind]:
 * 0 emits a clickable box carrying the sheet's dismiss, expand and collapse labels as semantics,
 * 1 emits the sheet column with the optional drag handle followed by the content,
 * 2 provides an interpolated text style and color to a nested content lambda.
 * Kinds 1 and 2 reuse the same slots for their own captures.
 */
class BottomSheetContent : Function2<Any?, Any?, Unit> {
    @JvmField val kind: Int
    /**
     * The slots are shared across kinds: this one holds the sheet state for kinds 0 and 1 but the
     * start text style for kind 2, so each read must cast to the type the matching constructor
     * stored.
     */
    @JvmField val sheetState: Any?
    @JvmField val onDismissRequest: Any?
    @JvmField val scope: Any?
    @JvmField val gesturesEnabled: Boolean
    /**
     * Holds the dismiss label for kind 0, the animatable for kind 1 and the content color state
     * for kind 2; only branch 0 casts it to String.
     */
    @JvmField val dismissLabel: Any?
    @JvmField val expandLabel: Any?
    @JvmField val collapseLabel: Any?
    @JvmField val next: Any?

    constructor(
        sheetState: e1.b7_2,
        onDismissRequest: Function0<*>,
        scope: fv.a0_2,
        gesturesEnabled: Boolean,
        dismissLabel: String,
        expandLabel: String,
        collapseLabel: String,
        next: Function2<*, *, *>
    ) {
        kind = 0
        this.sheetState = sheetState
        this.onDismissRequest = onDismissRequest
        this.scope = scope
        this.gesturesEnabled = gesturesEnabled
        this.dismissLabel = dismissLabel
        this.expandLabel = expandLabel
        this.collapseLabel = collapseLabel
        this.next = next
    }

    /**
     * Kind 2 stores overrideColor in gesturesEnabled and textColor in expandLabel, and invoke
     * reads textColor only when overrideColor is true.
     */
    constructor(
        startStyle: i3.q0_2,
        endStyle: i3.q0_2,
        fraction: v.p1_2,
        contentColor: v.p1_2,
        overrideColor: Boolean,
        textColor: v.p1_2,
        label: Function3<*, *, *, *>,
        labelScope: f1.g1_2
    ) {
        kind = 2
        this.sheetState = startStyle
        this.onDismissRequest = endStyle
        this.scope = fraction
        this.dismissLabel = contentColor
        this.gesturesEnabled = overrideColor
        this.expandLabel = textColor
        this.collapseLabel = label
        this.next = labelScope
    }

    /**
     * The kind-1 layout is windowInsets in next, animatable in dismissLabel, dragHandle in
     * expandLabel and content in collapseLabel, matching the casts in branch 1.
     */
    constructor(
        windowInsets: Function2<*, *, *>,
        animatable: v.c_2,
        sheetState: e1.b7_2,
        dragHandle: Function2<*, *, *>?,
        content: q1.d_2,
        onDismissRequest: Function0<*>,
        scope: fv.a0_2,
        gesturesEnabled: Boolean
    ) {
        kind = 1
        this.next = windowInsets
        this.dismissLabel = animatable
        this.sheetState = sheetState
        this.expandLabel = dragHandle
        this.collapseLabel = content
        this.onDismissRequest = onDismissRequest
        this.scope = scope
        this.gesturesEnabled = gesturesEnabled
    }

    override fun invoke(composerArg: Any?, changedArg: Any?) {
        when (kind) {
            0 -> {
                val composer = composerArg as i1.s_2
                val changed = (changedArg as Number).toInt()
                val scope = this.scope as fv.a0_2
                val onDismissRequest = this.onDismissRequest as Function0<Unit>
                val sheetState = this.sheetState as e1.b7_2
                // The low two bits of changed decide the arguments: changed = 2 gives 0 and false,
                // and changed = 3 gives 1 and true. When the call returns false, nothing is built
                // and only composer.V() runs.
                if (composer.S(changed and 1, changed and 3 != 2)) {
                    // Uses or rather than || so that every composer comparison call runs on each
                    // pass, whatever the earlier ones return. The click lambda is rebuilt and
                    // stored with m0 when any check is true or when the value read back is the
                    // i1.n_2.a marker.
                    val invalid = composer.f(sheetState) or composer.f(onDismissRequest) or composer.h(scope)
                    var onClick = composer.P()
                    val empty = i1.n_2.a
                    if (invalid || onClick === empty) {
                        onClick = e1.j4_2(sheetState, onDismissRequest, scope)
                        composer.m0(onClick)
                    }
                    val clickable = b00.z_2(11, onClick as Function0<Unit>)
                    val handleModifier = w1.a_2.a(w1.m_2.b, clickable)
                    // The three chained flags together compare all seven values later passed to
                    // br.i_2, so a change in any one of them, or the marker value, rebuilds the
                    // semantics lambda.
                    val labelsChanged = composer.g(gesturesEnabled) or composer.f(sheetState) or
                        composer.f(this.dismissLabel as String)
                    val actionsChanged = composer.f(onDismissRequest) or labelsChanged or
                        composer.f(this.expandLabel as String)
                    val invalidActions = composer.h(scope) or actionsChanged or
                        composer.f(this.collapseLabel as String)
                    val dismissLabel = this.dismissLabel as String
                    val expandLabel = this.expandLabel as String
                    val collapseLabel = this.collapseLabel as String
                    var semantics = composer.P()
                    if (invalidActions || semantics === empty) {
                        val actions = br.i_2(
                            gesturesEnabled, sheetState, dismissLabel, expandLabel, collapseLabel,
                            onDismissRequest, scope
                        )
                        composer.m0(actions)
                        semantics = actions
                    }
                    // The semantics are layered onto the clickable handle modifier, so the labels
                    // and actions are attached to the same box that takes the click.
                    val semanticsModifier = f3.q_2.a(handleModifier, true, semantics as Function1<Any?, Unit>)
                    val content = next as Function2<Any?, Any?, Any?>
                    val measurePolicy = d0.q_2.d(w1.c_2.a, false)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = w1.a_2.c(composer, semanticsModifier)
                    val factory = x2.g_2.b
                    // Node emission follows a fixed order: after f0, composer.S chooses between k
                    // with the factory and p0, and then the measure policy, local map and modifier
                    // are written through i1.t_2.I.
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    i1.t_2.I(composer, measurePolicy, x2.g_2.f)
                    i1.t_2.I(composer, localMap, x2.g_2.e)
                    val setKeyHash = x2.g_2.g
                    // The key hash is written only when composer.S is true or the value read back
                    // differs from keyHash, so an unchanged hash causes no write.
                    if (composer.S || composer.P() != keyHash) {
                        x.s_2.f(keyHash, composer, keyHash, setKeyHash)
                    }
                    i1.t_2.I(composer, modifier, x2.g_2.d)
                    // Emits next as the box's child, with true as the last argument; unlike branch
                    // 1, no separate composer.p(true) follows.
                    x.s_2.g(0, composer, content, true)
                } else {
                    composer.V()
                }
            }
            1 -> {
                val sheetState = this.sheetState as e1.b7_2
                val composer = composerArg as i1.s_2
                val changed = (changedArg as Number).toInt()
                val animatable = this.dismissLabel as v.c_2
                // Same two-bit check as kind 0. sheetState and animatable are cast before it, so
                // they are read even on a skipped pass.
                if (composer.S(changed and 1, changed and 3 != 2)) {
                    val windowInsets = next as Function2<Any?, Any?, Any?>
                    // The insets lambda is called with composer and 0 on every pass, and its
                    // result is cast to d0.y2_2 and combined with the 1.0f modifier on w1.m_2.b.
                    val sheetModifier = d0.e_2.O(
                        d0.m2_2.e(w1.m_2.b, 1.0f),
                        windowInsets.invoke(composer, 0) as d0.y2_2
                    )
                    // The offset lambda from br.b_2 depends only on animatable, so it is rebuilt
                    // only when that reference changes or the marker value is read.
                    val animatableChanged = composer.h(animatable)
                    var offset = composer.P()
                    if (animatableChanged || offset === i1.n_2.a) {
                        offset = br.b_2(animatable, 11)
                        composer.m0(offset)
                    }
                    // Modifier order is insets and width first, then the offset lambda, then
                    // e1.s_2 built from sheetState and 1.
                    val columnModifier = d2.g0_2.p(
                        d2.g0_2.p(sheetModifier, offset as Function1<Any?, Unit>),
                        e1.s_2(sheetState, 1)
                    )
                    val dragHandle = this.expandLabel as Function2<Any?, Any?, Any?>?
                    val content = this.collapseLabel as q1.d_2
                    val onDismissRequest = this.onDismissRequest as Function0<Unit>
                    val scope = this.scope as fv.a0_2
                    val measurePolicy = d0.y_2.a(d0.k.c, w1.c_2.v, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = w1.a_2.c(composer, columnModifier)
                    val factory = x2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    i1.t_2.I(composer, measurePolicy, x2.g_2.f)
                    i1.t_2.I(composer, localMap, x2.g_2.e)
                    val setKeyHash = x2.g_2.g
                    if (composer.S || composer.P() != keyHash) {
                        x.s_2.f(keyHash, composer, keyHash, setKeyHash)
                    }
                    i1.t_2.I(composer, modifier, x2.g_2.d)
                    // Both branches open a group under its own key with b0 and close it with
                    // p(false), so the group structure is the same whether or not a handle is
                    // present.
                    if (dragHandle != null) {
                        composer.b0(1352934765)
                        // The labels are resolved from string resources only when a handle exists.
                        // They go into a new kind-0 instance that takes dragHandle as next, so the
                        // handle gets the click and semantics from branch 0.
                        val collapseLabel = f1.g_2.l(R.string.m3c_bottom_sheet_collapse_description, composer)
                        val dismissLabel = f1.g_2.l(R.string.m3c_bottom_sheet_dismiss_description, composer)
                        val expandLabel = f1.g_2.l(R.string.m3c_bottom_sheet_expand_description, composer)
                        e1.x6_2.a(
                            q1.i_2.c(
                                2000500644,
                                BottomSheetContent(
                                    sheetState, onDismissRequest, scope, gesturesEnabled,
                                    dismissLabel, expandLabel, collapseLabel, dragHandle
                                ),
                                composer
                            ),
                            composer,
                            54
                        )
                        composer.p(false)
                    } else {
                        composer.b0(1356009965)
                        composer.p(false)
                    }
                    // Content is emitted after the optional handle, and composer.p(true) then
                    // closes the node opened by f0.
                    content.a(d0.b0_2.a, composer, 6)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            else -> {
                val composer = composerArg as i1.s_2
                val changed = (changedArg as Number).toInt()
                if (composer.S(changed and 1, changed and 3 != 2)) {
                    // The fraction is read from its state object on each pass and converted to
                    // Float before interpolating between the two styles.
                    val style = i3.g0_2.i(
                        this.sheetState as i3.q0_2,
                        this.onDismissRequest as i3.q0_2,
                        ((this.scope as i1.s2_2).value as Number).toFloat()
                    )
                    val textColor = this.expandLabel as i1.s2_2
                    // When overrideColor is true, the interpolated style is copied with
                    // textColor's value as its color. Otherwise the style is used as is and
                    // textColor is never read.
                    val labelStyle = if (gesturesEnabled)
                        i3.q0_2.a(
                            style, (textColor.value as d2.z_2).a, 0L, null, null, 0L, 0, 0L, null, null,
                            16777214
                        ) else style
                    // The value of contentColor's state is passed alongside the style, and the
                    // nested lambda is built from label and labelScope by e1.c0_2 and wrapped by
                    // q1.i_2.c.
                    f1.j1_2.b(
                        ((this.dismissLabel as i1.s2_2).value as d2.z_2).a,
                        labelStyle,
                        q1.i_2.c(
                            1157484991,
                            e1.c0_2(11, this.collapseLabel as Function3<Any?, Any?, Any?, Any?>, next as f1.g1_2),
                            composer
                        ),
                        composer,
                        384
                    )
                } else {
                    composer.V()
                }
            }
        }
        return Unit
    }
}
