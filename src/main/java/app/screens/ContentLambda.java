/*
 * Packs the arguments for one of five composable calls into a single function, which a composer
 * invokes with itself and a changed-flags int. Four constructors fill the shared first, second,
 * flag and content slots and set the variant, and invoke casts them back for that variant.
 * Variants 0 and 3 check the changed flags and can skip; they build their UI inline and keep their
 * handlers in remembered slots. Variants 1 and 2 and the default only forward the slots to
 * OptionRow, RouteContent or LabeledSection.
 */
package app.screens;

import app.actions.InvokeLambda;

import app.ui.components2.ScreenComponents;
import app.ui.components2.SellerComponents;

import app.content.ContentFunction;

import app.flow3.ColorModifiers;

import app.dto.TopLevelRoute;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ShapeDefaults;

import kotlin.Function;
import kotlin.Unit;

import app.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import app.layout.ContainerFunctions;
import androidx.compose.ui.layout.MeasurePolicy;
import app.layout.WindowInsetsCache;
import androidx.compose.foundation.layout.WindowInsetsHolder;

import app.modifiers.ConditionalModifiers;

import app.node.ComposeNodeKeys;
import app.node.NodeConstructor;

import app.options.OptionsKt;

import app.payments.SellScreensKt;

import app.res.StringResources;

import app.routes.RouteContentKt;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;

import app.selection.SelectionState;

import app.theme.AppColorScheme;
import app.theme.AppLocalShapes;
import app.theme.AppPalette;
import app.theme.AppUiConfig;

import androidx.compose.ui.Alignment;
import app.ui.EmptyModifier;
import androidx.compose.ui.Modifier;
import ui.modifier.ModifierFactory;

import com.brarotia.brarotia_egypt.R;

import feature.search.FeatureUiState;

import java.util.WeakHashMap;

public final class ContentLambda implements Function2 {
    // Picks which composable content this lambda renders.
    public final int variant;
    /**
     * Untyped slots whose types depend on the variant; a cast in invoke throws ClassCastException
     * if a constructor stored a different type.
     */
    public final Object first;
    public final Object second;
    /**
     * Passed to every variant: it picks the button layout in variant 0, drives the conditional
     * modifier in variant 3 and is forwarded unchanged elsewhere.
     */
    public final boolean flag;
    public final Function content;

    /**
     * Builds the labeled-section variant (4), which lands in the default branch; the trailing int
     * is not stored.
     */
    public ContentLambda(String first, Modifier second, boolean flag, ContentFunction content, int n) {
        variant = 4;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        boolean flag = this.flag;
        Unit unit = Unit.INSTANCE;
        Function content = this.content;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                {
                    Function2 onAction = (Function2) first;
                    SelectionState state = (SelectionState) second;
                    Function0 onBack = (Function0) content;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    // As in the other lambdas, (changed & 3) equal to 2 lets the composer skip
                    // this body, and skipToGroupEnd keeps the earlier output.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        Object empty = Composer.Companion.getEmpty();
                        // When flag is true, two buttons are shown: go to my ads and back to home.
                        // When it is false, only an outlined back-to-home button is shown, padded
                        // by the navigation-bar insets. Each branch opens a replace group with its
                        // own key and closes it with end(false), so a change of flag replaces the
                        // other branch's content instead of reusing its slots.
                        if (flag) {
                            composer.startReplaceGroup(-389757854);
                            String label = StringResources.stringResource(R.string.go_to_my_ads, composer);
                            // The ArgsInvoker, built with variant 1, is rebuilt only when onAction
                            // or state differs from last time or the slot is still empty.
                            boolean argsChanged = composer.changed(onAction) | composer.changed(state);
                            Object onClick = composer.rememberedValue();
                            if (argsChanged || onClick == empty) {
                                onClick = new ArgsInvoker(onAction, state, 1);
                                composer.updateRememberedValue(onClick);
                            }
                            SellScreensKt.ActionButtons(null, label, (Function0) onClick,
                                    StringResources.stringResource(R.string.back_to_home, composer), onBack, composer, 0);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-389355505);
                            WeakHashMap viewMap = WindowInsetsCache.viewMap;
                            Modifier modifier = ContainerFunctions.paddingValues(emptyModifier,
                                    ContainerFunctions.asPaddingValues(WindowInsetsHolder.current(composer).navigationBars,
                                            composer));
                            String label = StringResources.stringResource(R.string.back_to_home, composer);
                            boolean backChanged = composer.changed(onBack);
                            Object onClick = composer.rememberedValue();
                            // The back handler is wrapped in an InvokeLambda and rebuilt only when
                            // onBack changes or nothing has been remembered yet.
                            if (backChanged || onClick == empty) {
                                onClick = new InvokeLambda(2, onBack);
                                composer.updateRememberedValue(onClick);
                            }
                            SellerComponents.OutlinedActionButton(3072, 16, composer, label, (Function0) onClick, modifier,
                                    true, false);
                            composer.end(false);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    // Option-row variant: forwards flag and three callbacks without reading o1.
                    // These slots are filled through the general constructor, so content holds
                    // onConfirm and second holds onDismiss.
                    Function1 onChange = (Function1) first;
                    Function0 onConfirm = (Function0) content;
                    Function0 onDismiss = (Function0) second;
                    Composer composer = (Composer) o;
                    int flags = ComposerKt.updateChangedFlags(1);
                    OptionsKt.OptionRow(this.flag, onChange, onConfirm, onDismiss, composer, flags);
                    return unit;
                }
            case 2:
                {
                    // Route variant: forwards flag, the route, the click handler from content and
                    // the modifier from second; o1 is not read.
                    TopLevelRoute route = (TopLevelRoute) first;
                    Function0 onClick = (Function0) content;
                    Modifier modifier = (Modifier) second;
                    Composer composer = (Composer) o;
                    int flags = ComposerKt.updateChangedFlags(1);
                    RouteContentKt.RouteContent(this.flag, route, onClick, modifier, composer, flags);
                    return unit;
                }
            case 3:
                {
                    // Search-header variant: emits a column layout node directly and places a top
                    // bar and a search field inside it.
                    FeatureUiState uiState = (FeatureUiState) first;
                    Function0 onBack = (Function0) content;
                    Function1 onQueryChange = (Function1) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // The modifier chain applies the conditional modifier for flag, then the
                        // palette's background colour with a rectangle shape, then the configured
                        // vertical padding, passed as the last of the four padding values.
                        Modifier background = ColorModifiers.background(
                                ConditionalModifiers.conditional(emptyModifier, flag, composer),
                                ((AppColorScheme) composer.consume(AppPalette.LocalAppPalette)).background,
                                ShapeDefaults.Rectangle);
                        ProvidableCompositionLocal dimensionsKey = AppLocalShapes.LocalAppShapes;
                        Modifier padded = ContainerFunctions.padding(background, 0.0F, 0.0F, 0.0F,
                                ((AppUiConfig) composer.consume(dimensionsKey)).getVerticalPadding(), 7);
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start,
                                composer, 0);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                        Modifier materialized = ModifierFactory.materialize(composer, padded);
                        NodeConstructor constructor = ComposeNodeKeys.Constructor;
                        // On first composition, while the composer is inserting, a new layout node
                        // is created; later the existing node is reused. The measure policy,
                        // locals, key hash and modifier are then written into it. The top bar and
                        // search field are emitted before end(true), so they become children of
                        // this node.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerKt.set(composer, measurePolicy, ComposeNodeKeys.SetMeasurePolicy);
                        ComposerKt.set(composer, localMap, ComposeNodeKeys.SetCompositionLocals);
                        ComposerKt.setKeyHash(composer, keyHash, ComposeNodeKeys.SetKeyHash);
                        ComposerKt.reconcile(composer, ComposeNodeKeys.ApplyOnAttach);
                        ComposerKt.set(composer, materialized, ComposeNodeKeys.SetModifier);
                        // The title from uiState goes to the top bar and, together with the search
                        // label and a space, into the search field's placeholder.
                        ScreenComponents.TopBar(null, null, uiState.getTitle(), null, onBack, composer, 0, 27);
                        String placeholder = com.google.android.gms.internal.ads.a_2.j(
                                StringResources.stringResource(R.string.lbl_search, composer), " ", uiState.getTitle());
                        // The search field gets horizontal padding from the same UI config, shows
                        // uiState.query and reports each edit through onQueryChange.
                        ScreenComponents.SearchField(
                                ContainerFunctions.paddingSymmetric(emptyModifier,
                                        ((AppUiConfig) composer.consume(dimensionsKey)).getHorizontalPadding(), 0.0F, 2),
                                placeholder, uiState.query, false, false, null, onQueryChange, composer, 0, 56);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Labeled-section variant, also reached by any variant value other than 0 to 3
                    // set through the general constructor; it expects a String, a Modifier and a
                    // ContentFunction in the slots.
                    String label = (String) first;
                    Modifier modifier = (Modifier) second;
                    ContentFunction body = (ContentFunction) content;
                    Composer composer = (Composer) o;
                    int flags = ComposerKt.updateChangedFlags(3457);
                    SellerComponents.LabeledSection(label, modifier, this.flag, body, composer, flags);
                    return unit;
                }
        }
    }

    /**
     * General constructor that takes the variant from the caller. Here content must be a
     * Function0, which suits variants 1 and 2, and the slot types must match what that variant's
     * branch casts to; n is not stored.
     */
    public ContentLambda(boolean flag, Object first, Function0 content, Object second, int n, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.first = first;
        this.content = content;
        this.second = second;
    }

    /**
     * Builds the search-header variant (3): first is the UI state, content the back handler and
     * second the query-change callback.
     */
    public ContentLambda(boolean flag, FeatureUiState first, Function0 content, Function1 second) {
        variant = 3;
        this.flag = flag;
        this.first = first;
        this.content = content;
        this.second = second;
    }

    /**
     * Builds variant 0: first is the action that receives the selected id and label, second the
     * selection state and content the back handler.
     */
    public ContentLambda(boolean flag, Function2 first, SelectionState second, Function0 content) {
        variant = 0;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.content = content;
    }
}
