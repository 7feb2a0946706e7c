/*
 * Packs four different composables behind one two-argument composable lambda, chosen by a variant
 * that each constructor fixes. Variant 0 shows IconResources.ChoiceSheet, 1 shows
 * GridRenderer.ActionButtons, 2 shows an item-count line with an optional tappable breakdown row
 * and arrow icon, and 3 shows ScreenComponents.ActionLabel. The shared fields subject, callback
 * and extra hold differently typed values per variant, and invoke casts them back, so each
 * constructor must stay paired with its variant or the casts throw ClassCastException. Only
 * variant 2 reads the caller's change value; the others replace it with t_2.L(1).
 */
package app.listing.ui2;

import app.render.j_2;

import app.common.GridRenderer;

import app.util2.NumberFormats;

import app.icons.IconResources;

import app.model.CountHolder;

import app.strings.StringResources;

import app.theme.IconFactory;

import app.ui.components2.ScreenComponents;

import com.brarotia.brarotia_egypt.R;

import d0.g2_2;
import d0.i2_2;
import d0.k;
import d0.m2_2;

import d2.w0_2;
import d2.y0;
import d2.z_2;

import androidx.compose.material3.SheetState;
import app.core2.l9_2;
import app.core2.v3_2;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;

import i3.q0_2;

import java.util.ArrayList;

import k2.i0_2;
import k2.o_2;
import k2.v_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import w1.g_2;
import w1.m_2;
import w1.p_2;

public final class ItemsCountLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    /**
     * Holds the sheet state, a label string or a CountHolder, depending on variant.
     */
    public final Object subject;
    public final boolean firstFlag;
    /**
     * A Function0 in variants 0, 1 and 3, and a Function1 in variant 2.
     */
    public final Function callback;
    /**
     * Holds the second action, a State read for the arrow, or a p_2 modifier, depending on
     * variant.
     */
    public final Object extra;
    public final boolean secondFlag;

    /**
     * Builds variant 1. primaryAction goes to callback, secondaryAction to extra and label to
     * subject, matching the casts in case 1; the change value passed in is not kept.
     */
    public ItemsCountLambda(boolean firstFlag, boolean secondFlag, Function0 primaryAction, Function0 secondaryAction, String label, int changed) {
        this.variant = 1;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.callback = primaryAction;
        this.extra = secondaryAction;
        this.subject = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The fields are copied to locals once, and each case then casts them to the types its
        // constructor stored.
        Unit unit = Unit.INSTANCE;
        Object extraValue = this.extra;
        Function callbackValue = this.callback;
        Object subjectValue = this.subject;
        switch (this.variant) {
            case 0:
                SheetState state = (SheetState) subjectValue;
                Function0 primaryAction = (Function0) callbackValue;
                Function0 secondaryAction = (Function0) extraValue;
                Composer sheetComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int sheetChanged = t_2.L(1);
                // The two flags reach ChoiceSheet at different positions, with the sheet state and
                // actions between them.
                IconResources.ChoiceSheet(this.firstFlag, state, primaryAction, secondaryAction, this.secondFlag, sheetComposer, sheetChanged);
                break;
            case 1:
                Function0 firstAction = (Function0) callbackValue;
                Function0 secondAction = (Function0) extraValue;
                String label = (String) subjectValue;
                Composer rowComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int rowChanged = t_2.L(1);
                GridRenderer.ActionButtons(this.firstFlag, this.secondFlag, firstAction, secondAction, label, rowComposer, rowChanged);
                break;
            case 2:
                CountHolder countHolder = (CountHolder) subjectValue;
                Function1 onToggle = (Function1) callbackValue;
                State rotation = (State) extraValue;
                Composer countComposer = (Composer) composerArg;
                // Unlike the other cases, this one keeps the caller's change value and tests its
                // low two bits. A low-bit value of 2 makes the second argument false, while 0, 1
                // or 3 make it true.
                int countChanged = (Integer) changedArg;
                if (countComposer.S(countChanged & 1, (countChanged & 3) != 2)) {
                    // The count is the size of countHolder.items, formatted by
                    // NumberFormats.formatNumber and passed as the only argument of the
                    // items_count string; for example, three items give formatNumber(3).
                    String countText = StringResources.formattedString(R.string.items_count, new Object[]{NumberFormats.formatNumber(countHolder.items.size())}, countComposer);
                    q0_2 countStyle = IconFactory.typography(countComposer).base.h;
                    l9_2.b(countText, null, IconFactory.colors(countComposer).B, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, countStyle, countComposer, 0, 0, 131066);
                    // The breakdown row is emitted only when firstFlag is set. Otherwise the else
                    // branch calls b0 with its own constant and closes with p(false), emitting no
                    // row.
                    if (this.firstFlag) {
                        countComposer.b0(-1104217984);
                        w0_2 shape = IconFactory.shapes(countComposer).b;
                        m_2 companion = m_2.b;
                        p_2 clipped = j_2.c(companion, shape);
                        // The non-short-circuit | makes both f and g run on every composition,
                        // even when the first already reports a change.
                        boolean inputsChanged = countComposer.f(onToggle) | countComposer.g(this.secondFlag);
                        Object remembered = countComposer.P();
                        // Recreate the click handler only when its inputs change.
                        if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                            // The handler captures onToggle and secondFlag, the same two values
                            // whose checks decide whether it is rebuilt.
                            remembered = new k0.f_2(1, onToggle, this.secondFlag);
                            countComposer.m0(remembered);
                        }
                        // This modifier, built on the clipped shape with the remembered handler,
                        // is the one later applied to the row node that holds the breakdown text
                        // and the arrow.
                        p_2 clickable = x.n_2.l(clipped, false, null, null, (Function0) remembered, 15);
                        g_2 verticalAlignment = w1.c_2.t;
                        i2_2 measurePolicy = g2_2.a(k.a, verticalAlignment, countComposer, 48);
                        int keyHash = Long.hashCode(countComposer.T);
                        CompositionLocalMap localMap = countComposer.l();
                        p_2 materialized = w1.a_2.c(countComposer, clickable);
                        x2.f_2 nodeFactory = x2.g_2.b;
                        countComposer.f0();
                        if (countComposer.S) {
                            countComposer.k(nodeFactory);
                        } else {
                            countComposer.p0();
                        }
                        t_2.I(countComposer, measurePolicy, x2.g_2.f);
                        t_2.I(countComposer, localMap, x2.g_2.e);
                        t_2.z(countComposer, keyHash, x2.g_2.g);
                        t_2.E(countComposer, x2.g_2.h);
                        t_2.I(countComposer, materialized, x2.g_2.d);
                        // The breakdown label reuses the same typography entry and colour as the
                        // count text above.
                        String breakdownText = StringResources.string(R.string.see_full_breakdown, countComposer);
                        q0_2 breakdownStyle = IconFactory.typography(countComposer).base.h;
                        l9_2.b(breakdownText, null, IconFactory.colors(countComposer).B, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, breakdownStyle, countComposer, 0, 0, 131066);
                        // The rotation State is read here during composition, and its float value
                        // is the last argument of j_2.k, so the arrow modifier follows that state.
                        p_2 arrowModifier = j_2.k(m2_2.o(d0.e_2.H(companion, IconFactory.dimens(countComposer).padding, 0.0f, 0.0f, 0.0f, 14), IconFactory.dimens(countComposer).iconSize), ((Number) rotation.getValue()).floatValue());
                        // The arrow icon is built once and cached.
                        k2.f_2 icon = com.bumptech.glide.c_2.a;
                        if (icon == null) {
                            k2.e_2 builder = new k2.e_2("Filled.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fillType = i0_2.a;
                            y0 fill = new y0(z_2.b);
                            // 32 is only an initial capacity; seven path nodes are added before
                            // the list is handed to the builder.
                            ArrayList pathNodes = new ArrayList<>(32);
                            pathNodes.add(new o_2(7.41f, 15.41f));
                            pathNodes.add(new k2.n_2(12.0f, 10.83f));
                            pathNodes.add(new v_2(4.59f, 4.58f));
                            pathNodes.add(new k2.n_2(18.0f, 14.0f));
                            pathNodes.add(new v_2(-6.0f, -6.0f));
                            pathNodes.add(new v_2(-6.0f, 6.0f));
                            pathNodes.add(k2.k.c);
                            k2.e_2.a(builder, pathNodes, fill);
                            icon = builder.b();
                            // Storing the built icon in the static field lets later compositions,
                            // from any instance, skip the builder entirely.
                            com.bumptech.glide.c_2.a = icon;
                        }
                        // The arrow uses the same colour entry as both texts.
                        v3_2.b(icon, null, arrowModifier, IconFactory.colors(countComposer).B, countComposer, 48, 0);
                        countComposer.p(true);
                        countComposer.p(false);
                    } else {
                        countComposer.b0(-1110650856);
                        countComposer.p(false);
                    }
                } else {
                    countComposer.V();
                }
                break;
            default:
                String labelText = (String) subjectValue;
                Function0 onClick = (Function0) callbackValue;
                // In variant 3, extra holds a p_2 modifier rather than an action.
                p_2 modifier = (p_2) extraValue;
                Composer labelComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int labelChanged = t_2.L(1);
                // ActionLabel takes the change value first and the two flags last, unlike the
                // other composables called here.
                ScreenComponents.ActionLabel(labelChanged, labelComposer, labelText, onClick, modifier, this.firstFlag, this.secondFlag);
                break;
        }
        return unit;
    }

    /**
     * Builds variant 3, storing the label, click action and modifier in subject, callback and
     * extra.
     */
    public ItemsCountLambda(int changed, String label, Function0 onClick, p_2 modifier, boolean firstFlag, boolean secondFlag) {
        this.variant = 3;
        this.subject = label;
        this.callback = onClick;
        this.extra = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    /**
     * Builds variant 2. It is the only constructor that stores a Function1 and a State, and it
     * takes no change value.
     */
    public ItemsCountLambda(CountHolder countHolder, boolean firstFlag, Function1 onToggle, boolean secondFlag, State rotation) {
        this.variant = 2;
        this.subject = countHolder;
        this.firstFlag = firstFlag;
        this.callback = onToggle;
        this.secondFlag = secondFlag;
        this.extra = rotation;
    }

    /**
     * Builds variant 0, storing the sheet state in subject and the two actions in callback and
     * extra.
     */
    public ItemsCountLambda(boolean firstFlag, SheetState state, Function0 primaryAction, Function0 secondaryAction, boolean secondFlag, int changed) {
        this.variant = 0;
        this.firstFlag = firstFlag;
        this.subject = state;
        this.callback = primaryAction;
        this.extra = secondaryAction;
        this.secondFlag = secondFlag;
    }
}
