/*
 * Builds one selectable row of a modal sheet: invoke combines outer, selected, indication,
 * enabled, a role and onClick into a modifier, stretches it with 1.0f, opens a node with a measure
 * policy and emits content inside it.
 */
package app.core2

/**
 * Composable body of a selectable, full-width column that holds [content].
 */
class ModalSheetContent(
    @JvmField val outer: w1.p_2,
    @JvmField val selected: Boolean,
    indication: e1.d6_2,
    @JvmField val enabled: Boolean,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val content: q1.d_2
) : Function2<Any?, Any?, Unit> {
    /**
     * Stored as x.d1_2 although the constructor takes e1.d6_2, so that parameter type must be a
     * subtype of x.d1_2.
     */
    @JvmField val indication: x.d1_2 = indication

    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as i1.s_2
        val changed = (changedArg as Number).toInt()
        if (composer.S(changed and 1, changed and 3 != 2)) {
            val role = f3.j_2(4)
            val onClick = onClick
            val rowModifier = d0.m2_2.e(
                k0.c_2.a(outer, selected, null, indication, enabled, role, onClick),
                1.0f
            )
            val alignment = w1.c_2.w
            val measurePolicy = d0.y_2.a(d0.k.e, alignment, composer, 54)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val modifier = w1.a_2.c(composer, rowModifier)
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
            // Content is emitted inside the node, and composer.p(true) matches the f0 call above.
            content.a(d0.b0_2.a, composer, 6)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
