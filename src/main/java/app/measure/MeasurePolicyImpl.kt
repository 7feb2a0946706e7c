/*
 * Measures a text layout for a DealerFilter. It reuses the previous paragraph when every
 * layout-affecting input and the relevant constraints still match, and otherwise rebuilds
 * intrinsics and a new paragraph. A result that differs from the last one is published to
 * layoutResultState and reported through onPlaced and notifyLayoutChanged. Baselines and the
 * first-line height are reported on every pass.
 */
package app.measure

import kotlin.math.roundToInt

class MeasurePolicyImpl(
    private val owner: DealerFilter,
    private val onPlaced: (LayoutResult) -> Unit,
    private val request: SearchUiState,
    private val layoutCache: ListRequestHolder,
    private val density: OffsetReceiver,
    private val maxLines: Int,
) : MultiMeasureLayoutModifier {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Read the previous layout without registering a snapshot read.
        val previous = Snapshot.withoutReadObservation { owner.layoutResult() }
        val previousResult = previous?.result
        val delegate = owner.delegate
        val direction = layoutDirection
        val overflow = delegate.overflow
        val softWrap = delegate.softWrap
        val maxLinesCount = delegate.maxLines
        val paragraph = previousResult?.paragraph
        val input = previousResult?.input
        // Reuse the previous paragraph when nothing that affects its layout changed.
        val result = if (
            paragraph != null && input != null &&
            !paragraph.intrinsics.hasStaleResolvedFonts() &&
            input.text == delegate.text &&
            input.style.sameLayoutAs(delegate.style) &&
            input.placeholders == delegate.placeholders &&
            input.maxLines == maxLinesCount &&
            input.softWrap == softWrap &&
            input.overflow == overflow &&
            input.density == delegate.density &&
            input.layoutDirection == direction &&
            input.fontResolver == delegate.fontResolver &&
            constraints.minWidth == input.constraints.minWidth &&
            (!softWrap && overflow != 2 ||
                constraints.maxWidth == input.constraints.maxWidth &&
                constraints.maxHeight == input.constraints.maxHeight)
        ) {
            // Keeps the cached text and flags but stores the current style, which only had to pass
            // sameLayoutAs, and the new constraints, so the next pass compares against what this
            // pass used.
            val reusedInput = LayoutInput(
                input.text,
                delegate.style,
                input.placeholders,
                input.maxLines,
                input.softWrap,
                input.overflow,
                input.density,
                input.layoutDirection,
                input.fontResolver,
                constraints,
            )
            val size = constraints.constrain(IntSize(ceilToIntPx(paragraph.width), ceilToIntPx(paragraph.height)))
            LayoutResult(reusedInput, paragraph, size)
        } else {
            delegate.layoutIntrinsics(direction)
            val minWidth = constraints.minWidth
            // Without soft wrap and with overflow other than 2, lines never break, so width is
            // unbounded; that is why the reuse check ignores maxWidth and maxHeight in that case.
            val maxWidth = if (!softWrap && overflow != 2 || !constraints.hasBoundedWidth) {
                Int.MAX_VALUE
            } else {
                constraints.maxWidth
            }
            // The same no-wrap case with overflow 2 forces a single line regardless of
            // delegate.maxLines.
            val lines = if (!softWrap && overflow == 2) 1 else maxLinesCount
            // With a width range, the width follows the intrinsic width clamped into it: with min
            // 0 and max 300, an intrinsic width of 180 px gives 180 and one of 400 px gives 300;
            // tight constraints take maxWidth directly.
            val width = if (minWidth != maxWidth) {
                val intrinsics = delegate.intrinsics ?: error("layoutIntrinsics must be called first")
                ceilToIntPx(intrinsics.intrinsicWidth()).coerceIn(minWidth, maxWidth)
            } else {
                maxWidth
            }
            val intrinsics = delegate.intrinsics ?: error("layoutIntrinsics must be called first")
            // The paragraph gets zero minimums and the chosen width as its maximum; the caller's
            // constraints only clamp the reported size afterwards.
            val newParagraph = ParagraphLayout(
                intrinsics,
                Constraints(0, width, 0, constraints.maxHeight),
                lines,
                delegate.overflow,
            )
            val size = constraints.constrain(IntSize(ceilToIntPx(newParagraph.width), ceilToIntPx(newParagraph.height)))
            val newInput = LayoutInput(
                delegate.text,
                delegate.style,
                delegate.placeholders,
                delegate.maxLines,
                delegate.softWrap,
                delegate.overflow,
                delegate.density,
                direction,
                delegate.fontResolver,
                constraints,
            )
            LayoutResult(newInput, newParagraph, size)
        }
        val width = result.size.width
        val height = result.size.height
        // On the first pass previousResult is null, so this always runs then; the old holder's
        // offset is carried into the new one, so an offset set by ActionInvoker kind 0 survives
        // relayout.
        if (previousResult != result) {
            owner.layoutResultState.value = LayoutResultHolder(result, previous?.offset)
            owner.layoutStale = false
            onPlaced(result)
            notifyLayoutChanged(owner, request, layoutCache)
        }
        val lineHeight = if (maxLines == 1) ceilToIntPx(result.paragraph.lineBottom(0)) else 0
        owner.firstLineHeight.value = density.toDp(lineHeight)
        // Measurables are never measured or placed, so the placement block is empty; baselines are
        // rounded to whole pixels.
        return layout(
            width,
            height,
            mapOf(
                FirstBaseline to result.firstBaseline.roundToInt(),
                LastBaseline to result.lastBaseline.roundToInt(),
            ),
        ) {}
    }

    /**
     * Calls layoutIntrinsics before reading delegate.intrinsics, since the code errors when they
     * are absent; height and measurables play no part in the result.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {
        owner.delegate.layoutIntrinsics(layoutDirection)
        val intrinsics = owner.delegate.intrinsics ?: error("layoutIntrinsics must be called first")
        return ceilToIntPx(intrinsics.intrinsicWidth())
    }
}
