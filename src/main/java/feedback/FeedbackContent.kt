/*
 * Supplies three composable lambda bodies, one for the feedback sheet, one for a "more" list item
 * and one for an image gallery. Each is invoked with a scope, the Composer and change flags, and
 * each first asks the Composer whether it must run, skipping its group otherwise. FeedbackContent
 * remembers one back action and forwards its nine callbacks to
 * FeedbackComposables.drawErrorOrContent, while MoreSectionItem forwards its nine to moreSection.
 * ImageGalleryContent emits nested layout nodes by hand: a box holding a column, with a top row, a
 * pager carrying two remembered gesture handlers and a page indicator. It closes each node with
 * endNode in reverse order of opening.
 */
package feedback

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.home2.moreSection
import app.theme.LocalAppPalette
import app.theme.AppLocalShapes.LocalAppShapes
import com.brarotia.brarotia_egypt.R
import common.IndexedAction
import imagepage.ImagePageContent
import imageviewer.ImageViewerGestures
import imageviewer.PageSelectAction
import indicator.PageIndicators

/** Content of the feedback bottom sheet. */
class FeedbackContent(
    private val uiState: FeedbackUiState,
    private val onSubmit: Function0<Unit>,
    private val onRating: Function1<Int, Unit>,
    private val onDismiss: Function2<Any?, Any?, Unit>,
    private val onCommentChange: Function1<String, Unit>,
    private val onIssueSelected: Function0<Unit>,
    private val onNext: Function0<Unit>,
    private val onBack: Function0<Unit>,
    private val onClose: Function0<Unit>,
) : Function3<d0.b0_2, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(sheetScope: d0.b0_2, composer: Composer, flags: Int) {
        // Flags of 16 mask to 16, so the first argument is false and the Composer may skip. Flags
        // of 0 or 17 mask to something other than 16, so the body is asked to run.
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            // Composer.Empty in this slot means first composition, so the action is built once and
            // the same instance is reused on every later recomposition.
            var backAction = composer.rememberedValue()
            if (backAction === Composer.Empty) {
                backAction = IndexedAction(19)
                composer.updateRememberedValue(backAction)
            }
            // The remembered action is passed rather than a fresh one each pass, so this call
            // always sees the same argument instance.
            md.f_2.F(true, backAction as Function0<Unit>, composer, 54, 0)
            // All nine callbacks go through in constructor order together with the state, and no
            // change bits are reported to the callee.
            FeedbackComposables.drawErrorOrContent(
                uiState, onSubmit, onRating, onDismiss, onCommentChange,
                onIssueSelected, onNext, onBack, onClose, composer, 0,
            )
        } else {
            // Skipping keeps the slot table aligned, including the remembered back action, without
            // emitting anything again.
            composer.skipToGroupEnd()
        }
    }
}

/** Lazy list item that shows the "more" section. */
class MoreSectionItem(
    private val onIssueSelected: Function0<Unit>,
    private val onNext: Function0<Unit>,
    private val onBack: Function0<Unit>,
    private val onClose: Function0<Unit>,
    private val onRating: Function0<Unit>,
    private val onSubmit: Function0<Unit>,
    private val onCommentChange: Function0<Unit>,
    private val onDismiss: Function0<Unit>,
    private val onExtraAction: Function0<Unit>,
) : Function3<f0.b_2, Composer, Int, Unit> {
    override fun invoke(itemScope: f0.b_2, composer: Composer, flags: Int) {
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            // null fills the first parameter, and the nine callbacks follow in the order
            // moreSection takes them. No values are remembered here, so this item keeps no slot
            // state of its own.
            moreSection(
                null, onIssueSelected, onNext, onBack, onClose, onRating,
                onSubmit, onCommentChange, onDismiss, onExtraAction, composer, 0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** Full-screen image gallery: top bar with close icon and page counter, pager and page indicator. */
class ImageGalleryContent(
    pagerState: i0.c_2,
    private val scope: fv.a0_2,
    private val scale: v.c_2<*, *>,
    private val offsetX: v.c_2<*, *>,
    private val offsetY: v.c_2<*, *>,
    private val scrollEnabled: i1.x0_2<Boolean>,
    private val images: List<*>,
    private val onClose: Function0<Unit>,
    private val gestureState: i1.x0_2<Boolean>,
) : Function3<d0.x1_2, Composer, Int, Unit> {
    /**
     * Kept under the i0.a0_2 type, which is what the page reads, the pager call and
     * PageSelectAction receive.
     */
    private val pagerState: i0.a0_2 = pagerState

    override fun invoke(paddingValues: d0.x1_2, composer: Composer, changed: Int) {
        var flags = changed
        // When the bits under mask 6 are zero, the caller did not report this parameter's status,
        // so the Composer compares it itself: 4 marks it changed and 2 marks it unchanged.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // Under mask 0x13, skipping needs bits 1 and 4 set and bit 0 clear. For example, flags 18
        // mask to 18 and may skip, while flags 4 from a changed padding mask to 4 and run.
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            val bottomPadding = paddingValues.a()
            val base = Modifier
            // Only the bottom value read from paddingValues is applied, and the other three sides
            // are given 0.
            val boxModifier = d0.m2_2.d(d0.e_2.H(base, 0.0f, 0.0f, 0.0f, bottomPadding, 7), 1.0f)
            val backgroundColor = d2.z_2.b
            val rectangle = d2.g0_2.b
            // The same rectangle shape is reused in the pager's modifier further down.
            val boxContentModifier = x.n_2.f(boxModifier, backgroundColor, rectangle)

            // Box node
            val boxPolicy = d0.q_2.d(w1.c_2.a, false)
            val boxKeyHash = composer.compositeKeyHashCode.hashCode()
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = w1.a_2.c(composer, boxContentModifier)
            val nodeFactory = x2.g_2.b
            // Every node follows one order: start a reusable node, create it when inserting or
            // reuse the existing one, then set measure policy, composition locals, key hash and
            // materialized modifier. Each start needs a matching endNode later.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = x2.g_2.f
            i1.t_2.I(composer, boxPolicy, setMeasurePolicy)
            val setLocals = x2.g_2.e
            i1.t_2.I(composer, boxLocals, setLocals)
            val setKeyHash = x2.g_2.g
            i1.t_2.z(composer, boxKeyHash, setKeyHash)
            val keyHashBlock = x2.g_2.h
            i1.t_2.E(composer, keyHashBlock)
            val setModifier = x2.g_2.d
            i1.t_2.I(composer, boxMaterialized, setModifier)

            // Column node
            val columnModifier = d0.m2_2.d(base, 1.0f)
            // Emitted while the box is still open, so the column becomes the box's child.
            val columnPolicy = d0.y_2.a(d0.k.c, w1.c_2.v, composer, 0)
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = w1.a_2.c(composer, columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            i1.t_2.I(composer, columnPolicy, setMeasurePolicy)
            i1.t_2.I(composer, columnLocals, setLocals)
            i1.t_2.z(composer, columnKeyHash, setKeyHash)
            i1.t_2.E(composer, keyHashBlock)
            i1.t_2.I(composer, columnMaterialized, setModifier)

            // Row with close icon and page counter
            val rowModifier = d0.e_2.D(
                d0.m2_2.e(d0.e_2.I(base), 1.0f),
                composer.consume(LocalAppShapes).contentPadding,
            )
            val rowAlignment = w1.c_2.t
            val rowPolicy = d0.g2_2.a(d0.k.a, rowAlignment, composer, 48)
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = w1.a_2.c(composer, rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            i1.t_2.I(composer, rowPolicy, setMeasurePolicy)
            i1.t_2.I(composer, rowLocals, setLocals)
            i1.t_2.z(composer, rowKeyHash, setKeyHash)
            i1.t_2.E(composer, keyHashBlock)
            i1.t_2.I(composer, rowMaterialized, setModifier)

            val closePainter = ne.b_2.N(R.drawable.ic_cross, 0, composer)
            val palette = LocalAppPalette
            val iconTint = composer.consume(palette).contentColor
            // The close icon receives onClose through the modifier wrapped around its 24-unit size
            // and is tinted with the palette's contentColor.
            e1.v3_2.a(
                closePainter, null,
                x.n_2.l(d0.m2_2.o(base, 24.0f), false, null, null, onClose, 15),
                iconTint, composer, 56, 0,
            )
            // Adds one to the value read from the pager state for display; with that value at 0
            // and five images, the label reads 1/5.
            val pageNumber = (pagerState.d.d as i1.d1_2).h() + 1
            val pageLabel = "$pageNumber/${images.size}"
            val textColor = composer.consume(palette).contentColor
            val fontSize = com.bumptech.glide.b_2.y(16)
            e1.l9_2.b(
                pageLabel, d0.m2_2.e(base, 1.0f), textColor, fontSize, 0L, null, t3.k(3), 0L, 0, false,
                0, 0, null, null, composer, 24624, 0, 261096,
            )
            // Closes the row so that the pager and indicator that follow are added to the column,
            // not to the row.
            composer.endNode()

            // Checks the weight 1.0f given to the pager below; since that weight is positive, the
            // message is not reported.
            if (!(1.0f > 0.0)) {
                e0.a_2.a("invalid weight; must be greater than zero")
            }
            val pagerModifier = d0.m2_2.e(a2.j_2.c(d0.o1_2(1.0f, true), rectangle), 1.0f)

            // Gesture handlers are remembered against the scope and the animatables
            val firstKeysChanged = composer.changedInstance(scope) or composer.changedInstance(scale) or
                composer.changedInstance(offsetX) or composer.changedInstance(offsetY)
            var firstHandler = composer.rememberedValue()
            val empty = Composer.Empty
            if (firstKeysChanged || firstHandler === empty) {
                firstHandler = ImageViewerGestures(scope, scale, scrollEnabled, offsetX, gestureState, offsetY)
                composer.updateRememberedValue(firstHandler)
            }
            // The first handler wraps the pager modifier, and the second wraps this result, so the
            // final modifier carries both handlers in that order.
            val firstGestureModifier = r2.j0_2.a(pagerModifier, Unit, firstHandler as PointerInputEventHandler)

            val secondKeysChanged = composer.changedInstance(scope) or composer.changedInstance(scale) or
                composer.changedInstance(offsetX) or composer.changedInstance(offsetY)
            var secondHandler = composer.rememberedValue()
            // Uses its own slot after the first handler's, so the two remembered handlers must
            // stay in this order across compositions.
            if (secondKeysChanged || secondHandler === empty) {
                secondHandler = ImageViewerGestures(scope, scale, gestureState, offsetX, offsetY, scrollEnabled)
                composer.updateRememberedValue(secondHandler)
            }
            val pagerWithGestures = r2.j0_2.a(firstGestureModifier, Unit, secondHandler as PointerInputEventHandler)

            // Read at composition time and passed to the pager as its scroll switch.
            val userScrollEnabled = scrollEnabled.value
            wu.a_2.c(
                0.0f, 0, 0, 16124, null, null, null, null, pagerState, composer,
                q1.i_2.c(1562299704, ImagePageContent(images, scale, offsetX, offsetY, gestureState, 2), composer),
                null, null, null, pagerWithGestures, null, userScrollEnabled,
            )

            // Page indicator below the pager
            val indicatorModifier = d0.e_2.F(base, 0.0f, 16.0f, 1)
            // Read again for the indicator and matches the label's number minus one.
            val currentPage = (pagerState.d.d as i1.d1_2).h()
            // The select action is rebuilt when the scope instance or the pager state changes, so
            // the indicator acts on the pager state passed in this composition.
            val selectKeysChanged = composer.changedInstance(scope) or composer.changed(pagerState)
            var onPageSelected = composer.rememberedValue()
            if (selectKeysChanged || onPageSelected === empty) {
                onPageSelected = PageSelectAction(0, scope, pagerState)
                composer.updateRememberedValue(onPageSelected)
            }
            @Suppress("UNCHECKED_CAST")
            PageIndicators.pageIndicator(
                images, currentPage, onPageSelected as Function1<Int, Unit>, indicatorModifier, composer, 3072,
            )
            // Closes the column and then the box, the two nodes still open after the row ended.
            composer.endNode()
            composer.endNode()
        } else {
            // Skipping leaves the emitted nodes and every remembered handler and action in place.
            composer.skipToGroupEnd()
        }
    }
}
