/*
 * Replays one of two status renderings. Kind 0 comes from the first constructor and forwards an
 * icon long, a spacing long, a message, a listing, a click callback and a modifier to
 * AdComponentsKt.statusBanner. Kind 1 comes from the second constructor and draws the message text
 * itself. It then makes a call sized by the theme spacing, and draws a second text showing a count
 * or a fallback resource string. The three Object fields hold different types for each kind, and
 * invoke casts them back for the kind in use.
 */
package ad.ui;

import app.listing.ListingModel;

import app.theme.AppLocalShapes;

import app.theme.AppUiConfig;

import app.theme.ThemeTypography;

import app.theme.Typography;

import com.brarotia.brarotia_egypt.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class EmptyStateBlock implements Function2 {
    // 0 renders the status banner, 1 the message with its count; the Object fields hold that variant's types.
    public final int $kind;
    public final long $icon;
    public final long $spacing;
    public final String $message;
    /**
     * Holds the ListingModel in kind 0 and the message text style in kind 1.
     */
    public final Object $typography;
    /**
     * Holds the click callback in kind 0 and the optional Integer count in kind 1.
     */
    public final Object $title;
    /**
     * Holds the modifier in kind 0 and the count's text style in kind 1; in kind 1, invoke may
     * replace it with the theme label style.
     */
    public final Object $style;

    public EmptyStateBlock(long icon, long spacing, String message, ListingModel listing, uu.a_2 onClick, w1.p_2 modifier, int mask) {
        this.$kind = 0;
        this.$icon = icon;
        this.$spacing = spacing;
        this.$message = message;
        this.$typography = listing;
        this.$title = onClick;
        this.$style = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$kind) {
            case 0:
                {
                    ListingModel listing = (ListingModel) this.$typography;
                    uu.a_2 onClick = (uu.a_2) this.$title;
                    w1.p_2 modifier = (w1.p_2) this.$style;
                    AdComponentsKt.statusBanner(this.$icon, this.$spacing, this.$message, listing, onClick, modifier, (i1.s_2) composerArg, i1.t_2.L(1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    i3.q0_2 textStyle = (i3.q0_2) this.$typography;
                    Integer title = (Integer) this.$title;
                    i3.q0_2 style = (i3.q0_2) this.$style;
                    i1.s_2 composer = (i1.s_2) composerArg;
                    // In kind 1, changed must be an Integer. The second argument to S is true
                    // unless the low two bits of changed are exactly 2: for example, 2 gives false
                    // and 3 gives true. When S returns false, the body is skipped and V is called.
                    int changed = (Integer) changedArg;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        e1.l9_2.b(this.$message, null, this.$icon, 0L, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 24960, 110586);
                        float spacing = ((AppUiConfig) composer.j(AppLocalShapes.LocalAppShapes)).getSpacing();
                        d0.e_2.g(composer, d0.m2_2.g(w1.m_2.b, spacing));
                        String stringResource;
                        // A non-null count is shown as its decimal digits, so 12 becomes "12". A
                        // null count leaves stringResource null, so the no_data resource text is
                        // fetched below.
                        if (title != null) {
                            stringResource = String.valueOf(title.intValue());
                        } else {
                            stringResource = null;
                        }
                        if (stringResource == null) {
                            stringResource = e1.z2.g(composer, 141448258, R.string.no_data, composer, false);
                        } else {
                            composer.b0(141447607);
                            composer.p(false);
                        }
                        // This test mirrors the one above. A null count gets the theme's label
                        // style along with the no_data text, while a present count keeps the style
                        // passed to the constructor.
                        if (title != null) {
                            composer.b0(141450576);
                            composer.p(false);
                        } else {
                            composer.b0(141452202);
                            style = ((ThemeTypography) composer.j(Typography.shapes)).textStyles.label;
                            composer.p(false);
                        }
                        e1.l9_2.b(stringResource, null, this.$spacing, 0L, 0L, null, null, 0L, 2, false, 1, 0, null, style, composer, 0, 24960, 110586);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public EmptyStateBlock(String message, long icon, i3.q0_2 textStyle, Integer title, i3.q0_2 style, long spacing) {
        this.$kind = 1;
        this.$message = message;
        this.$icon = icon;
        this.$typography = textStyle;
        this.$title = title;
        this.$style = style;
        this.$spacing = spacing;
    }
}
