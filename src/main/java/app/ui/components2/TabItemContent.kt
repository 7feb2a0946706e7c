/*
 * Renders one tab for the lazy row that AdRepository fills, which passes its clamped selected
 * index in here. For each index it picks a tab, decides whether it is selected, and builds a
 * rounded, clipped, clickable box holding a row with the title. Selection changes the row's
 * background, the text color and the text style. The click callback is an IndexCallback over the
 * index and tabContent, kept between calls and rebuilt only when its inputs change.
 */
package app.ui.components2

import callbacks.IndexCallback
import d0.g2_2
import d0.i2_2
import d0.m2_2
import app.core2.l9_2
import androidx.compose.runtime.CompositionLocalMap
import theme.TextStyles
import theme.ThemeLocals

/**
 * Content of a single tab: a clipped, clickable box holding a row with the tab title.
 * The selected tab gets a background and is drawn with [selectedColor].
 *
 * @param selectedIndex The index of the currently selected tab.
 * @param selectedBackgroundColor Background color of the selected tab.
 * @param selectedColor Text color of the selected tab.
 * @param unselectedColor Text color of the other tabs.
 * @param tabs ArrayList containing the tabs of the scrollable tab.
 * @param tabContent Callback handed to the click handler of each tab.
 */
class TabItemContent(
    private val selectedIndex: Int,
    private val selectedBackgroundColor: Long,
    private val selectedColor: Long,
    private val unselectedColor: Long,
    private val tabs: ArrayList<TabItem>,
    private val tabContent: (Int) -> Unit
) : uu.h_2<f0.b_2, Int, i1.s_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun e(scope: f0.b_2, index: Int, composer: i1.s_2, changed: Int) {
        var dirty = changed
        // When the caller leaves the index bits of changed at zero, bit 32 or bit 16 is set from
        // composer.d(index).
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.d(index)) 32 else 16
        }
        // The 0x91 mask combines bit 1 with the index bits; content is built only when this check
        // passes, and otherwise the else branch calls V().
        if (composer.S(dirty and 1, (dirty and 0x91) != 144)) {
            // An index past the end falls back to the last tab, so with 3 tabs, index 5 shows
            // tabs[2]; with an empty list, last() throws NoSuchElementException.
            val tab = if (index >= tabs.size) tabs.last() else tabs[index]

            // An out-of-range selectedIndex selects the last tab. With 3 tabs and selectedIndex 4,
            // only index 2 is selected (index 2 >= 2); otherwise only the index equal to
            // selectedIndex is selected.
            val isSelected = selectedIndex >= tabs.size && index >= tabs.size - 1 || index == selectedIndex

            val radius = 8f
            val shape = l0.e_2.c(radius, radius, 0f, 12)
            val modifier = w1.m_2.b
            val clipped = a2.j_2.c(modifier, shape)
            // The click callback must be rebuilt if tabContent changed or the index bits equal 32,
            // since the callback captures both.
            val callbackChanged = composer.f(tabContent) or ((dirty and 0x70) == 32)
            var onClick = composer.P()
            val empty = i1.n_2.a
            if (callbackChanged || onClick === empty) {
                onClick = IndexCallback(index, 3, tabContent)
                composer.m0(onClick)
            }
            val clickable = x.n_2.l(clipped, false, null, null, onClick as () -> Unit, 15)

            // Box node wrapping the tab
            val boxPolicy = d0.q_2.d(w1.c_2.q, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocals: CompositionLocalMap = composer.l()
            val boxModifier = w1.a_2.c(composer, clickable)
            val createNode = x2.g_2.b
            composer.f0()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = x2.g_2.f
            i1.t_2.I(composer, boxPolicy, setMeasurePolicy)
            val setLocals = x2.g_2.e
            i1.t_2.I(composer, boxLocals, setLocals)
            val setKeyHash = x2.g_2.g
            i1.t_2.z(composer, boxKeyHash, setKeyHash)
            val setKey = x2.g_2.h
            i1.t_2.E(composer, setKey)
            val setModifier = x2.g_2.d
            i1.t_2.I(composer, boxModifier, setModifier)

            val verticalAlignment = w1.c_2.t
            val rowModifier: w1.p_2
            // Only the selected tab adds a background in the same rounded shape, plus a draw block
            // rebuilt only when selectedColor changes; both branches end in the same d0.e_2.E call
            // with 16f.
            if (isSelected) {
                composer.b0(336689828)
                val indicatorShape = l0.e_2.c(radius, radius, 0f, 12)
                val background = m2_2.u(x.n_2.f(modifier, selectedBackgroundColor, indicatorShape))
                val colorChanged = composer.e(selectedColor)
                var drawBlock = composer.P()
                if (colorChanged || drawBlock === empty) {
                    drawBlock = i1.d_2(selectedColor, 9)
                    composer.m0(drawBlock)
                }
                rowModifier = d0.e_2.E(a2.j_2.e(background, drawBlock as (Any?) -> Unit), 16f, 6)
                composer.p(false)
            } else {
                composer.b0(337637188)
                composer.p(false)
                rowModifier = d0.e_2.E(m2_2.u(modifier), 16f, 6)
            }

            // Row node holding the title
            val rowPolicy: i2_2 = g2_2.a(d0.k.a, verticalAlignment, composer, 48)
            val rowKeyHash = composer.T.hashCode()
            val rowLocals: CompositionLocalMap = composer.l()
            val rowMaterialized = w1.a_2.c(composer, rowModifier)
            composer.f0()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.p0()
            }
            i1.t_2.I(composer, rowPolicy, setMeasurePolicy)
            i1.t_2.I(composer, rowLocals, setLocals)
            x.s_2.h(rowKeyHash, composer, setKeyHash, composer, setKey)
            i1.t_2.I(composer, rowMaterialized, setModifier)

            // Group of the leading icon, which is always null
            composer.b0(-1077916477)
            composer.p(false)

            val title = tab.title
            val textColor = if (!isSelected) unselectedColor else selectedColor
            val textStyle: i3.q0_2
            // The label style comes from the theme's text styles: emphasized when selected,
            // regular otherwise.
            if (isSelected) {
                composer.b0(1350722746)
                textStyle = (composer.j(ThemeLocals.localTextStyles) as TextStyles).emphasized.label
            } else {
                composer.b0(1350724090)
                textStyle = (composer.j(ThemeLocals.localTextStyles) as TextStyles).regular.label
            }
            composer.p(false)
            l9_2.b(title, null, textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131066)
            composer.p(true)
            composer.p(true)
        } else {
            composer.V()
        }
    }

}
