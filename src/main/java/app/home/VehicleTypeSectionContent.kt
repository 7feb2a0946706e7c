/*
 * Composes one home section chosen by variant and passes the three callbacks through unchanged.
 * Variants 0 to 3 each delegate to a single section composable, and any other variant builds a
 * button column here. Only that last branch reads scope: it casts it to d0.x1_2 and applies it as
 * padding, so a scope of another type throws ClassCastException. In the column, the three buttons
 * call onCategoryChange, onBuses and onShowrooms in that order, so the motorcycles button runs
 * onShowrooms.
 */
package app.home

import com.brarotia.brarotia_egypt.R
import components.MenuButton
import d0.m2_2
import sections.LanguageSection
import sections.ShowroomsSection
import sections.VehicleCategories
import app.theme.AppColorScheme
import app.theme.ThemeColors as AppShapes
import app.theme.LocalAppColors
import app.theme.LocalAppShapes

/**
 * Home content with three actions: one of the sections for variants 0 to 3,
 * otherwise a padded column of trucks, buses and motorcycles buttons.
 */
class VehicleTypeSectionContent(
    val onCategoryChange: () -> Unit,
    val onBuses: () -> Unit,
    val onShowrooms: () -> Unit,
    val variant: Int
) : (Any?, i1.s_2, Int) -> Unit {

    override fun invoke(scope: Any?, composer: i1.s_2, changed: Int) {
        when (variant) {
            0 -> {
                // Variants 0 to 3 use changed as given, run the same S test, and pass 0 first and
                // null last to their section.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    CategorySection(0, composer, onCategoryChange, onBuses, onShowrooms, null)
                } else {
                    composer.V()
                }
            }

            1 -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    VehicleCategories(0, composer, onCategoryChange, onBuses, onShowrooms, null)
                } else {
                    composer.V()
                }
            }

            2 -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    LanguageSection(0, composer, onCategoryChange, onBuses, onShowrooms, null)
                } else {
                    composer.V()
                }
            }

            3 -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    ShowroomsSection(0, composer, onCategoryChange, onBuses, onShowrooms, null)
                } else {
                    composer.V()
                }
            }

            else -> {
                val padding = scope as d0.x1_2
                var dirty = changed
                // When both bits of 6 are clear in changed, the padding bits are set here: 4 if
                // f(padding) is true, 2 otherwise.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.f(padding)) 4 else 2)
                }
                // Here the mask is 0x13 against 18 instead of 0x11 against 16, so the padding bits
                // count. For example, changed 0 with f false gives dirty 2; 2 and 0x13 is 2, not
                // 18, so the second argument is true, while dirty 18 gives false.
                if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
                    val horizontalAlignment = w1.c_2.w
                    val arrangement = d0.k.c
                    val modifierCompanion = w1.m_2.b
                    // The container fills the width, adds the scope padding, then applies F with
                    // 16f. It finally takes the surface color and medium shape read from
                    // LocalAppColors and LocalAppShapes rather than from AppTheme.
                    val containerModifier = x.n_2.f(
                        d0.e_2.F(d0.e_2.C(m2_2.e(modifierCompanion, 1.0f), padding), 16f, 0.0f, 2),
                        (composer.j(LocalAppColors) as AppColorScheme).surface,
                        (composer.j(LocalAppShapes) as AppShapes).medium
                    )
                    // Column layout node emitted inline
                    val measurePolicy = d0.y_2.a(arrangement, horizontalAlignment, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = w1.a_2.c(composer, containerModifier)
                    val factory = x2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    i1.t_2.I(composer, measurePolicy, x2.g_2.f)
                    i1.t_2.I(composer, localMap, x2.g_2.e)
                    i1.t_2.z(composer, keyHash, x2.g_2.g)
                    i1.t_2.E(composer, x2.g_2.h)
                    i1.t_2.I(composer, modifier, x2.g_2.d)
                    // These spacing values are fixed numbers, not theme values; the first button
                    // gets spacing and halfSpacing, the second gets spacing only, and the third
                    // gets halfSpacing through F.
                    val spacing = 4f
                    val halfSpacing = 2f
                    MenuButton(
                        d0.e_2.H(modifierCompanion, 0.0f, spacing, 0.0f, halfSpacing, 5), R.drawable.ic_truck,
                        rx.b_2.X(R.string.new_trucks, composer), null, onCategoryChange, false, composer, 6, 40
                    )
                    MenuButton(
                        d0.e_2.H(modifierCompanion, 0.0f, 0.0f, 0.0f, spacing, 7), R.drawable.ic_bus,
                        rx.b_2.X(R.string.new_buses, composer), null, onBuses, false, composer, 6, 40
                    )
                    MenuButton(
                        d0.e_2.F(modifierCompanion, 0.0f, halfSpacing, 1), R.drawable.ic_motorcycle,
                        rx.b_2.X(R.string.new_motorcycles, composer), null, onShowrooms, false, composer, 6, 40
                    )
                    // Closes the column opened by f0.
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
