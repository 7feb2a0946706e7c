/*
 * Renders one lazy-list item per call, chosen by the index the list passes in and the mode fixed
 * at construction. Each mode first folds the scope and index checks into a flags value and builds
 * the row only when the gate on that value passes; otherwise it calls composer.V(). Each mode
 * reads its item from items by position, checks that item's id against selectedIds, and reuses a
 * stored click action unless onItemClick or the item changed. Mode 0 lays out its row inline,
 * while the other modes pass it to the shared screen or seller components.
 */
package actions

import app.ui.components2.ScreenComponents
import app.ui.components2.SellerComponents
import d0.g2_2
import d0.m2_2
import d0.o1_2
import app.core2.l9_2
import app.core2.v3_2
import app.home.EventDispatchAction
import androidx.compose.runtime.Composer
import app.functions.convert.t_2
import locale.LocaleLocals
import domain.make.Make
import model.MakeVariantsModel
import model.ModelWithMake
import app.theme.AppPalette
import app.theme.AppColorScheme
import app.theme.AppLocalShapes
import app.theme.AppUiConfig
import app.theme.ThemeTypography

/**
 * Item content for lazy lists of makes and models. [mode] 0 renders a model row with a trim
 * indicator and divider, 1 renders a model row in a grid, anything else renders a make row.
 */
class ListItemRenderer(
    val items: List<Any?>,
    val selectedIds: Set<Int?>,
    val onItemClick: (Any) -> Unit,
    val mode: Int,
) : Function4<Any, Int, Composer, Int, Unit> {

    /**
     * itemScope is cast per mode, to f0.b_2 in mode 0 and g0.i_2 otherwise, so a scope of another
     * type throws ClassCastException; index must lie within items.
     */
    override fun invoke(
        itemScope: Any,
        index: Int,
        composer: Composer,
        changes: Int
    ) {
        when (mode) {
            0 -> {
                val scope = itemScope as f0.b_2
                // The scope check runs only when neither bit 2 nor bit 4 of changes is set, adding
                // 4 or 2 depending on composer.f(scope); with changes = 0 and a false result,
                // flags starts at 2.
                var flags = if ((changes and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or changes
                } else {
                    changes
                }
                // Bit 16 or 32 comes from the index check only when neither is already set in
                // changes; a false result continues the example to flags = 2 or 16 = 18.
                if ((changes and 0x30) == 0) {
                    flags = flags or (if (composer.d(index)) 32 else 16)
                }
                // 0x93 is 147, so the second argument is false only when the masked flags equal
                // exactly 146 (bits 128, 16 and 2); for flags = 18 the mask gives 18, so it is
                // true.
                if (composer.S(flags and 1, (flags and 0x93) != 146)) {
                    // The cast requires every element of a mode 0 list to be a MakeVariantsModel;
                    // any other element throws when its row is reached.
                    val entry = items[index] as MakeVariantsModel
                    composer.b0(731114260)
                    val trims = entry.trims
                    val model = entry.model
                    val noTrims = trims.isEmpty()
                    val id = model.id
                    val isSelected = selectedIds.contains(id)
                    val companion = w1.m_2.b
                    val fillModifier = m2_2.e(companion, 1.0f)
                    val onClick = onItemClick
                    val changed = composer.f(onClick) or composer.h(entry)
                    var remembered = composer.P()
                    // A new ItemClickAction is built and stored with m0 only when the callback or
                    // entry changed or P returned the i1.n_2.a marker; otherwise the stored action
                    // is reused.
                    if (changed || remembered === i1.n_2.a) {
                        remembered = ItemClickAction(onClick, entry, 0)
                        composer.m0(remembered)
                    }
                    val clickable = x.n_2.l(fillModifier, false, null, null, remembered as () -> Unit, 15)
                    val vertical = w1.c_2.t
                    val rowPolicy = g2_2.a(d0.k.g, vertical, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = w1.a_2.c(composer, clickable)
                    val factory = x2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    t_2.I(composer, rowPolicy, x2.g_2.f)
                    t_2.I(composer, localMap, x2.g_2.e)
                    t_2.z(composer, keyHash, x2.g_2.g)
                    t_2.E(composer, x2.g_2.h)
                    t_2.I(composer, materialized, x2.g_2.d)
                    val make = entry.make
                    val languageLocal = LocaleLocals.LocalLanguage
                    // The title joins the make label and the model label with one space, each
                    // looked up for the current LocalLanguage value, so labels A and B give "A B".
                    val title = com.google.android.gms.internal.ads.a_2.j(
                        make.labelFor(composer.j(languageLocal) as String),
                        " ",
                        model.labelFor(composer.j(languageLocal) as String)
                    )
                    // Selection switches both typography and colour: selected rows use the
                    // emphasized styles and selectedText, others the regular styles and text, and
                    // either way the body style is taken.
                    val textStyles = if (isSelected) {
                        composer.b0(-1929484283)
                        (composer.j(ThemeTypography.LocalTypography) as ThemeTypography).emphasized
                    } else {
                        composer.b0(-1929482971)
                        (composer.j(ThemeTypography.LocalTypography) as ThemeTypography).regular
                    }
                    val style = textStyles.body
                    composer.p(false)
                    val color = if (isSelected) {
                        composer.b0(-1929480184)
                        (composer.j(AppPalette.LocalColors) as AppColorScheme).selectedText
                    } else {
                        composer.b0(-1929478971)
                        (composer.j(AppPalette.LocalColors) as AppColorScheme).text
                    }
                    composer.p(false)
                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = o1_2(1.0f, true)
                    val dimensLocal = AppLocalShapes.LocalUiConfig
                    val start = (composer.j(dimensLocal) as AppUiConfig).spacing
                    val end = (composer.j(dimensLocal) as AppUiConfig).spacing
                    l9_2.b(
                        title,
                        d0.e_2.H(weight, (composer.j(dimensLocal) as AppUiConfig).spacing, start, 0.0f, end, 4),
                        color, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 131064
                    )
                    // The trim icon, described as Select trim and tinted with the icon colour, is
                    // drawn only when the model has at least one trim; an empty trims list takes
                    // the other branch.
                    if (!noTrims) {
                        composer.b0(316230469)
                        val icon = w5.k.h()
                        val tint = (composer.j(AppPalette.LocalColors) as AppColorScheme).icon
                        v3_2.b(
                            icon,
                            "Select trim",
                            d0.e_2.H(companion, 0.0f, 0.0f, (composer.j(dimensLocal) as AppUiConfig).spacing, 0.0f, 11),
                            tint,
                            composer,
                            48,
                            0
                        )
                    } else {
                        composer.b0(285545026)
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.p(false)
                    // Divider between rows, not after the last one
                    if (index < items.lastIndex) {
                        // With three items lastIndex is 2, so rows 0 and 1 get a divider in the
                        // divider colour and row 2 does not; a one-item list never shows one.
                        composer.b0(370170765)
                        composer.b0(-967423360)
                        val dividerColor = (composer.j(AppPalette.LocalColors) as AppColorScheme).divider
                        e1.q_2.f(
                            d0.e_2.F(companion, (composer.j(dimensLocal) as AppUiConfig).spacing, 0.0f, 2),
                            1,
                            dividerColor,
                            composer,
                            48,
                            0
                        )
                        composer.p(false)
                        composer.p(false)
                    } else {
                        composer.b0(369260326)
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
            }
            1 -> {
                val scope = itemScope as g0.i_2
                var flags = if ((changes and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or changes
                } else {
                    changes
                }
                if ((changes and 0x30) == 0) {
                    flags = flags or (if (composer.d(index)) 32 else 16)
                }
                if (composer.S(flags and 1, (flags and 0x93) != 146)) {
                    // Mode 1 also expects MakeVariantsModel items but passes only the model and
                    // make to ModelRow, wrapped in a new ModelWithMake, so trims play no part
                    // here.
                    val entry = items[index] as MakeVariantsModel
                    composer.b0(-336207707)
                    val row = ModelWithMake(entry.model, entry.make)
                    val id = entry.model.id
                    val isSelected = selectedIds.contains(id)
                    val onClick = onItemClick
                    val changed = composer.f(onClick) or composer.h(entry)
                    var remembered = composer.P()
                    if (changed || remembered === i1.n_2.a) {
                        remembered = ItemClickAction(onClick, entry, 1)
                        composer.m0(remembered)
                    }
                    ScreenComponents.ModelRow(row, remembered as () -> Unit, isSelected, null, composer, 0, 8)
                    composer.p(false)
                } else {
                    composer.V()
                }
            }
            else -> {
                val scope = itemScope as g0.i_2
                var flags = if ((changes and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or changes
                } else {
                    changes
                }
                if ((changes and 0x30) == 0) {
                    flags = flags or (if (composer.d(index)) 32 else 16)
                }
                if (composer.S(flags and 1, (flags and 0x93) != 146)) {
                    // In the default mode each element must be a Make, and selection is tested
                    // with the make's own id rather than a model id.
                    val make = items[index] as Make
                    composer.b0(-1905210594)
                    val id = make.id
                    val isSelected = selectedIds.contains(id)
                    val onClick = onItemClick
                    val changed = composer.f(onClick) or composer.h(make)
                    var remembered = composer.P()
                    if (changed || remembered === i1.n_2.a) {
                        // The same reuse rule applies, but the stored action is an
                        // EventDispatchAction built from the callback, the make and 3.
                        remembered = EventDispatchAction(onClick, make, 3)
                        composer.m0(remembered)
                    }
                    SellerComponents.MakeRow(make, remembered as () -> Unit, isSelected, null, composer, 0, 8)
                    composer.p(false)
                } else {
                    composer.V()
                }
            }
        }
    }
}
