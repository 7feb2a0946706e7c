package app.ui.components2

/** Sends [item], or a wrapper of it, to the element of [pages] at [index].
 *
 * Mode 0 sends [item] itself, mode 1 wraps it in [b0.m_2], other modes wrap it in [b0.o_2].
 *
 * @param pages - List of targets.
 * @param index - Index of the target.
 * @param item - Current item.
 */
class ScrollToItem(
    private val pages: List<b0.l_2>,
    private val index: Int,
    private val item: b0.n_2,
    private val mode: Int
) : suspend (fv.a0_2) -> Unit {

    override suspend fun invoke(scope: fv.a0_2) {
        when (mode) {
            // Throws if index is outside pages; callers must pass an index that is in range.
            0 -> pages[index].a(item)
            1 -> pages[index].a(b0.m_2(item))
            else -> pages[index].a(b0.o_2(item))
        }
    }

}
