/*
 * Bundles thirteen composable bodies into one Function2. Each constructor fixes caseIndex and
 * spreads its arguments over the five untyped slots captureB to captureF. invoke switches on
 * caseIndex, casts the slots back and calls the matching UI function with the Composer taken from
 * p1. Cases 0, 1, 8 and 9 read the Integer p2 and run their body only when composer.S accepts it,
 * otherwise they call composer.V(); the other cases ignore p2 and pass a flag value built by
 * i1.t_2.L. Cases 0, 8 and 9 keep a callback object across calls through composer.P() and
 * composer.m0(), and every path returns Unit.INSTANCE.
 */
package app.carsearch;

import core.model.enums.CarConditionEnum;

import androidx.compose.material3.SheetState;
import app.core2.c6_2;
import app.core2.l9_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Several composable lambdas share this class; caseIndex selects which body runs.
public final class MultiCaseLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 to 11 have their own case, and every other value, including
     * the 12 set by the AdImage constructor, runs the default branch. It is final and set once by
     * a constructor, so an instance always renders the same body.
     */
    public final int caseIndex;
    /**
     * The capture slots are untyped and their meaning differs per case, so a constructor and its
     * case in invoke must agree slot by slot, or the cast in invoke throws ClassCastException. For
     * example, case 7 keeps its Modifier in captureD while case 5 keeps it in captureB.
     */
    public final Object captureB;
    public final Object captureC;
    public final Object captureD;
    public final Object captureE;
    /**
     * The generic constructor types only this slot, as kotlin.Function, and cases 1 and 8 cast it
     * to q1.d_2 and Function0; typed constructors may put other things here, such as a Modifier in
     * cases 2 and 10.
     */
    public final Object captureF;

    /**
     * p1 is always cast to Composer, but only cases 0, 1, 8 and 9 cast p2 to Integer, so for every
     * other case any p2, even null, is accepted.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0:
            {
                Function1 onConditionChange = (Function1) this.captureB;
                CarConditionEnum condition = (CarConditionEnum) this.captureD;
                String label = (String) this.captureE;
                Function1 onSelect = (Function1) this.captureC;
                Function0 onDismiss = (Function0) this.captureF;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                // The body runs when composer.S returns true for the low bit of changed and the
                // test that bits 0 and 1 are not exactly 2. For changed = 2 the call is S(0,
                // false), for changed = 3 it is S(1, true), and for changed = 0 it is S(0, true).
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    androidx.compose.ui.Modifier modifier = d0.e_2.I(w1.m_2.b);
                    boolean selectChanged = composer.f(onSelect);
                    Object remembered = composer.P();
                    // The value from composer.P() is replaced by a new CallbackLambda(3,
                    // onSelect), handed to composer.m0, only when composer.f(onSelect) is true or
                    // the stored value is the i1.n_2.a sentinel; otherwise the earlier wrapper is
                    // passed on.
                    if (selectChanged || remembered == i1.n_2.a) {
                        remembered = new CallbackLambda(3, onSelect);
                        composer.m0(remembered);
                    }
                    // ConditionSelector receives the remembered wrapper rather than onSelect
                    // itself, null as its fourth argument and 0 as its last.
                    conditionui.ConditionSelectorKt.ConditionSelector(modifier, onConditionChange, condition, null, label, (Function1) remembered, onDismiss, composer, 0);
                } else {
                    // When the check fails, only composer.V() is called and ConditionSelector is
                    // not invoked.
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 1:
            {
                app.theme.MemoryImageFactory imageFactory = (app.theme.MemoryImageFactory) this.captureB;
                app.theme.ThemeTypography typography = (app.theme.ThemeTypography) this.captureC;
                app.theme.AppColorScheme colorScheme = (app.theme.AppColorScheme) this.captureD;
                app.theme.ThemeColors themeColors = (app.theme.ThemeColors) this.captureE;
                q1.d_2 content = (q1.d_2) this.captureF;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // All eight entries, indices 0 to 7, are filled below before the array is
                    // passed on, so the length must change with any added or removed entry.
                    i1.q1_2[] providedValues = new i1.q1_2[8];
                    providedValues[0] = images.ImageLocalsKt.LocalMemoryImageFactory.a(imageFactory);
                    providedValues[1] = theme.TypographyLocalKt.LocalThemeTypography.a(typography);
                    ProvidableCompositionLocal colorSchemeLocal = theme.ColorSchemeLocalKt.LocalAppColorScheme;
                    providedValues[2] = colorSchemeLocal.a(colorScheme);
                    providedValues[3] = theme.ThemeColorsLocalKt.LocalThemeColors.a(themeColors);
                    i1.c0_2 contentColorLocal = e1.x0_2.a;
                    // Index 4 pairs colorScheme.content with the local e1.x0_2.a through x.s_2.c.
                    // Index 5 passes the same content color to c6_2.a with 0.0F, 3 and false.
                    providedValues[4] = x.s_2.c(colorScheme.content, contentColorLocal);
                    providedValues[5] = x.a1.a.a(c6_2.a(0.0F, 3, colorScheme.content, false));
                    // Index 6 takes the body style from the captured typography.
                    providedValues[6] = l9_2.a.a(typography.styles.body);
                    // Index 7 does not use the captured colorScheme. It reads the scheme twice
                    // through composer.j(colorSchemeLocal) and builds x0.w0_2 from its accent and
                    // from d2.z_2.c applied to that accent with 0.4F.
                    providedValues[7] = x0.x0_2.a.a(new x0.w0_2(((app.theme.AppColorScheme) composer.j(colorSchemeLocal)).accent, d2.z_2.c(((app.theme.AppColorScheme) composer.j(colorSchemeLocal)).accent, 0.4F)));
                    // The provided values go to i1.t_2.b together with 56 and a content lambda
                    // that q1.i_2.c builds from a d0.o0_2 wrapping content with variant 2.
                    i1.t_2.b(providedValues, q1.i_2.c(1157619656, new d0.o0_2(content, 2), composer), composer, 56);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 2:
            {
                uu.i_2 decoration = (uu.i_2) this.captureE;
                Function1 onValueChange = (Function1) this.captureB;
                Function1 onFocusChange = (Function1) this.captureC;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.captureF;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // Case 2 skips the changed check and hands FormField the flags i1.t_2.L(385);
                // captureD stays an Object and is passed uncast as the field value.
                int flags = i1.t_2.L(385);
                forms.FormFieldKt.FormField(this.captureD, decoration, onValueChange, onFocusChange, modifier, composer, flags);
                break;
            }
            case 3:
            {
                feature.search.FeatureUiState state = (feature.search.FeatureUiState) this.captureD;
                Function1 onQuery = (Function1) this.captureB;
                Function0 onCancel = (Function0) this.captureF;
                Function0 onClear = (Function0) this.captureE;
                Function1 onItem = (Function1) this.captureC;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // Only the Composer comes from the arguments here: onCancel is read from captureF
                // and onClear from captureE, then all five go to com.bumptech.glide.b_2.d with
                // i1.t_2.L(71).
                com.bumptech.glide.b_2.d(state, onQuery, onCancel, onClear, onItem, composer, i1.t_2.L(71));
                break;
            }
            case 4:
            {
                app.ui.state.ChangePhoneUiState uiState = (app.ui.state.ChangePhoneUiState) this.captureD;
                Function1 onPhoneChange = (Function1) this.captureB;
                kotlinx.coroutines.flow.Flow events = (kotlinx.coroutines.flow.Flow) this.captureE;
                Function1 onSubmit = (Function1) this.captureC;
                app.dispatch.ActionInvoker actionInvoker = (app.dispatch.ActionInvoker) this.captureF;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // Slots follow the case 4 constructor: B onPhoneChange, C onSubmit, D uiState, E
                // events, F actionInvoker.
                accountui.ChangePhoneScreenKt.ChangePhoneScreen(uiState, onPhoneChange, events, onSubmit, actionInvoker, composer, i1.t_2.L(9));
                break;
            }
            case 5:
            {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.captureB;
                Function0 onPrimary = (Function0) this.captureF;
                Function0 onSecondary = (Function0) this.captureC;
                Function0 onTertiary = (Function0) this.captureD;
                Function0 onDismiss = (Function0) this.captureE;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // onPrimary comes from captureF and onDismiss from captureE, as the case 5
                // constructor stores them.
                accountui.AccountMenuKt.AccountMenu(modifier, onPrimary, onSecondary, onTertiary, onDismiss, composer, i1.t_2.L(1));
                break;
            }
            case 6:
            {
                SheetState sheetState = (SheetState) this.captureC;
                List options = (List) this.captureD;
                Integer selectedIndex = (Integer) this.captureE;
                Function0 onDismiss = (Function0) this.captureF;
                Function1 onSelect = (Function1) this.captureB;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // selectedIndex stays a boxed Integer, so a null value reaches OptionsSheet
                // without unboxing.
                newcarsui.NewCarsSheetsKt.OptionsSheet(sheetState, options, selectedIndex, onDismiss, onSelect, composer, i1.t_2.L(1));
                break;
            }
            case 7:
            {
                home.data.model.LatestNewCarsDomain category = (home.data.model.LatestNewCarsDomain) this.captureC;
                String catName = (String) this.captureE;
                Function1 onSeeAllClick = (Function1) this.captureB;
                Function0 onCloseClick = (Function0) this.captureF;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.captureD;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                newcarsui.NewCarsSheetsKt.LatestNewCarsSection(category, catName, onSeeAllClick, onCloseClick, modifier, composer, i1.t_2.L(1));
                break;
            }
            case 8:
            {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.captureB;
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) this.captureC;
                q1.d_2 content = (q1.d_2) this.captureD;
                t0.c_2 animationSpec = (t0.c_2) this.captureE;
                Function0 onDismiss = (Function0) this.captureF;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    Object remembered = composer.P();
                    // Unlike cases 0 and 9, no input is checked here. A new
                    // StateUpdateLambda(state, 8) is built and stored only when composer.P()
                    // returns the i1.n_2.a sentinel.
                    if (remembered == i1.n_2.a) {
                        remembered = new accountui.StateUpdateLambda(state, 8);
                        composer.m0(remembered);
                    }
                    // The node's Modifier is modifier wrapped by v2.a0_2.m with the remembered
                    // callback, and it is then materialized through w1.a_2.c below.
                    androidx.compose.ui.Modifier observedModifier = v2.a0_2.m(modifier, (Function1) remembered);
                    v2.r0_2 measurePolicy = d0.q_2.d(w1.c_2.a, true);
                    // Long.hashCode folds the 64-bit composer.T into an int as (int)(T ^ (T >>>
                    // 32)); for T = 0x100000002 that gives 1 ^ 2 = 3.
                    int keyHash = Long.hashCode(composer.T);
                    i1.m1_2 localMap = composer.l();
                    androidx.compose.ui.Modifier materializedModifier = w1.a_2.c(composer, observedModifier);
                    x2.f_2 nodeFactory = x2.g_2.b;
                    // composer.f0() is matched by composer.p(true) after the content. Between
                    // them, the boolean field composer.S picks composer.k(nodeFactory) or
                    // composer.p0().
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    // The measure policy, local map, key hash and materialized modifier are
                    // written under x2.g_2 keys f, e, g and d, with E called for h. This happens
                    // in a fixed order after the node is opened and before content runs.
                    i1.t_2.I(composer, measurePolicy, x2.g_2.f);
                    i1.t_2.I(composer, localMap, x2.g_2.e);
                    i1.t_2.z(composer, keyHash, x2.g_2.g);
                    i1.t_2.E(composer, x2.g_2.h);
                    i1.t_2.I(composer, materializedModifier, x2.g_2.d);
                    // content runs with flags 0 and animationSpec.b then gets onDismiss with 6,
                    // both between composer.f0() and composer.p(true).
                    content.invoke(composer, 0);
                    animationSpec.b(onDismiss, composer, 6);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 9:
            {
                app.listing.ListingModel model = (app.listing.ListingModel) this.captureC;
                analytics.AnalyticsLogger logger = (analytics.AnalyticsLogger) this.captureD;
                app.dto.ListingActions actions = (app.dto.ListingActions) this.captureE;
                Function1 onNavigate = (Function1) this.captureB;
                i0.a0_2 galleryState = (i0.a0_2) this.captureF;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // The label is computed on every pass that runs the body, before the remember
                    // check.
                    String label = formatting.ListingFormatterKt.listingLabel(model);
                    // The non-short-circuit | runs all five composer checks on every pass, even
                    // after one returns true: logger and actions go through composer.h and the
                    // rest through composer.f. If any is true, or the stored value is the i1.n_2.a
                    // sentinel, a new ActionLambda with variant 10 replaces it via composer.m0.
                    boolean inputsChanged = composer.h(logger) | composer.h(actions) | composer.f(model) | composer.f(onNavigate) | composer.f(galleryState);
                    Object remembered = composer.P();
                    if (inputsChanged || remembered == i1.n_2.a) {
                        common.ActionLambda action = new common.ActionLambda(logger, actions, model, onNavigate, galleryState, 10);
                        composer.m0(action);
                        remembered = action;
                    }
                    // ActionRow takes flags 384 first, then composer, label, the remembered action
                    // cast to Function0, and w1.m_2.b.
                    buttons.ActionRowKt.ActionRow(384, composer, label, (Function0) remembered, w1.m_2.b);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 10:
            {
                List items = (List) this.captureC;
                Boolean enabled = (Boolean) this.captureD;
                Integer selectedIndex = (Integer) this.captureE;
                Function1 onSelect = (Function1) this.captureB;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.captureF;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // enabled and selectedIndex stay boxed, so null values reach ChipRow without
                // unboxing.
                selection.ChipRowKt.ChipRow(items, enabled, selectedIndex, onSelect, modifier, composer, i1.t_2.L(1));
                break;
            }
            case 11:
            {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.captureB;
                String firstLabel = (String) this.captureE;
                Function0 onFirst = (Function0) this.captureF;
                String secondLabel = (String) this.captureC;
                Function0 onSecond = (Function0) this.captureD;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // firstLabel comes from captureE and secondLabel from captureC, matching the case
                // 11 constructor.
                dialogs.DialogButtonsKt.DialogButtons(modifier, firstLabel, onFirst, secondLabel, onSecond, composer, i1.t_2.L(1));
                break;
            }
            default:
            {
                // Reached for caseIndex 12 and for any value outside 0 to 11, so these casts fail
                // if an instance with such an index holds other types in its slots.
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.captureD;
                qy.AdImage image = (qy.AdImage) this.captureE;
                Function0 onClick = (Function0) this.captureF;
                Function1 onMenu = (Function1) this.captureB;
                Function1 onDelete = (Function1) this.captureC;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                adsui.AdImageItemKt.AdImageItem(modifier, image, onClick, onMenu, onDelete, composer, i1.t_2.L(71));
                break;
            }
        }
        // Cases that end with break instead of return reach this shared return, so invoke yields
        // Unit.INSTANCE on every path.
        return Unit.INSTANCE;
    }

    /**
     * Builds case 6, with onSelect in B, sheetState in C, options in D, selectedIndex in E and
     * onDismiss in F.
     */
    public MultiCaseLambda(SheetState sheetState, List options, Integer selectedIndex,
                                                   Function0 onDismiss, Function1 onSelect, int flags) {
        this.caseIndex = 6;
        this.captureC = sheetState;
        this.captureD = options;
        this.captureE = selectedIndex;
        this.captureF = onDismiss;
        this.captureB = onSelect;
    }

    /**
     * Builds case 9, with onNavigate in B, model in C, logger in D, actions in E and galleryState
     * in F.
     */
    public MultiCaseLambda(app.listing.ListingModel model,
                                                   analytics.AnalyticsLogger logger, app.dto.ListingActions actions,
                                                   Function1 onNavigate, i0.c_2 galleryState) {
        this.caseIndex = 9;
        this.captureC = model;
        this.captureD = logger;
        this.captureE = actions;
        this.captureB = onNavigate;
        this.captureF = galleryState;
    }

    /**
     * Copies its arguments straight into slots B to F in order and takes caseIndex as given. Cases
     * 1 and 8 have no typed constructor, so their instances come from here; case 8, for example,
     * needs a Modifier, a MutableState, a q1.d_2, a t0.c_2 and a Function0 in that order.
     */
    public MultiCaseLambda(Object first, Object second,
                                                   Object third, Object fourth, Function function, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captureB = first;
        this.captureC = second;
        this.captureD = third;
        this.captureE = fourth;
        this.captureF = function;
    }

    /**
     * Builds case 2, with onValueChange in B, onFocusChange in C, value in D, decoration in E and
     * modifier in F.
     */
    public MultiCaseLambda(Object value, uu.i_2 decoration,
                                                   Function1 onValueChange, Function1 onFocusChange, androidx.compose.ui.Modifier modifier, int flags) {
        this.caseIndex = 2;
        this.captureD = value;
        this.captureE = decoration;
        this.captureB = onValueChange;
        this.captureC = onFocusChange;
        this.captureF = modifier;
    }

    /**
     * Builds case 10, with onSelect in B, items in C, enabled in D, selectedIndex in E and
     * modifier in F.
     */
    public MultiCaseLambda(List items, Boolean enabled, Integer selectedIndex,
                                                   Function1 onSelect, androidx.compose.ui.Modifier modifier, int flags) {
        this.caseIndex = 10;
        this.captureC = items;
        this.captureD = enabled;
        this.captureE = selectedIndex;
        this.captureB = onSelect;
        this.captureF = modifier;
    }

    /**
     * Builds case 7, with onSeeAllClick in B, category in C, modifier in D, catName in E and
     * onCloseClick in F.
     */
    public MultiCaseLambda(home.data.model.LatestNewCarsDomain category, String catName,
                                                   Function1 onSeeAllClick, Function0 onCloseClick, androidx.compose.ui.Modifier modifier, int flags) {
        this.caseIndex = 7;
        this.captureC = category;
        this.captureE = catName;
        this.captureB = onSeeAllClick;
        this.captureF = onCloseClick;
        this.captureD = modifier;
    }

    /**
     * Builds case 3, with onQuery in B, onItem in C, state in D, onClear in E and onCancel in F.
     */
    public MultiCaseLambda(feature.search.FeatureUiState state,
                                                   Function1 onQuery, Function0 onCancel, Function0 onClear,
                                                   Function1 onItem, int flags) {
        this.caseIndex = 3;
        this.captureD = state;
        this.captureB = onQuery;
        this.captureF = onCancel;
        this.captureE = onClear;
        this.captureC = onItem;
    }

    public MultiCaseLambda(app.ui.state.ChangePhoneUiState uiState,
                                                   Function1 onPhoneChange, kotlinx.coroutines.flow.Flow events, Function1 onSubmit,
                                                   app.dispatch.ActionInvoker actionInvoker, int flags) {
        this.caseIndex = 4;
        this.captureD = uiState;
        this.captureB = onPhoneChange;
        this.captureE = events;
        this.captureC = onSubmit;
        this.captureF = actionInvoker;
    }

    /**
     * Builds case 0, with onConditionChange in B, onSelect in C, condition in D, label in E and
     * onDismiss in F.
     */
    public MultiCaseLambda(Function1 onConditionChange, CarConditionEnum condition,
                                                   String label, Function1 onSelect, Function0 onDismiss) {
        this.caseIndex = 0;
        this.captureB = onConditionChange;
        this.captureD = condition;
        this.captureE = label;
        this.captureC = onSelect;
        this.captureF = onDismiss;
    }

    /**
     * Builds case 11, with modifier in B, secondLabel in C, onSecond in D, firstLabel in E and
     * onFirst in F.
     */
    public MultiCaseLambda(androidx.compose.ui.Modifier modifier, String firstLabel,
                                                   Function0 onFirst, String secondLabel,
                                                   Function0 onSecond, int flags) {
        this.caseIndex = 11;
        this.captureB = modifier;
        this.captureE = firstLabel;
        this.captureF = onFirst;
        this.captureC = secondLabel;
        this.captureD = onSecond;
    }

    /**
     * Builds caseIndex 12, which has no case label and so runs the default branch, with onMenu in
     * B, onDelete in C, modifier in D, image in E and onClick in F.
     */
    public MultiCaseLambda(androidx.compose.ui.Modifier modifier, qy.AdImage image,
                                                   Function0 onClick, Function1 onMenu, Function1 onDelete,
                                                   int flags) {
        this.caseIndex = 12;
        this.captureD = modifier;
        this.captureE = image;
        this.captureF = onClick;
        this.captureB = onMenu;
        this.captureC = onDelete;
    }

    /**
     * Builds case 5, with modifier in B, onSecondary in C, onTertiary in D, onDismiss in E and
     * onPrimary in F.
     */
    public MultiCaseLambda(androidx.compose.ui.Modifier modifier, Function0 onPrimary, Function0 onSecondary,
                                                   Function0 onTertiary, Function0 onDismiss, int flags) {
        this.caseIndex = 5;
        this.captureB = modifier;
        this.captureF = onPrimary;
        this.captureC = onSecondary;
        this.captureD = onTertiary;
        this.captureE = onDismiss;
    }
}
