/*
 * Wraps a tab's content. From whether tab equals selectedTab, it drives an alpha animation and a
 * scale animation, builds a modifier from them and the dismiss semantics, and emits a box through
 * the composer that then runs the content lambda. Every cached value follows one pattern: it is
 * read from composer.P(), and when it is the empty marker i1.n_2.a or one of its key checks is
 * true, it is rebuilt and handed to composer.m0().
 */
package app.core2

class TabItemContent(
    val tab: CancellableHolder,
    val selectedTab: CancellableHolder,
    val pager: HostState,
    val label: String
) : uu.g_2 {
    override fun a(contentArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val content = contentArg as Function2<*, *, *>
        val composer = composerArg as i1.s_2
        var changedValue = (changedArg as Number).toInt()

        // If bits 0x6 are unset, they are set to 0x4 or 0x2 depending on composer.h(content);
        // these bits later go out through changedValue and 0xe.
        if ((changedValue and 0x6) == 0) {
            changedValue = changedValue or (if (composer.h(content)) 0x4 else 0x2)
        }

        // When composer.S(...) is false, composer.V() is called and nothing below is built.
        if (composer.S(changedValue and 0x1, (changedValue and 0x13) != 0x12)) {
            // Uses CancellableHolder.equals, so the tab counts as selected only if both its key
            // and its continuation match.
            val isSelected = tab == selectedTab
            val empty = i1.n_2.a

            val animationSpec = UiComponents.motionSpec(h1.t_2.FastEffects, composer)
            val dismissKeysChanged = composer.f(tab) or composer.h(pager)
            var onClick = composer.P()
            // The dismiss callback from a00.k(25, tab, pager) is rebuilt when tab or pager
            // changes, and it is also one of the keys of the alpha effect.
            if (dismissKeysChanged || onClick === empty) {
                onClick = a00.k(25, tab, pager)
                composer.m0(onClick)
            }
            val dismissAction = onClick as uu.a_2

            var selectedAlpha = composer.P()
            if (selectedAlpha === empty) {
                // Starts at 0f when selected and 1f otherwise; it is created only while the slot
                // holds the empty marker.
                selectedAlpha = v.d_2.a(if (!isSelected) 1.0f else 0.0f)
                composer.m0(selectedAlpha)
            }
            val alphaAnimatable = selectedAlpha as v.c_2
            val alphaKeysChanged = composer.h(alphaAnimatable) or composer.g(isSelected) or
                    composer.h(animationSpec) or composer.f(dismissAction)
            var alphaEffect = composer.P()
            if (alphaKeysChanged || alphaEffect === empty) {
                val effect = b00.u0_2(alphaAnimatable, isSelected, animationSpec, dismissAction, null, 3)
                composer.m0(effect)
                alphaEffect = effect
            }
            i1.t_2.f(composer, isSelected, alphaEffect as Function2<*, *, *>)
            val animatedSelectedAlpha = alphaAnimatable.c

            val fastSpatialSpec = UiComponents.motionSpec(h1.t_2.FastSpatial, composer)
            var targetScale = composer.P()
            if (targetScale === empty) {
                // Starts at 0.8f when selected and 1f otherwise; it is created only while the slot
                // holds the empty marker.
                targetScale = v.d_2.a(if (isSelected) 0.8f else 1.0f)
                composer.m0(targetScale)
            }
            val scaleAnimatable = targetScale as v.c_2
            val scaleKeysChanged = composer.h(scaleAnimatable) or composer.g(isSelected) or composer.h(fastSpatialSpec)
            var scaleEffect = composer.P()
            if (scaleKeysChanged || scaleEffect === empty) {
                val effect = dt.t0_2(scaleAnimatable, isSelected, fastSpatialSpec, null, 2)
                composer.m0(effect)
                scaleEffect = effect
            }
            i1.t_2.f(composer, isSelected, scaleEffect as Function2<*, *, *>)
            val animatedScale = scaleAnimatable.c

            // Both axes read the same animated value, so the scale stays uniform.
            val scaleX = (animatedScale.b.value as Number).toFloat()
            val scaleY = (animatedScale.b.value as Number).toFloat()
            val alpha = (animatedSelectedAlpha.b.value as Number).toFloat()
            val animatedAlpha = d2.g0_2.q(w1.m_2.b, scaleX, scaleY, alpha, 0.0f, null, 131064)

            val semanticsKeysChanged = composer.g(isSelected) or composer.f(tab) or composer.f(label)
            var semantics = composer.P()
            // Rebuilt when the selection, the tab or the label changes.
            if (semanticsKeysChanged || semantics === empty) {
                semantics = DismissSemantics(isSelected, label, tab, 0)
                composer.m0(semantics)
            }
            val modifier = f3.q_2.a(animatedAlpha, false, semantics as Function1<*, *>)

            val boxDef = d0.q_2.d(w1.c_2.a, false)

            val hashCode = composer.T.hashCode()
            val chunk = composer.l()
            val combinedModifier = w1.a_2.c(composer, modifier)
            val factory = x2.g_2.b

            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }

            i1.t_2.I(composer, boxDef, x2.g_2.f)
            i1.t_2.I(composer, chunk, x2.g_2.e)

            val setHash = x2.g_2.g
            // The hash goes to x.s_2.f when composer.S is true or when composer.P() differs from
            // it.
            if (composer.S || composer.P() != hashCode) {
                x.s_2.f(hashCode, composer, hashCode, setHash)
            }

            i1.t_2.I(composer, combinedModifier, x2.g_2.d)

            // Only the 0xe bits of changedValue reach the content call.
            x.s_2.g(changedValue and 0xe, composer, content, true)
        } else {
            composer.V()
        }
        return Unit
    }
}
