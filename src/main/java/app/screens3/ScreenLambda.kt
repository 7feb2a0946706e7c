/*
 * Holds the bodies of two composable lambdas in one class, chosen by kind. Kind 0 lays out a box
 * and a column containing a text field plus an optional ErrorMessage. Kind 1 draws one indexed
 * cell of an option list whose last visible index becomes a plus-more button. Each constructor
 * fixes kind and stores its captured values in the same five fields, and a() casts them back
 * according to kind. Inside a(), o is the per-call argument (scaffold padding or cell index), o1
 * the Composer and o2 the changed bit mask.
 */
package app.screens3

import com.brarotia.brarotia_egypt.R

import app.dto.UiText

import components.AppInputs

import app.layout.box.e_2
import app.layout.box.k
import app.layout.box.m2_2
import app.layout.box.q_2
import app.layout.box.x1_2
import app.layout.box.y_2

import androidx.compose.runtime.Composer
import app.functions.convert.t_2

import optionrows.OptionClick
import optionrows.OptionRows

import options.Option

import app.theme.AppUiConfig
import app.theme.LocalAppDimensions

import w1.m_2

/**
 * Composable content shared by two screens: the year input column (kind 0)
 * and a single cell of an option list with a trailing "plus more" entry (kind 1).
 */
class ScreenLambda : uu.g_2 {
    /**
     * Selects the branch in a(): 0 comes from the second constructor, 1 from the first.
     */
    @JvmField val kind: Int
    /**
     * Kind 0 passes it to rx.b_2.X as the label's resource id. Kind 1 uses it as the count of
     * visible cells.
     */
    @JvmField val additionalEntityId: Int
    /**
     * These three fields hold different values per kind. For kind 1 they hold the more-click
     * callback, the option list and the selected option. For kind 0 they hold the padding, the
     * year text and the error.
     */
    @JvmField val verticalArrangement: Any?
    @JvmField val horizontalAlignment: Any?
    @JvmField val contentPadding: Any?
    @JvmField val onItemClick: uu.d_2

    /**
     * Builds the option-cell lambda. visibleCount decides which index becomes the plus-more cell.
     */
    constructor(
        visibleCount: Int,
        onMoreClick: uu.a_2,
        options: List<*>,
        selectedOption: Option?,
        onOptionClick: uu.d_2
    ) {
        kind = 1
        additionalEntityId = visibleCount
        verticalArrangement = onMoreClick
        horizontalAlignment = options
        contentPadding = selectedOption
        onItemClick = onOptionClick
    }

    override fun a(o: Any?, o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val padding = verticalArrangement as x1_2
                val year = horizontalAlignment as String
                val error = contentPadding as UiText?
                val scaffoldPadding = o as x1_2
                val composer = o1 as Composer
                var changed = o2 as Int
                // When bits 2 and 4 are both clear, the caller gave no information about o, so
                // composer.f is asked and bit 4 or bit 2 is set from its answer.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scaffoldPadding)) 4 else 2)
                }
                // The second argument to S is false only when the bits under 0x13 equal 18; for
                // example, changed 16 with o reported unchanged becomes 18. When S returns false,
                // the else branch calls V instead of emitting anything.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val companion = m_2.b
                    // The box modifier is built from the companion with 1.0f, then the scaffold
                    // padding, then the captured padding, in that order.
                    val boxModifier = e_2.C(e_2.C(m2_2.d(companion, 1.0f), scaffoldPadding), padding)
                    val boxPolicy = q_2.d(w1.c_2.a, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxMaterialized = w1.a_2.c(composer, boxModifier)
                    val nodeFactory = x2.g_2.b
                    // Box node setup: key hash, locals and modifier are taken first, then k with
                    // the node factory or p0 is called depending on composer.S. After that the
                    // policy, locals, key hash, update and modifier are written through the x2.g_2
                    // setters in this order, and the column below repeats the same sequence.
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = x2.g_2.f
                    t_2.I(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = x2.g_2.e
                    t_2.I(composer, boxLocals, setLocals)
                    val setKeyHash = x2.g_2.g
                    t_2.z(composer, boxKeyHash, setKeyHash)
                    val setNodeUpdate = x2.g_2.h
                    t_2.E(composer, setNodeUpdate)
                    val setModifier = x2.g_2.d
                    t_2.I(composer, boxMaterialized, setModifier)
                    // The column is spaced by itemSpacing taken from the AppUiConfig read via
                    // LocalAppDimensions.
                    val columnPolicy = y_2.a(
                        k.g((composer.j(LocalAppDimensions) as AppUiConfig).itemSpacing),
                        w1.c_2.v, composer, 0
                    )
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = w1.a_2.c(composer, companion)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    t_2.I(composer, columnPolicy, setMeasurePolicy)
                    t_2.I(composer, columnLocals, setLocals)
                    x.s_2.h(columnKeyHash, composer, setKeyHash, composer, setNodeUpdate)
                    t_2.I(composer, columnMaterialized, setModifier)
                    val isError = error != null
                    // isError depends only on whether error is null. The field gets the captured
                    // year string, and onItemClick is passed alongside it as the change callback.
                    AppInputs.AppTextField(
                        year, companion, isError, rx.b_2.X(additionalEntityId, composer), 0, 0, false, null, 8, true,
                        null, onItemClick, composer, 905969712, 0, 1264
                    )
                    // Different group keys are opened with b0 for the error and no-error paths,
                    // and the single p(false) after them closes whichever one was opened.
                    if (error != null) {
                        composer.b0(-538713737)
                        ErrorMessage(error, composer, 0)
                    } else {
                        composer.b0(-541175850)
                    }
                    // The p(false) pairs with the b0 call above. The two p(true) calls follow the
                    // two f0 calls made for the column and the box.
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return fu.d0_2.a
            }
            else -> {
                val onMoreClick = verticalArrangement as uu.a_2
                val options = horizontalAlignment as List<*>
                val selectedOption = contentPadding as Option?
                val index = o as Int
                val composer = o1 as Composer
                var changed = o2 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.d(index)) 4 else 2)
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val companion = m_2.b
                    val empty = Composer.Empty
                    // With visibleCount 5, indexes 0 to 3 show options[0..3] and index 4 shows the
                    // plus-more button instead of options[4]. So options must have at least
                    // visibleCount - 1 entries.
                    if (index == additionalEntityId - 1) {
                        // The last visible cell opens the full list.
                        composer.b0(1340340020)
                        val moreModifier = m2_2.g(m2_2.e(companion, 1.0f), 48)
                        val moreLabel = rx.b_2.X(R.string.lbl_plus_more, composer)
                        val clickChanged = composer.f(onMoreClick)
                        var onClick = composer.P()
                        // The handler wrapping onMoreClick is rebuilt only when f reports
                        // onMoreClick changed or the slot read by P still holds Composer.Empty;
                        // the new one is then stored with m0. Otherwise the stored handler is
                        // reused.
                        if (clickChanged || onClick === empty) {
                            onClick = pz.d_2(4, onMoreClick)
                            composer.m0(onClick)
                        }
                        AppInputs.AppTextButton(
                            moreModifier, false, 0.0f, moreLabel, null, 0L, 0L, false, null, onClick as uu.a_2,
                            composer, 6, 0, 1014
                        )
                        composer.p(false)
                    } else {
                        composer.b0(1340629963)
                        // get throws if index is past the end of options.
                        val option = options.get(index) as Option
                        val rowModifier = m2_2.e(companion, 1.0f)
                        // Selection compares keys, not instances. With no selected option, only an
                        // option whose key is null would count as selected.
                        val isSelected = option.key == selectedOption?.key
                        val onOptionClick = onItemClick
                        // The cached OptionClick depends on both the callback and the option, so a
                        // cell that now shows a different option gets a new handler.
                        val clickChanged = composer.f(onOptionClick) or composer.h(option)
                        var onClick = composer.P()
                        if (clickChanged || onClick === empty) {
                            onClick = OptionClick(onOptionClick, option, 0)
                            composer.m0(onClick)
                        }
                        OptionRows.OptionRow(rowModifier, isSelected, option, onClick as uu.a_2, composer, 6)
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
                return fu.d0_2.a
            }
        }
    }

    constructor(
        verticalArrangement: x1_2,
        horizontalAlignment: String,
        contentPadding: UiText?,
        additionalEntityId: Int,
        onItemClick: uu.d_2
    ) {
        kind = 0
        this.verticalArrangement = verticalArrangement
        this.horizontalAlignment = horizontalAlignment
        this.contentPadding = contentPadding
        this.additionalEntityId = additionalEntityId
        this.onItemClick = onItemClick
    }
}
