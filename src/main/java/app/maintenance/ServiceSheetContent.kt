/*
 * Draws two pieces of the sheets through one function class. One is a single selectable reminder
 * date row; the other is the delete listing sheet with a reason grid, optional reason text, and
 * cancel and delete buttons. The private constructor stores a variant number, and each public
 * constructor fixes it, so invoke knows which types to cast its three untyped arguments and
 * payload to. Both variants share selectionState, inputState, isLoading and onConfirm. Each click
 * handler is rebuilt only when the inputs it is checked against change, or when P() returns
 * i1.n_2.a.
 */
package app.maintenance

import com.brarotia.brarotia_egypt.R

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.carform.DateFilter
import app.dto.DeleteReason
import app.ui.common.CommonCallback
import app.ui.components2.ScreenComponents
import app.ui.events.EventCallback
import app.ui.handlers.ClickHandler
import app.ui.handlers.ValueHandler
import app.ui.shared.SharedContent
import app.theme.AppTheme

// Variant 0 draws one reminder date option, variant 1 the delete listing sheet.
class ServiceSheetContent private constructor(
    val variant: Int,
    val options: List<*>,
    val selectionState: MutableState<Any?>,
    val inputState: MutableState<Any?>,
    val payload: Any?,
    val isLoading: Boolean,
    val onConfirm: (Any?) -> Unit
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Delete sheet form: variant 1, with onCancel kept in payload. invoke then expects p1 as
     * d0.b0_2, p2 as the composer and p3 as an Int.
     */
    constructor(
        options: List<*>,
        selectionState: MutableState<Any?>,
        inputState: MutableState<Any?>,
        onCancel: () -> Unit,
        isLoading: Boolean,
        onConfirm: (Any?) -> Unit
    ) : this(1, options, selectionState, inputState, onCancel, isLoading, onConfirm)

    /**
     * Any variant other than 0 takes the else branch. In either branch, arguments of the wrong
     * type throw ClassCastException at the casts.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                // Variant 0: payload is the currently chosen DateFilter, and p1 is the position in
                // options to draw.
                val selectedOption = payload as DateFilter
                val index = p1 as Int
                val composer = p2 as i1.s_2
                var changed = p3 as Int
                // If bits 2 and 4 of changed are clear, the index is checked with composer.d,
                // which sets bit 4 when it reports true and bit 2 otherwise. The same 0x13 against
                // 18 test then decides between drawing and composer.V().
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.d(index)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val option = options[index] as DateFilter
                    // Selection uses identity, so the row is marked selected only when payload is
                    // the very object stored at options[index].
                    val selected = selectedOption === option
                    val groupKey: Int
                    val labelRes: Int
                    // Ordinals 0 to 3 map to the 3, 6 and 12 month labels and then the select date
                    // label; for example, ordinal 1 shows after_6_months. Any other ordinal ends
                    // in a throw from j6.c_2.f.
                    when (option.ordinal) {
                        0 -> {
                            groupKey = 44010473
                            labelRes = R.string.after_3_months
                        }
                        1 -> {
                            groupKey = 44013001
                            labelRes = R.string.after_6_months
                        }
                        2 -> {
                            groupKey = 44015626
                            labelRes = R.string.after_12_months
                        }
                        3 -> {
                            groupKey = 44018214
                            labelRes = R.string.select_date
                        }
                        else -> throw j6.c_2.f(44009009, composer, false)
                    }
                    // The branch's constant and its label resource both go to e1.z2.g to produce
                    // the row text.
                    val string = e1.z2.g(composer, groupKey, labelRes, composer, false)
                    val fillMaxWidth = d0.m2_2.e(Modifier, 1.0f)
                    // Rows are passed enabled only while isLoading is false.
                    val enabled = !isLoading
                    // The stored click object is rebuilt when the option's ordinal, selectionState
                    // or onConfirm changes. inputState is handed to CommonCallback but not
                    // checked, so a new inputState object alone keeps the old callback.
                    val invalid = composer.d(option.ordinal) or
                        composer.f(selectionState) or
                        composer.f(onConfirm)
                    var onClick = composer.P()
                    if (invalid || onClick === i1.n_2.a) {
                        val callback = CommonCallback(option, selectionState, onConfirm, inputState, 13)
                        composer.m0(callback)
                        onClick = callback
                    }
                    ScreenComponents.optionRow(
                        6, 0,
                        composer, string, onClick as () -> Unit,
                        fillMaxWidth, selected, enabled
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            else -> {
                // Variant 1: payload holds onCancel. Unlike variant 0, no argument bits are added
                // before the test below, which is false only when changed and 0x11 equals 16.
                val onCancel = payload as () -> Unit
                val sheetScope = p1 as d0.b0_2
                val composer = p2 as i1.s_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = Modifier
                    val fillMaxWidth = d0.m2_2.e(modifier, 1.0f)
                    val columnArrangement = d0.k.c
                    val columnAlignment = w1.c_2.v

                    // Outer column node
                    val columnPolicy = d0.y_2.a(columnArrangement, columnAlignment, composer, 0)
                    // The outer column, inner column and button row are each opened with the same
                    // steps. These are: the hash of composer.T, composer.l(), a modifier from
                    // w1.a_2.c, composer.f0(), then composer.k(nodeFactory) or composer.p0()
                    // depending on composer.S, and finally the setters x2.g_2.f, e, g, h and d in
                    // that order.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val columnModifier = w1.a_2.c(composer, fillMaxWidth)
                    val nodeFactory = x2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = x2.g_2.f
                    i1.t_2.I(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = x2.g_2.e
                    i1.t_2.I(composer, localMap, setLocalMap)
                    val setKeyHash = x2.g_2.g
                    // For the outer column, the key hash goes through i1.t_2.z and then i1.t_2.E.
                    // The inner column and the row do both steps in one x.s_2.h call with the same
                    // setters.
                    i1.t_2.z(composer, keyHash, setKeyHash)
                    val applyKeyHash = x2.g_2.h
                    i1.t_2.E(composer, applyKeyHash)
                    val setModifier = x2.g_2.d
                    i1.t_2.I(composer, columnModifier, setModifier)

                    // Inner padded column node
                    val innerWidth = d0.m2_2.e(modifier, 1.0f)
                    val horizontalPadding = 16f
                    val innerModifier = d0.e_2.F(innerWidth, horizontalPadding, 0.0f, 2)
                    val innerPolicy = d0.y_2.a(columnArrangement, columnAlignment, composer, 0)
                    val innerKeyHash = composer.T.hashCode()
                    val innerLocalMap = composer.l()
                    val innerComposed = w1.a_2.c(composer, innerModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    i1.t_2.I(composer, innerPolicy, setMeasurePolicy)
                    i1.t_2.I(composer, innerLocalMap, setLocalMap)
                    x.s_2.h(innerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    i1.t_2.I(composer, innerComposed, setModifier)

                    // R.string.delete_listing is used both for this title and as the delete button
                    // label, so changing that resource changes both.
                    val title = e1.z2.k(
                        modifier, AppTheme.dimens(composer).sheetTopSpacing, composer,
                        R.string.delete_listing, composer
                    )
                    val titleColor = AppTheme.colors(composer).titleText
                    val titleStyle = AppTheme.typography(composer).headings.emphasized
                    val centerHorizontally = w1.c_2.w
                    val titleModifier = d0.x0_2(centerHorizontally)
                    val defaultWeight = 1.0f
                    e1.l9_2.b(
                        title, titleModifier, titleColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 131064
                    )
                    // All vertical gaps come from AppTheme.dimens: titleSpacing here,
                    // sectionSpacing and fieldSpacing in the reason block, and footerSpacing
                    // before the divider.
                    d0.e_2.g(composer, d0.m2_2.g(modifier, AppTheme.dimens(composer).titleSpacing))

                    val reasons = options
                    // count is options.size, and an empty list gives 0. The grid content
                    // SharedContent(reasons, selection, reasonText, 22) gets the same list and
                    // both states that the reason block below reads.
                    val count = reasons.size
                    val gridModifier = d0.m2_2.i(d0.m2_2.e(modifier, 1.0f), 0.0f, 300f, 1)
                    // The 8f value is passed as the grid's bottom padding and as both spacing
                    // arguments.
                    val gridSpacing = 8f
                    val selection = selectionState
                    val reasonText = inputState
                    ScreenComponents.itemsGrid(
                        2, count,
                        x.n_2.r(
                            d0.e_2.H(gridModifier, 0.0f, 0.0f, 0.0f, gridSpacing, 7),
                            x.n_2.q(composer),
                            true
                        ),
                        gridSpacing, gridSpacing, false,
                        q1.i_2.c(446439555, SharedContent(reasons, selection, reasonText, 22), composer),
                        composer, 1600518, 32
                    )

                    // The cast accepts only null or a DeleteReason; any other value in
                    // selectionState throws ClassCastException here.
                    val reason = selection.value as DeleteReason?
                    val empty = i1.n_2.a
                    // The text field is drawn only for a selected reason whose isReasonRequired is
                    // true. With no selection, or with a reason that needs no text, the else
                    // branch runs. Nothing here clears inputState, so earlier text stays in its
                    // value.
                    if (reason != null && reason.isReasonRequired) {
                        composer.b0(-801245939)
                        e1.l9_2.b(
                            e1.z2.k(
                                modifier, AppTheme.dimens(composer).sectionSpacing, composer,
                                R.string.reason, composer
                            ),
                            null, AppTheme.colors(composer).labelText, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                            null, AppTheme.typography(composer).headings.regular, composer, 0, 0, 131066
                        )
                        val fieldModifier = e1.z2.q(
                            modifier, AppTheme.dimens(composer).fieldSpacing, composer, modifier, 1.0f
                        )
                        val placeholder = rx.b_2.X(R.string.write_your_message_here, composer)
                        // inputState is read as String or null, and that value goes to textField
                        // as the text argument.
                        val text = reasonText.value as String?
                        var onTextChange = composer.P()
                        // Unlike the other handlers, ValueHandler is built only when P() returns
                        // i1.n_2.a, and is reused after that. It holds the reasonText state object
                        // itself and is not rebuilt when a different inputState is passed.
                        if (onTextChange === empty) {
                            onTextChange = ValueHandler(reasonText, 27)
                            composer.m0(onTextChange)
                        }
                        ScreenComponents.textField(
                            fieldModifier, 0, null, false, placeholder, text, false, 5, 5, null, null,
                            onTextChange as (Any?) -> Unit, null, null, composer, 113246214, 48, 13902
                        )
                        j6.c_2.x(modifier, AppTheme.dimens(composer).fieldSpacing, composer, false)
                    } else {
                        composer.b0(-805110337)
                        composer.p(false)
                    }
                    // The three composer.p(true) calls line up, in reverse order, with the three
                    // composer.f0() calls. This first one comes after the reason block, so the
                    // divider and button row follow the inner padded column.
                    composer.p(true)

                    // footerSpacing separates the content from the divider, which uses the theme's
                    // divider color.
                    d0.e_2.g(composer, d0.m2_2.g(modifier, AppTheme.dimens(composer).footerSpacing))
                    e1.q_2.f(null, 1f, AppTheme.colors(composer).divider, composer, 48, 1)

                    // Button row node
                    val rowModifier = d0.e_2.F(
                        d0.e_2.F(d0.m2_2.e(modifier, 1.0f), horizontalPadding, 0.0f, 2),
                        0.0f, 10f, 1
                    )
                    val centerVertically = w1.c_2.t
                    val rowPolicy = d0.g2_2.a(d0.k.f, centerVertically, composer, 54)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap = composer.l()
                    val rowComposed = w1.a_2.c(composer, rowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    i1.t_2.I(composer, rowPolicy, setMeasurePolicy)
                    i1.t_2.I(composer, rowLocalMap, setLocalMap)
                    x.s_2.h(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    i1.t_2.I(composer, rowComposed, setModifier)

                    val cancelText = rx.b_2.X(R.string.cancel, composer)
                    val cancelColor = AppTheme.colors(composer).secondaryText
                    val cancelStyle = AppTheme.typography(composer).labels.regular
                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The clamp against Float.MAX_VALUE leaves 1.0f, so cancel and delete each
                    // pass 1.0f with true to d0.o1_2.
                    val cancelWeight = d0.o1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val cancelChanged = composer.f(onCancel)
                    var onCancelClick = composer.P()
                    // ClickHandler(16, onCancel) is rebuilt only when onCancel changes or when P()
                    // returned i1.n_2.a.
                    if (cancelChanged || onCancelClick === empty) {
                        onCancelClick = ClickHandler(16, onCancel)
                        composer.m0(onCancelClick)
                    }
                    e1.l9_2.b(
                        cancelText,
                        x.n_2.l(cancelWeight, false, null, null, onCancelClick as () -> Unit, 15),
                        cancelColor, 0L, 0L, null, t3.k(3), 0L, 0, false, 0, 0, null,
                        cancelStyle, composer, 0, 0, 130040
                    )

                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val deleteWeight = d0.o1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else defaultWeight, true)
                    val deleteText = rx.b_2.X(R.string.delete_listing, composer)
                    val confirm = onConfirm
                    val confirmChanged = composer.f(confirm)
                    var onDeleteClick = composer.P()
                    // The delete handler is rebuilt only when onConfirm changes or when P()
                    // returned i1.n_2.a. It is built with selection and reasonText, the same state
                    // objects the grid and text field use.
                    if (confirmChanged || onDeleteClick === empty) {
                        onDeleteClick = EventCallback(confirm, selection, reasonText, 25)
                        composer.m0(onDeleteClick)
                    }
                    // isLoading is passed to primaryButton unchanged, while variant 0 passes its
                    // negation as the row's enabled value.
                    ScreenComponents.primaryButton(
                        deleteWeight, deleteText, false, isLoading, null,
                        onDeleteClick as () -> Unit, composer, 0, 116
                    )
                    // These last two calls line up with the button row and then the outer column.
                    composer.p(true)
                    composer.p(true)
                } else {
                    // Reached only when composer.S returned false, so variant 1 draws nothing in
                    // this pass.
                    composer.V()
                }
                return Unit
            }
        }
    }

    /**
     * Date row form: variant 0, with selectedOption kept in payload. invoke then expects p1 as an
     * Int index into options, p2 as the composer and p3 as an Int. The parameter order differs
     * from the delete form: isLoading comes third and inputState last.
     */
    constructor(
        options: List<*>,
        selectedOption: DateFilter,
        isLoading: Boolean,
        selectionState: MutableState<Any?>,
        onConfirm: (Any?) -> Unit,
        inputState: MutableState<Any?>
    ) : this(0, options, selectionState, inputState, selectedOption, isLoading, onConfirm)
}
