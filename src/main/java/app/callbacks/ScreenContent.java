/*
 * Holds the inputs of one of two screens and draws that screen when invoked as a two-argument
 * composable callback. Kind 0, from the first constructor, emits a column node with a modifier
 * built from enabled, the palette's neutralWhite and the shapes' cardShape. It then adds a title
 * bar, a search field and the caller's content. Kind 1, from the second constructor, passes its
 * values to ListingComposables.ListingsScreen. The Object fields are shared: each constructor
 * stores different types in them and each branch casts them back, so constructor and branch must
 * agree on every slot.
 */
package app.callbacks;

import android.content.res.Resources;

import app.analytics.AnalyticsLogger;

import app.dto.ListingActions;
import app.dto.MyListingStatus;
import app.listing3.ListingComposables;
import app.mylisting2.MyListingStatusState;
import app.theme.AppColorScheme;
import app.theme.AppLocalShapes;
import app.theme.AppPalette;
import app.theme.AppUiConfig;
import app.ui.components2.ScreenComponents;

import d0.a0_2;
import d0.x1_2;
import d0.y_2;

import d2.g0_2;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;

import postlisting.presentation.ChangePasswordContent;

public final class ScreenContent implements uu.f_2 {
    public final int kind;
    public final boolean enabled;
    /**
     * Field names fit kind 0 only. Under kind 1, titleRes holds a MyListingStatusState,
     * subtitleRes a MyListingStatus, onAction an AnalyticsLogger and state a ListingActions.
     */
    public final Object titleRes;
    public final Object onAction;
    public final Object subtitleRes;
    public final Object state;
    public final Object text;
    public final uu.d_2 onBack;
    public final fu.e_2 onClose;
    public final Object resources;

    public ScreenContent(boolean enabled, Integer titleRes, uu.a_2 onAction, Integer subtitleRes, x1_2 state, String text, uu.d_2 onBack, uu.f_2 onClose, Resources resources) {
        this.kind = 0;
        this.enabled = enabled;
        this.titleRes = titleRes;
        this.onAction = onAction;
        this.subtitleRes = subtitleRes;
        this.state = state;
        this.text = text;
        this.onBack = onBack;
        this.onClose = onClose;
        this.resources = resources;
    }

    /**
     * Parameters do not land in the fields of the same name: text receives onClose, onClose
     * receives resources, and resources receives state2. The final int is not stored.
     */
    public ScreenContent(MyListingStatusState state, MyListingStatus subtitleRes, boolean enabled, AnalyticsLogger onAction, ListingActions text, uu.d_2 onBack, uu.d_2 onClose, uu.d_2 resources, uu.d_2 state2, int unused) {
        this.kind = 1;
        this.titleRes = state;
        this.subtitleRes = subtitleRes;
        this.enabled = enabled;
        this.onAction = onAction;
        this.state = text;
        this.onBack = onBack;
        this.text = onClose;
        this.onClose = resources;
        this.resources = state2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                // These casts hold because only the first constructor sets kind 0, and it stores
                // exactly these types.
                Number titleId = (Integer) titleRes;
                uu.a_2 onTitleAction = (uu.a_2) onAction;
                Integer subtitleId = (Integer) subtitleRes;
                x1_2 padding = (x1_2) state;
                String fieldText = (String) text;
                uu.f_2 content = (uu.f_2) onClose;
                Resources res = (Resources) resources;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // The second argument is false only when changed & 3 equals 2; in that case
                // composer.V() runs instead of the layout.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    w1.m_2 companion = w1.m_2.b;
                    // The modifier chain is built in this order: the base from enabled first, then
                    // the neutralWhite background with g0_2.b, then d0.e_2.H with cardShape as its
                    // fourth float and 7 as its last argument.
                    w1.p_2 baseModifier = ChangePasswordContent.modifierWithEnabled(companion, enabled, composer);
                    w1.p_2 background = x.n_2.f(baseModifier, ((AppColorScheme) composer.j(AppPalette.LocalAppPalette)).neutralWhite, g0_2.b);
                    w1.p_2 modifier = d0.e_2.H(background, 0.0F, 0.0F, 0.0F, ((AppUiConfig) composer.j(AppLocalShapes.LocalAppShapes)).cardShape, 7);
                    a0_2 measurePolicy = y_2.a(d0.k.c, w1.c_2.v, composer, 0);
                    // Long.hashCode folds the composer's T field into an int by XOR-ing its upper
                    // and lower 32 bits. t_2.z then writes that value to the node.
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap localMap = composer.l();
                    w1.p_2 materialized = w1.a_2.c(composer, modifier);
                    x2.h_2.o.getClass();
                    x2.f_2 factory = x2.g_2.b;
                    // Emit the column layout node and apply its properties
                    composer.f0();
                    // composer.S chooses between k(factory) and p0(). The factory from x2.g_2.b is
                    // used only on the k path.
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.p0();
                    }
                    // These five property setters run right after the node call and before
                    // TitleBar, searchField and the content call below.
                    t_2.I(composer, measurePolicy, x2.g_2.f);
                    t_2.I(composer, localMap, x2.g_2.e);
                    t_2.z(composer, keyHash, x2.g_2.g);
                    t_2.E(composer, x2.g_2.h);
                    t_2.I(composer, materialized, x2.g_2.d);
                    String title = null;
                    // A null titleId leaves title null, and the next check turns it into an empty
                    // string. getString throws Resources.NotFoundException for an id that is not
                    // defined.
                    if (titleId != null) {
                        title = res.getString(titleId.intValue());
                    }
                    if (title == null) {
                        title = "";
                    }
                    ScreenComponents.TitleBar(null, null, title, null, onTitleAction, composer, 0, 27);
                    composer.b0(-1040317000);
                    // The subtitle is resolved through rx.b_2.X with the composer, not through
                    // res, inside its own b0/p(false) pair.
                    String subtitle = rx.b_2.X(subtitleId, composer);
                    composer.p(false);
                    // The field's modifier starts from a fresh companion padded with the stored
                    // x1_2 value, not from the column modifier. onBack goes in as a callback.
                    ScreenComponents.searchField(d0.e_2.C(companion, padding), subtitle, fieldText, false, false, null, onBack, composer, 6, 56);
                    // The caller's content is handed to x.s_2.g last, after the title bar and the
                    // search field.
                    x.s_2.g(0, composer, content, true);
                } else {
                    composer.V();
                }
                return fu.d0_2.a;
            }
            default: {
                MyListingStatusState listingState = (MyListingStatusState) titleRes;
                MyListingStatus myListingStatus = (MyListingStatus) subtitleRes;
                AnalyticsLogger logger = (AnalyticsLogger) onAction;
                ListingActions actions = (ListingActions) state;
                uu.d_2 firstHandler = (uu.d_2) text;
                uu.d_2 secondHandler = (uu.d_2) onClose;
                uu.d_2 thirdHandler = (uu.d_2) resources;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Unlike kind 0, this branch has no test on the changed bits. The fixed value
                // 1769473 is converted by t_2.L and passed as the only flag argument.
                int changedFlags = t_2.L(1769473);
                // onBack is passed straight from its field. The three handlers come from text,
                // onClose and resources, in the order the second constructor stored them.
                ListingComposables.ListingsScreen(listingState, myListingStatus, enabled, logger, actions, onBack, firstHandler, secondHandler, thirdHandler, composer, changedFlags);
                return fu.d0_2.a;
            }
        }
    }
}
