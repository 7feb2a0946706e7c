/*
 * Draws one of two feedback widgets in the lazy item scope and chooses between them by variant.
 * Both widgets use a FeedbackClickAction that holds the same view model, navigator and entry
 * points. Its index equals the branch: 0 for the banner and 1 for the card. In each branch the
 * click action is rebuilt only when h reports a change for any of the three captured objects or
 * when P yields the i1.n_2.a sentinel, and the new object is stored through m0. Each branch opens
 * a node with f0, fills it, and closes it with p(true); when the S check fails, only V is called.
 */
package app.home

import com.brarotia.brarotia_egypt.R
import components.MenuButton
import d0.g2_2
import d0.m2_2
import app.theme.AppTheme
import app.core2.l9_2
import feedback2.FeedbackEntryPoints
import navigation.AdUtilsNavigator
import app.home.HomeViewModel

/**
 * Lazy list item for feedback: a gradient banner row (variant 0)
 * or a "rate and review" card (any other variant).
 */
class FeedbackSectionContent(
    val viewModel: HomeViewModel,
    val navigator: AdUtilsNavigator,
    val onAction: FeedbackEntryPoints,
    val variant: Int
) : (f0.b_2, i1.s_2, Int) -> Unit {

    override fun invoke(scope: f0.b_2, composer: i1.s_2, changed: Int) {
        when (variant) {
            0 -> {
                // The first argument is the low bit of changed, and the second is true unless bits
                // 0x11 equal exactly 16. For example, changed 16 gives S(0, false) and changed 17
                // gives S(1, true).
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifierCompanion = w1.m_2.b
                    val fullWidth = m2_2.e(modifierCompanion, 1.0f)
                    // `or` does not short-circuit, so h is called for all three objects on every
                    // pass, even after one has already returned true.
                    val invalid = composer.h(viewModel) or composer.h(navigator) or composer.h(onAction)
                    var onClick = composer.P()
                    // The object from P is kept only when none of the three changed and it is not
                    // the sentinel; index 0 matches this branch, while the card branch passes 1.
                    if (invalid || onClick === i1.n_2.a) {
                        onClick = FeedbackClickAction(viewModel, navigator, onAction, 0)
                        composer.m0(onClick)
                    }
                    // The cast relies on the object from P being the FeedbackClickAction that m0
                    // stored on an earlier pass of this branch.
                    val clickable = x.n_2.l(fullWidth, false, null, null, onClick as () -> Unit, 15)
                    val gradientColors = listOf(
                        d2.z_2(d2.g0_2.d(4294965722L)),
                        d2.z_2(d2.g0_2.d(4294964936L))
                    )
                    // The modifier is built outward from fullWidth: the clickable call wraps it,
                    // the gradient call wraps that, and E adds the theme's large and medium
                    // padding last.
                    val rowModifier = d0.e_2.E(
                        x.n_2.e(clickable, om.b_2.j(gradientColors, 0.0f, 0.0f, 14), null, 6),
                        AppTheme.dimens(composer).paddingLarge, AppTheme.dimens(composer).paddingMedium
                    )
                    val verticalAlignment = w1.c_2.t
                    // Row layout node emitted inline
                    val measurePolicy = g2_2.a(d0.k.a, verticalAlignment, composer, 48)
                    // The key hash, local map and modifier are read before f0 and handed over
                    // after it, each through one i1.t_2 call paired with its own x2.g_2 member;
                    // the card branch repeats the same sequence.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = w1.a_2.c(composer, rowModifier)
                    val factory = x2.g_2.b
                    composer.f0()
                    // This is the property S, not the S method used in the skip check; it chooses
                    // between k with the factory and p0.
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
                    // Children follow in order: the feedback icon sized by paddingLarge, a spacer
                    // of spacingSmall, then the title and subtitle texts in the primary text color
                    // with body and label styles.
                    x.n_2.c(
                        ne.b_2.N(R.drawable.ic_explore_feedback, 0, composer), null,
                        m2_2.o(modifierCompanion, AppTheme.dimens(composer).paddingLarge), null,
                        null, 0.0f, null, composer, 56, 120
                    )
                    d0.e_2.g(composer, m2_2.s(modifierCompanion, AppTheme.dimens(composer).spacingSmall))
                    val title = rx.b_2.X(R.string.str_exploring_new_app, composer)
                    val titleStyle = AppTheme.typography(composer).body.medium
                    l9_2.b(
                        title, null, AppTheme.colors(composer).textPrimary, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 0, 0, 131066
                    )
                    val subtitle = rx.b_2.X(R.string.str_share_feedback, composer)
                    val subtitleStyle = AppTheme.typography(composer).label.medium
                    l9_2.b(
                        subtitle, null, AppTheme.colors(composer).textPrimary, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                        null, subtitleStyle, composer, 0, 0, 131066
                    )
                    // This matches the f0 call above; the card branch pairs them the same way.
                    composer.p(true)
                } else {
                    composer.V()
                }
            }

            else -> {
                // This branch is reached for any variant other than 0, so variants 2, 3 and
                // negative values also render the card.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifierCompanion = w1.m_2.b
                    // The card fills the width, passes sectionSpacing to H, and then takes the
                    // theme background with the medium shape.
                    val cardModifier = x.n_2.f(
                        d0.e_2.H(
                            m2_2.e(modifierCompanion, 1.0f), 0.0f, AppTheme.dimens(composer).sectionSpacing,
                            0.0f, 0.0f, 13
                        ),
                        AppTheme.colors(composer).background, AppTheme.shapes(composer).medium
                    )
                    // Column layout node emitted inline
                    val measurePolicy = d0.y_2.a(d0.k.e, w1.c_2.v, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = w1.a_2.c(composer, cardModifier)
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
                    // The button modifier applies paddingSmall through H, then the surface color
                    // with the medium shape, and then a2.j_2.c with that same shape.
                    val buttonModifier = a2.j_2.c(
                        x.n_2.f(
                            d0.e_2.H(
                                modifierCompanion, 0.0f, AppTheme.dimens(composer).paddingSmall, 0.0f,
                                AppTheme.dimens(composer).paddingSmall, 5
                            ),
                            AppTheme.colors(composer).surface, AppTheme.shapes(composer).medium
                        ),
                        AppTheme.shapes(composer).medium
                    )
                    val icon: Int? = R.drawable.ic_rate_review
                    val label = rx.b_2.X(R.string.rate_and_review, composer)
                    // Same rebuild rule as the banner branch, with index 1.
                    val invalid = composer.h(viewModel) or composer.h(navigator) or composer.h(onAction)
                    var onClick = composer.P()
                    if (invalid || onClick === i1.n_2.a) {
                        onClick = FeedbackClickAction(viewModel, navigator, onAction, 1)
                        composer.m0(onClick)
                    }
                    // MenuButton receives the stored action cast to () -> Unit, null in its fourth
                    // slot and false in its sixth.
                    MenuButton(buttonModifier, icon, label, null, onClick as () -> Unit, false, composer, 0, 40)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
