/*
 * Draws placeholder layouts for several screens: a header with a grid, a list, a settings card, a
 * details card, a form, a footer row, a tab banner and a card list. They are built mostly from
 * sized, clipped boxes, spacers and dividers, whose clip shapes and sizes are read from
 * composition locals and IconFactory. Every public method has the same restart-group shape. It
 * starts a group under a fixed key, asks shouldExecute whether the body must run, emits nested
 * layout nodes, closes the group, and, when a scope comes back, hands it an object built from the
 * call's arguments. Each layout node is opened with startReusableNode, created or reused depending
 * on composer.inserting, configured through the ComposeNodeKeys setters, and closed with
 * endGroup(true); loops sit in a replaceable group closed with endGroup(false). previewForm fills
 * its fields with previewFooter calls, and previewHeader passes the shared lambdaCache to
 * ScreenComponents.showGridRows.
 */
package app.screens2;

import app.callbacks.RecomposeLambda;
import app.core2.DividerFunctions;
import app.core2.StringResources;
import app.flow3.ColorModifiers;
import app.flow3.ComposeUpdater;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScope;
import app.lambdas.ModifierRecompose;
import app.lambdas.RecomposeDispatch;
import app.payment.ScreenLambdas;
import app.render.ClickableModifiers;
import app.theme.AppColorScheme;
import app.theme.AppLocalShapes;
import app.theme.AppLocalSpacing;
import app.theme.AppPalette;
import app.theme.AppUiConfig;
import app.theme.ThemeColors;
import app.ui.components2.ScreenComponents;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.c_2;

import androidx.compose.runtime.internal.ComposableLambda;

import graphics.ColorValue;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.material3.ShapeDefaults;
import app.auth.navigation.SignUpOptions;

import java.util.List;

import androidx.compose.foundation.layout.Arrangement;
import layout.BoxLayoutHelper;
import layout.BoxLayoutState;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.material3.ColorScheme;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import layout.ComposableScope;
import layout.ContainerFunctions;
import layout.HorizontalArrangement;
import layout.HorizontalOrVerticalArrangement;
import layout.PaddingModifiers;
import androidx.compose.foundation.layout.RowScopeInstance;
import layout.VerticalArrangement;

import measure.AlignmentProvider;

import ui.modifier.ModifierUtils;

import node.ComposeFactory;
import node.ComposeNodeKeys;
import node.NodeAction;
import node.NodeSetter;

import shapes.ColorSchemeDefaults;

import app.common.IconFactory;

import ui.Alignment;
import ui.BiasAlignment;
import ui.CenterAlignmentHorizontal;
import ui.CenterAlignmentVertical;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.modifier.ModifierFactory;

// Placeholder layouts built from clipped boxes inside rows and columns.
public abstract class PreviewSingletons {

    /**
     * Built once when the class loads and kept in a static final field, so every previewHeader
     * call hands the same ComposableLambda object to showGridRows instead of allocating one per
     * recomposition. It wraps a ScreenLambdas created with 10, and is given false and a fixed
     * integer key.
     */
    public static final ComposableLambda lambdaCache = new ComposableLambda(
            new ScreenLambdas(10),
            false,
            -2089727510
    );

    /**
     * Emits a full-width padded column holding a 180 by 24 title box, a spacer, and a scrollable
     * grid that showGridRows fills with 2, 6 and the lambdaCache content. The value argument is
     * not read by the drawing. It is overwritten with 6 before the grid call, so after an executed
     * pass the restart scope stores 6, while after a skipped pass it stores the caller's value.
     */
    public static final void previewHeader(int value, int changed, Composer composer) {
        // Fixed key of this restart group; it must not change between recompositions so the
        // composer can match this call to what it recorded last time. The group is closed by
        // endRestartGroup at the end on both the execute and the skip path.
        composer.startRestartGroup(939240032);
        // OR-ing in 6 sets bits 1 and 2, so flags & 3 is 2 or 3 and the first shouldExecute
        // argument depends only on bit 0 of changed. Example: changed = 0 gives flags 6, flags & 3
        // = 2, argument false; changed = 1 gives flags 7, flags & 3 = 3, argument true.
        int flags = changed | 6;
        // When this returns false the branch below is not run and skipToGroupEnd keeps the content
        // composed last time; when true the whole node tree is emitted again.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // A fraction of 1.0 takes the whole available width; the padding below is applied
            // inside that width.
            Modifier fullWidth = PaddingModifiers.fillMaxWidth(companion, 1.0F);
            float outerPadding = 16;
            Modifier padded = ContainerFunctions.paddingSymmetric(fullWidth, outerPadding, 22);
            // Column policy with top arrangement and Alignment.centerVertical; it is computed
            // before the node is opened so it can be written to the node by the setMeasurePolicy
            // setter.
            ColumnMeasurePolicy columnPolicy = ColorScheme.columnMeasurePolicy(Arrangement.Top, Alignment.centerVertical, composer, 0);
            // Long.hashCode folds the 64-bit composite key into an int by XOR-ing its high and low
            // 32-bit halves, for example a key of 0x0000000100000002 becomes 1 ^ 2 = 3; the node
            // receives it through setCompositeKeyHash.
            int hashCode = Long.hashCode(composer.currentCompositeKeyHash);
            // Locals map and materialized modifier are captured while the composer still sits at
            // the parent, before startReusableNode, and are handed to the node by the setters
            // after it exists.
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize(composer, padded);
            ComposeFactory constructor = ComposeNodeKeys.constructor;
            // Opens the group for this column node; everything emitted up to the matching
            // endGroup(true) becomes a child of it, so the title box, spacer and grid all land
            // inside the padded column.
            composer.startReusableNode();
            // inserting is true on first composition or when this part of the tree is new, so a
            // fresh node is built from the constructor factory; otherwise the existing node is
            // reused and only the setters update it. Exactly one of createNode or useNode has to
            // follow startReusableNode, or the composer falls out of step with the node tree.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Node setup runs in the same order for every node in this class: measure policy,
            // resolved locals, key hash, layout direction, then modifier, each written into the
            // node just created or reused.
            ComposerKt.set(composer, columnPolicy, ComposeNodeKeys.setMeasurePolicy);
            ComposerKt.set(composer, localMap, ComposeNodeKeys.setResolvedCompositionLocals);
            ComposerKt.setInt(composer, hashCode, ComposeNodeKeys.setCompositeKeyHash);
            ComposerKt.setAction(composer, ComposeNodeKeys.setLayoutDirection);
            ComposerKt.set(composer, materialized, ComposeNodeKeys.setModifier);
            // Title placeholder: height 24 is applied first and width 180 second, then the
            // modifier is clipped with the surface value of the ThemeColors read through
            // AppLocalSpacing.local. Reading the local with consume ties this composition to it,
            // so a new value there recomposes this group.
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.width(PaddingModifiers.height(companion, 24), 180),
                    ((ThemeColors) composer.consume(AppLocalSpacing.local)).surface), 0L, 0L, composer, 0, 7), composer, 0);
            // The gap under the title reuses outerPadding, so changing the 16 changes both the
            // side padding and this gap.
            ContainerFunctions.spacer(composer, PaddingModifiers.height(companion, outerPadding));
            // gridSpacing feeds the grid's top padding and both spacing arguments of showGridRows,
            // so the gap above the grid and the gaps inside it stay equal.
            float gridSpacing = 12;
            // Built inside out: full width, then a top padding of gridSpacing via paddingStartTop,
            // then sizeIn with 300, and toScrollable wraps the result last.
            Modifier gridModifier = ModifierUtils.toScrollable(PaddingModifiers.sizeIn(
                    ContainerFunctions.paddingStartTop(PaddingModifiers.fillMaxWidth(companion, 1.0F), 0.0F, gridSpacing, 1), 0.0F, 300, 1));
            // From here on value is 6, and that is what the RecomposeDispatch created at the end
            // receives on this path.
            value = 6;
            // Draws the grid with 2 and 6, the modifier and spacings prepared above and false;
            // lambdaCache is the shared content lambda, and 1600566 and 32 are passed as they are.
            ScreenComponents.showGridRows(2, 6, gridModifier, gridSpacing, gridSpacing, false, lambdaCache, composer, 1600566, 32);
            // Closes the column node opened by startReusableNode above; it pairs with that single
            // open node.
            composer.endGroup(true);
        } else {
            // Skip path: the previous output is kept and value keeps the caller's argument.
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when no restart scope was recorded for this call, and then
        // nothing is stored; otherwise the scope is given an object holding value and changed.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Receives changed as passed in, not the widened flags; RecomposeDispatch is also used
            // by previewSettings with 3 and previewBanner with 4 as the last argument.
            scope.updateScope = new RecomposeDispatch(value, changed, 2);
        }
    }

    /**
     * Emits a padded column with a 180 by 24 title box, a full-width 60-high block and a row
     * holding an 80 by 16 box and a 14 square. Spacers between them take their sizes from the gap
     * and itemGap fields of the AppUiConfig read through AppLocalShapes.local. The method has no
     * value parameter, so only changed decides skipping.
     */
    public static final void previewList(int changed, Composer composer) {
        composer.startRestartGroup(-2014036746);
        // No bits are OR-ed in: changed = 0 makes the first argument false so the body may be
        // skipped, while any non-zero changed, for example 2, makes it true.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier fullWidth = PaddingModifiers.fillMaxWidth(companion, 1.0F);
            float horizontalPadding = 16;
            Modifier padded = ContainerFunctions.paddingSymmetric(fullWidth, horizontalPadding, 22);
            ColumnMeasurePolicy columnPolicy = ColorScheme.columnMeasurePolicy(Arrangement.Top, Alignment.centerVertical, composer, 0);
            int hashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize(composer, padded);
            ComposeFactory constructor = ComposeNodeKeys.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Setters are kept in locals once so the nested row node below can receive the same
            // five updates without reading ComposeNodeKeys again.
            NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            ComposerKt.set(composer, columnPolicy, setMeasurePolicy);
            NodeSetter setLocals = ComposeNodeKeys.setResolvedCompositionLocals;
            ComposerKt.set(composer, localMap, setLocals);
            NodeSetter setKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            ComposerKt.setInt(composer, hashCode, setKeyHash);
            NodeAction setLayoutDirection = ComposeNodeKeys.setLayoutDirection;
            ComposerKt.setAction(composer, setLayoutDirection);
            NodeSetter setModifier = ComposeNodeKeys.setModifier;
            ComposerKt.set(composer, materialized, setModifier);
            // Height 24 first and width 180 second, the same title size as previewHeader.
            Modifier titleModifier = PaddingModifiers.width(PaddingModifiers.height(companion, 24), 180);
            ProvidableCompositionLocal themeKey = AppLocalSpacing.local;
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(titleModifier, ((ThemeColors) composer.consume(themeKey)).surface),
                    0L, 0L, composer, 0, 7), composer, 0);
            ProvidableCompositionLocal configKey = AppLocalShapes.local;
            // The gap height is read from the AppUiConfig at composition time rather than fixed,
            // so both vertical spacers in this column follow that local.
            ContainerFunctions.spacer(composer, PaddingModifiers.height(companion, ((AppUiConfig) composer.consume(configKey)).gap));
            // Full-width block 60 high, clipped with the same ThemeColors surface value as the
            // title.
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.fillMaxWidth(PaddingModifiers.height(companion, 60), 1.0F),
                    ((ThemeColors) composer.consume(themeKey)).surface), 0L, 0L, composer, 0, 7), composer, 0);
            ContainerFunctions.spacer(composer, PaddingModifiers.height(companion, ((AppUiConfig) composer.consume(configKey)).gap));
            CenterAlignmentHorizontal rowAlignment = Alignment.startHorizontal;
            Modifier rowModifier = PaddingModifiers.fillMaxWidth(companion, 1.0F);
            // Row policy: children placed from the start with Alignment.startHorizontal; the
            // trailing 48 is passed as it is.
            BoxLayoutState rowPolicy = ComposableScope.rememberBoxLayoutState(Arrangement.Start, rowAlignment, composer, 48);
            int rowHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap rowLocalMap = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ModifierFactory.materialize(composer, rowModifier);
            // Second node, opened while the column node is still open, so the row and its two
            // boxes become the column's last child; the two endGroup(true) calls at the end close
            // the row first and the column second.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, rowPolicy, setMeasurePolicy);
            ComposerKt.set(composer, rowLocalMap, setLocals);
            // Takes the key hash together with the same two setters that the outer node passes to
            // setInt and setAction one by one.
            ComposeUpdater.update(rowHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, rowMaterialized, setModifier);
            // An 80-wide box whose height reuses horizontalPadding, so it is 16 high and changes
            // with the column's side padding.
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.width(PaddingModifiers.height(companion, horizontalPadding), 80),
                    ((ThemeColors) composer.consume(themeKey)).surface), 0L, 0L, composer, 0, 7), composer, 0);
            // Horizontal gap whose width comes from AppUiConfig itemGap, not gap as used for the
            // vertical spacers.
            ContainerFunctions.spacer(composer, PaddingModifiers.width(companion, ((AppUiConfig) composer.consume(configKey)).itemGap));
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.size(companion, 14),
                    ((ThemeColors) composer.consume(themeKey)).surface), 0L, 0L, composer, 0, 7), composer, 0);
            // Closes the row node; the next line closes the column. Removing either leaves a node
            // open and unbalances the groups the composer tracks.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // SwitchLambda gets changed and 0 here; previewDetails passes 1 and previewCard 2 to
            // the same class.
            scope.updateScope = new SwitchLambda(changed, 0);
        }
    }

    /**
     * Emits a 220-high full-width box holding three children: a centered padded row with two 32
     * squares, a 40 by 16 block aligned to the top end, and a bottom-start row of five 8 by 8
     * circles spaced by AppUiConfig itemGap. As in previewHeader, value does not shape the output;
     * the dot loop sets it to 5, and that is what the restart scope stores after an executed pass.
     */
    public static final void previewSettings(int value, int changed, Composer composer) {
        composer.startRestartGroup(1315499392);
        // Same widening as previewHeader: bits 1 and 2 are forced, so bit 0 of changed alone
        // decides the first shouldExecute argument.
        int flags = changed | 6;
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // Outer size is full width by 220 high; 6 and 7 are the flag values passed with
            // composer.
            Modifier cardModifier = c_2.s(PaddingModifiers.height(PaddingModifiers.fillMaxWidth(companion, 1.0F), 220), 0L, 0L, composer, 6, 7);
            // Box policy with Alignment.center and false; the BoxScopeInstance.align modifiers
            // further down place the corner block at topEnd and the dot row at bottomStart inside
            // this box.
            AlignmentProvider boxPolicy = BoxLayoutHelper.boxMeasurePolicy(Alignment.center, false);
            int hashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize(composer, cardModifier);
            ComposeFactory constructor = ComposeNodeKeys.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            ComposerKt.set(composer, boxPolicy, setMeasurePolicy);
            NodeSetter setLocals = ComposeNodeKeys.setResolvedCompositionLocals;
            ComposerKt.set(composer, localMap, setLocals);
            NodeSetter setKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            ComposerKt.setInt(composer, hashCode, setKeyHash);
            NodeAction setLayoutDirection = ComposeNodeKeys.setLayoutDirection;
            ComposerKt.setAction(composer, setLayoutDirection);
            NodeSetter setModifier = ComposeNodeKeys.setModifier;
            ComposerKt.set(composer, materialized, setModifier);
            Modifier fullWidth = PaddingModifiers.fillMaxWidth(companion, 1.0F);
            float horizontalPadding = 16;
            float verticalPadding = 12;
            // Row padding is 16 on the sides and 12 top and bottom; both values are reused below
            // for the corner block and the dot row.
            Modifier topRowModifier = ContainerFunctions.paddingSymmetric(fullWidth, horizontalPadding, verticalPadding);
            HorizontalOrVerticalArrangement center = Arrangement.Center;
            CenterAlignmentHorizontal centerHorizontal = Alignment.centerHorizontal;
            // Center arrangement with Alignment.centerHorizontal, so the two 32 squares sit
            // together in the middle of the padded row.
            BoxLayoutState topRowPolicy = ComposableScope.rememberBoxLayoutState(center, centerHorizontal, composer, 6);
            int topRowHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap topRowLocalMap = composer.currentCompositionLocalMap();
            Modifier topRowMaterialized = ModifierFactory.materialize(composer, topRowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, topRowPolicy, setMeasurePolicy);
            ComposerKt.set(composer, topRowLocalMap, setLocals);
            ComposeUpdater.update(topRowHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, topRowMaterialized, setModifier);
            // One size for both squares, so they stay identical if it changes.
            float iconSize = 32;
            Modifier firstIcon = PaddingModifiers.size(companion, iconSize);
            ProvidableCompositionLocal themeKey = AppLocalSpacing.local;
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(firstIcon, ((ThemeColors) composer.consume(themeKey)).tertiary),
                    0L, 0L, composer, 0, 7), composer, 0);
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.size(companion, iconSize),
                    ((ThemeColors) composer.consume(themeKey)).tertiary), 0L, 0L, composer, 0, 7), composer, 0);
            // Closes only the top row; the outer box stays open for the corner block and the dot
            // row.
            composer.endGroup(true);
            BiasAlignment topEnd = Alignment.topEnd;
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Corner block: aligned to topEnd, padded horizontally by verticalPadding (12), then
            // 40 wide and horizontalPadding (16) high, clipped with the ThemeColors secondary
            // value.
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.height(PaddingModifiers.width(
                    ContainerFunctions.paddingHorizontal(boxScope.align(companion, topEnd), verticalPadding), 40), horizontalPadding),
                    ((ThemeColors) composer.consume(themeKey)).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            // Dot row anchored at bottomStart, with verticalPadding (12) in the fourth padding
            // slot and 7 as the last argument.
            Modifier dotsModifier = ContainerFunctions.paddingExact(boxScope.align(companion, Alignment.bottomStart), 0.0F, 0.0F, 0.0F, verticalPadding, 7);
            // Spacing between dots is AppUiConfig itemGap read at composition time; spacedBy puts
            // that gap between neighbours only, so five dots get four gaps.
            BoxLayoutState dotsPolicy = ComposableScope.rememberBoxLayoutState(
                    Arrangement.spacedBy(((AppUiConfig) composer.consume(AppLocalShapes.local)).itemGap), centerHorizontal, composer, 0);
            int dotsHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap dotsLocalMap = composer.currentCompositionLocalMap();
            Modifier dotsMaterialized = ModifierFactory.materialize(composer, dotsModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, dotsPolicy, setMeasurePolicy);
            ComposerKt.set(composer, dotsLocalMap, setLocals);
            ComposeUpdater.update(dotsHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, dotsMaterialized, setModifier);
            // Replaceable group around the loop; it stays open until the endGroups call after the
            // loop.
            composer.startReplaceableGroup(-1840689167);
            int index = 0;
            // Runs for index 0 through 4, emitting five circles. value is set to 5 on every check,
            // including the one that breaks, so it ends at 5 whatever the caller passed.
            while (true) {
                value = 5;
                if (index >= 5) {
                    break;
                }
                // Each dot is 8 by 8 and clipped with ColorSchemeDefaults.circle, unlike the other
                // boxes here, which are clipped with ThemeColors values.
                BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.size(companion, 8), ColorSchemeDefaults.circle),
                        0L, 0L, composer, 0, 7), composer, 0);
                index++;
            }
            // Three groups are open at this point, innermost first: the replaceable loop group,
            // the dot row node and the outer box node. This is the only group-closing call left in
            // the branch, and its flags false, true, true follow the endGroup(false) and
            // endGroup(true) pattern used elsewhere for those group kinds.
            StringResources.endGroups(composer, false, true, true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // On the executed path value is 5 here; on the skip path it is the caller's argument.
            scope.updateScope = new RecomposeDispatch(value, changed, 3);
        }
    }

    /**
     * Emits a padded box with a background built from the color scheme's surface and primary
     * values and a 1-wide outline border. Inside it is a column with a header row, an info row,
     * four 64 by 29 chips, a divider, two 58 by 22 tags, a second divider and a footer row. The
     * footer places an author block, then two stat columns, each preceded by a 1 by 18 vertical
     * divider drawn with solidBackground. Sizes such as lineHeight, shortLineWidth, longLineWidth
     * and avatarSize are declared once and reused, so matching blocks keep the same size.
     */
    public static final void previewDetails(int changed, Composer composer) {
        // These alignment constants are read before startRestartGroup; reading static fields emits
        // nothing, so the group structure is unaffected.
        CenterAlignmentHorizontal startHorizontal = Alignment.startHorizontal;
        CenterAlignmentHorizontal centerHorizontal = Alignment.centerHorizontal;
        CenterAlignmentVertical centerVertical = Alignment.centerVertical;
        composer.startRestartGroup(814115821);
        // Same test as previewList: changed = 0 may skip, any non-zero value runs the body.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            float outerPadding = 16;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // paddingEach gets outerPadding for three sides and 10 as its last argument.
            Modifier padded = ContainerFunctions.paddingEach(companion, outerPadding, outerPadding, outerPadding, 10);
            // Two ColorValue entries, surface first and primary second, read from
            // IconFactory.colorScheme; the list keeps that order when it is handed to
            // SignUpOptions for the background.
            ColorValue[] gradientColors = new ColorValue[2];
            long surfaceColor = IconFactory.colorScheme(composer).surface;
            gradientColors[0] = new ColorValue(surfaceColor);
            long primaryColor = IconFactory.colorScheme(composer).primary;
            gradientColors[1] = new ColorValue(primaryColor);
            List colors = CollectionsKt.listOf(gradientColors);
            // fillMaxWidth is appended after the background in the chain rather than before it.
            Modifier background = PaddingModifiers.fillMaxWidth(ColorModifiers.background(padded,
                    new SignUpOptions(colors, null, 0L, 9187343241974906880L), IconFactory.palette(composer).surface, 4), 1.0F);
            // borderWidth is reused as the outline width, as the thickness of both horizontal
            // dividers and as the width of both vertical dividers, so all rules here stay the same
            // weight.
            float borderWidth = 1;
            // Border uses the color scheme's outline value and the palette's surface value as its
            // last argument.
            Modifier bordered = ColorModifiers.border(background, borderWidth, IconFactory.colorScheme(composer).outline,
                    IconFactory.palette(composer).surface);
            // Box policy with Alignment.center; its only child is the column below.
            AlignmentProvider boxPolicy = BoxLayoutHelper.boxMeasurePolicy(Alignment.center, false);
            int hashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize(composer, bordered);
            ComposeFactory constructor = ComposeNodeKeys.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            ComposerKt.set(composer, boxPolicy, setMeasurePolicy);
            NodeSetter setLocals = ComposeNodeKeys.setResolvedCompositionLocals;
            ComposerKt.set(composer, localMap, setLocals);
            NodeSetter setKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            ComposerKt.setInt(composer, hashCode, setKeyHash);
            NodeAction setLayoutDirection = ComposeNodeKeys.setLayoutDirection;
            ComposerKt.setAction(composer, setLayoutDirection);
            NodeSetter setModifier = ComposeNodeKeys.setModifier;
            ComposerKt.set(composer, materialized, setModifier);
            VerticalArrangement top = Arrangement.Top;
            ColumnMeasurePolicy columnPolicy = ColorScheme.columnMeasurePolicy(top, centerVertical, composer, 0);
            int columnHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap columnLocalMap = composer.currentCompositionLocalMap();
            // The column takes the bare companion modifier, so its size comes from the padded box
            // around it.
            Modifier columnMaterialized = ModifierFactory.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, columnPolicy, setMeasurePolicy);
            ComposerKt.set(composer, columnLocalMap, setLocals);
            ComposeUpdater.update(columnHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, columnMaterialized, setModifier);
            float innerPadding = 12;
            // Header row: 12 of horizontal padding, then full width.
            Modifier headerModifier = PaddingModifiers.fillMaxWidth(ContainerFunctions.paddingHorizontal(companion, innerPadding), 1.0F);
            // Center arrangement: the header's two children, the title column and the 28 square
            // emitted after it, are centered as a group.
            BoxLayoutState headerPolicy = ComposableScope.rememberBoxLayoutState(Arrangement.Center, centerHorizontal, composer, 6);
            int headerHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap headerLocalMap = composer.currentCompositionLocalMap();
            Modifier headerMaterialized = ModifierFactory.materialize(composer, headerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, headerPolicy, setMeasurePolicy);
            ComposerKt.set(composer, headerLocalMap, setLocals);
            ComposeUpdater.update(headerHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, headerMaterialized, setModifier);
            // Title column: holds the title row and, below it, the 60 percent bar.
            ColumnMeasurePolicy titleColumnPolicy = ColorScheme.columnMeasurePolicy(top, centerVertical, composer, 0);
            int titleColumnHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap titleColumnLocalMap = composer.currentCompositionLocalMap();
            Modifier titleColumnMaterialized = ModifierFactory.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, titleColumnPolicy, setMeasurePolicy);
            ComposerKt.set(composer, titleColumnLocalMap, setLocals);
            ComposeUpdater.update(titleColumnHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, titleColumnMaterialized, setModifier);
            HorizontalArrangement start = Arrangement.Start;
            // Title row: an 80 by 14 bar, a spacer, a 4 circle, a spacer and a 100 by 14 bar, with
            // both spacers sized by the height field of IconFactory.uiConfig.
            BoxLayoutState titleRowPolicy = ComposableScope.rememberBoxLayoutState(start, startHorizontal, composer, 48);
            int titleRowHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap titleRowLocalMap = composer.currentCompositionLocalMap();
            Modifier titleRowMaterialized = ModifierFactory.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, titleRowPolicy, setMeasurePolicy);
            ComposerKt.set(composer, titleRowLocalMap, setLocals);
            ComposeUpdater.update(titleRowHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, titleRowMaterialized, setModifier);
            float lineHeight = 14;
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.width(PaddingModifiers.height(companion, lineHeight), 80),
                    IconFactory.palette(composer).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            // Horizontal spacer whose width comes from the height field of IconFactory.uiConfig.
            ContainerFunctions.spacer(composer, PaddingModifiers.width(companion, IconFactory.uiConfig(composer).height));
            // A 4 by 4 dot clipped with ColorSchemeDefaults.circle between the two title bars.
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.size(companion, 4), ColorSchemeDefaults.circle),
                    0L, 0L, composer, 0, 7), composer, 0);
            ContainerFunctions.spacer(composer, PaddingModifiers.width(companion, IconFactory.uiConfig(composer).height));
            Modifier shortLine = PaddingModifiers.height(companion, lineHeight);
            float shortLineWidth = 100;
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.width(shortLine, shortLineWidth),
                    IconFactory.palette(composer).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            // Closes the title row; the title column stays open for the spacer and bar below.
            composer.endGroup(true);
            ContainerFunctions.spacer(composer, PaddingModifiers.height(companion, IconFactory.uiConfig(composer).tertiary));
            float avatarSize = 24;
            // Bar 24 high at 0.6 of the available width; inside a 250-wide title column it would
            // be 150 wide.
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.fillMaxWidth(PaddingModifiers.height(companion, avatarSize), 0.6F),
                    IconFactory.palette(composer).surface), 0L, 0L, composer, 0, 7), composer, 0);
            // Closes the title column; the next box becomes the header row's second child.
            composer.endGroup(true);
            // 28 square clipped with the palette's secondary value, to the right of the title
            // column in the centered header row.
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.size(companion, 28),
                    IconFactory.palette(composer).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            // Closes the header row; the info row that follows is a child of the main column
            // again.
            composer.endGroup(true);
            // Start padding of innerPadding (12), matching the header row's side padding, with 2
            // as the last argument.
            Modifier infoRowModifier = ContainerFunctions.paddingStartTop(companion, innerPadding, 0.0F, 2);
            BoxLayoutState infoRowPolicy = ComposableScope.rememberBoxLayoutState(start, startHorizontal, composer, 48);
            int infoRowHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap infoRowLocalMap = composer.currentCompositionLocalMap();
            Modifier infoRowMaterialized = ModifierFactory.materialize(composer, infoRowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, infoRowPolicy, setMeasurePolicy);
            ComposerKt.set(composer, infoRowLocalMap, setLocals);
            ComposeUpdater.update(infoRowHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, infoRowMaterialized, setModifier);
            // Leading 16 square reusing outerPadding, followed by a spacer of uiConfig tertiary
            // width and a 120 by 14 line.
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.size(companion, outerPadding),
                    IconFactory.palette(composer).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            ContainerFunctions.spacer(composer, PaddingModifiers.width(companion, IconFactory.uiConfig(composer).tertiary));
            Modifier infoLine = PaddingModifiers.height(companion, lineHeight);
            float longLineWidth = 120;
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.width(infoLine, longLineWidth),
                    IconFactory.palette(composer).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            composer.endGroup(true);
            ContainerFunctions.spacer(composer, PaddingModifiers.height(companion, IconFactory.uiConfig(composer).gap));
            // Chips row with the same 12 start padding as the info row.
            Modifier chipsModifier = ContainerFunctions.paddingStartTop(companion, innerPadding, 0.0F, 2);
            // Chips are spaced by the height field of IconFactory.uiConfig.
            BoxLayoutState chipsPolicy = ComposableScope.rememberBoxLayoutState(
                    Arrangement.spacedBy(IconFactory.uiConfig(composer).height), centerHorizontal, composer, 0);
            int chipsHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap chipsLocalMap = composer.currentCompositionLocalMap();
            Modifier chipsMaterialized = ModifierFactory.materialize(composer, chipsModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, chipsPolicy, setMeasurePolicy);
            ComposerKt.set(composer, chipsLocalMap, setLocals);
            ComposeUpdater.update(chipsHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, chipsMaterialized, setModifier);
            // Replaceable group around the fixed four-chip loop; endGroup(false) closes it before
            // endGroup(true) closes the chips row.
            composer.startReplaceableGroup(-977345014);
            // Four chips, each 64 wide and 29 high, clipped with the ThemeColors tertiary value
            // read again on every iteration.
            for (int index = 0; index < 4; index++) {
                BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.width(PaddingModifiers.height(companion, 29), 64),
                        ((ThemeColors) composer.consume(AppLocalSpacing.local)).tertiary), 0L, 0L, composer, 0, 7), composer, 0);
            }
            composer.endGroup(false);
            composer.endGroup(true);
            ProvidableCompositionLocal configKey = AppLocalShapes.local;
            ContainerFunctions.spacer(composer, PaddingModifiers.height(companion, ((AppUiConfig) composer.consume(configKey)).gap));
            // Horizontal divider with no modifier, thickness borderWidth and the outline of the
            // AppColorScheme read through AppPalette.localColors, framed by two gap spacers.
            DividerFunctions.divider(null, borderWidth, ((AppColorScheme) composer.consume(AppPalette.localColors)).outline, composer, 48, 1);
            ContainerFunctions.spacer(composer, PaddingModifiers.height(companion, ((AppUiConfig) composer.consume(configKey)).gap));
            Modifier tagsModifier = ContainerFunctions.paddingStartTop(companion, innerPadding, 0.0F, 2);
            // Tags row spaced by a fixed 8 rather than a uiConfig value.
            BoxLayoutState tagsPolicy = ComposableScope.rememberBoxLayoutState(Arrangement.spacedBy(8), centerHorizontal, composer, 6);
            int tagsHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap tagsLocalMap = composer.currentCompositionLocalMap();
            Modifier tagsMaterialized = ModifierFactory.materialize(composer, tagsModifier);
            // Constructor and setters are read again from the same static ComposeNodeKeys fields,
            // so this node is set up the same way as the ones above.
            ComposeFactory tagsConstructor = ComposeNodeKeys.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(tagsConstructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, tagsPolicy, ComposeNodeKeys.setMeasurePolicy);
            ComposerKt.set(composer, tagsLocalMap, ComposeNodeKeys.setResolvedCompositionLocals);
            ComposerKt.setInt(composer, tagsHashCode, ComposeNodeKeys.setCompositeKeyHash);
            ComposerKt.setAction(composer, ComposeNodeKeys.setLayoutDirection);
            ComposerKt.set(composer, tagsMaterialized, ComposeNodeKeys.setModifier);
            composer.startReplaceableGroup(-2017636853);
            // Two tags, 58 wide and 22 high, clipped with the ThemeColors secondary value.
            for (int index = 0; index < 2; index++) {
                BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.width(PaddingModifiers.height(companion, 22), 58),
                        ((ThemeColors) composer.consume(AppLocalSpacing.local)).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            }
            composer.endGroup(false);
            composer.endGroup(true);
            ContainerFunctions.spacer(composer, PaddingModifiers.height(companion, IconFactory.uiConfig(composer).gap));
            // Second divider, this time with the outline of IconFactory.colorScheme rather than
            // the AppPalette local.
            DividerFunctions.divider(null, borderWidth, IconFactory.colorScheme(composer).outline, composer, 48, 1);
            // Footer modifier: spacedFillMaxWidth receives the uiConfig gap and 1.0, and the
            // result is padded horizontally by innerPadding.
            Modifier footerModifier = ContainerFunctions.paddingHorizontal(StringResources.spacedFillMaxWidth(companion,
                    IconFactory.uiConfig(composer).gap, composer, companion, 1.0F), innerPadding);
            // Center arrangement with 54 as the last argument: author block, divider, first stat,
            // divider and second stat are centered as one group across the padded width.
            BoxLayoutState footerPolicy = ComposableScope.rememberBoxLayoutState(Arrangement.Center, startHorizontal, composer, 54);
            int footerHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap footerLocalMap = composer.currentCompositionLocalMap();
            Modifier footerMaterialized = ModifierFactory.materialize(composer, footerModifier);
            ComposeFactory footerConstructor = ComposeNodeKeys.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(footerConstructor);
            } else {
                composer.useNode();
            }
            NodeSetter footerSetMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            ComposerKt.set(composer, footerPolicy, footerSetMeasurePolicy);
            NodeSetter footerSetLocals = ComposeNodeKeys.setResolvedCompositionLocals;
            ComposerKt.set(composer, footerLocalMap, footerSetLocals);
            NodeSetter footerSetKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            ComposerKt.setInt(composer, footerHashCode, footerSetKeyHash);
            NodeAction footerSetLayoutDirection = ComposeNodeKeys.setLayoutDirection;
            ComposerKt.setAction(composer, footerSetLayoutDirection);
            NodeSetter footerSetModifier = ComposeNodeKeys.setModifier;
            ComposerKt.set(composer, footerMaterialized, footerSetModifier);
            // Author row: a 24 circle, a spacer, then a two-line column.
            BoxLayoutState authorRowPolicy = ComposableScope.rememberBoxLayoutState(Arrangement.Start, startHorizontal, composer, 48);
            int authorRowHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap authorRowLocalMap = composer.currentCompositionLocalMap();
            Modifier authorRowMaterialized = ModifierFactory.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(footerConstructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, authorRowPolicy, footerSetMeasurePolicy);
            ComposerKt.set(composer, authorRowLocalMap, footerSetLocals);
            ComposeUpdater.update(authorRowHashCode, composer, footerSetKeyHash, composer, footerSetLayoutDirection);
            ComposerKt.set(composer, authorRowMaterialized, footerSetModifier);
            // Avatar circle sized by avatarSize, the same 24 as the bar height in the title
            // column.
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.size(companion, avatarSize), ColorSchemeDefaults.circle),
                    0L, 0L, composer, 0, 7), composer, 0);
            ContainerFunctions.spacer(composer, PaddingModifiers.width(companion, IconFactory.uiConfig(composer).height));
            VerticalArrangement footerTop = Arrangement.Top;
            // Author column: a 100 by 14 line, a spacer of uiConfig tiny height and a 120 by 17
            // line.
            ColumnMeasurePolicy authorColumnPolicy = ColorScheme.columnMeasurePolicy(footerTop, centerVertical, composer, 0);
            int authorColumnHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap authorColumnLocalMap = composer.currentCompositionLocalMap();
            Modifier authorColumnMaterialized = ModifierFactory.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(footerConstructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, authorColumnPolicy, footerSetMeasurePolicy);
            ComposerKt.set(composer, authorColumnLocalMap, footerSetLocals);
            ComposeUpdater.update(authorColumnHashCode, composer, footerSetKeyHash, composer, footerSetLayoutDirection);
            ComposerKt.set(composer, authorColumnMaterialized, footerSetModifier);
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.width(PaddingModifiers.height(companion, lineHeight), shortLineWidth),
                    IconFactory.palette(composer).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            ContainerFunctions.spacer(composer, PaddingModifiers.height(companion, IconFactory.uiConfig(composer).tiny));
            float tallLineHeight = 17;
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.width(PaddingModifiers.height(companion, tallLineHeight), longLineWidth),
                    IconFactory.palette(composer).tertiary), 0L, 0L, composer, 0, 7), composer, 0);
            // Closes the author column, then the author row; the footer row stays open for the
            // dividers and stats.
            composer.endGroup(true);
            composer.endGroup(true);
            // Vertical divider: width borderWidth (1) first, height dividerHeight (18) second.
            Modifier dividerWidth = PaddingModifiers.width(companion, borderWidth);
            float dividerHeight = 18;
            Modifier verticalDivider = PaddingModifiers.height(dividerWidth, dividerHeight);
            long dividerColor = IconFactory.colorScheme(composer).outline;
            Shape rectangle = ShapeDefaults.rectangle;
            // Filled through solidBackground with the outline color and a rectangle shape rather
            // than clipped; the box has no children.
            BoxLayoutHelper.box(ColorModifiers.solidBackground(verticalDivider, dividerColor, rectangle), composer, 0);
            // First stat column: a 55 by 14 label, a tiny spacer and a 65 by 17 value line.
            ColumnMeasurePolicy firstStatPolicy = ColorScheme.columnMeasurePolicy(footerTop, centerVertical, composer, 0);
            int firstStatHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap firstStatLocalMap = composer.currentCompositionLocalMap();
            Modifier firstStatMaterialized = ModifierFactory.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(footerConstructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, firstStatPolicy, footerSetMeasurePolicy);
            ComposerKt.set(composer, firstStatLocalMap, footerSetLocals);
            ComposeUpdater.update(firstStatHashCode, composer, footerSetKeyHash, composer, footerSetLayoutDirection);
            ComposerKt.set(composer, firstStatMaterialized, footerSetModifier);
            Modifier statLabel = PaddingModifiers.height(companion, lineHeight);
            float statWidth = 55;
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.width(statLabel, statWidth),
                    IconFactory.palette(composer).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            ContainerFunctions.spacer(composer, PaddingModifiers.height(companion, IconFactory.uiConfig(composer).tiny));
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.width(PaddingModifiers.height(companion, tallLineHeight), 65),
                    IconFactory.palette(composer).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            composer.endGroup(true);
            // Second vertical divider, built the same way as the first with width borderWidth and
            // height dividerHeight.
            BoxLayoutHelper.box(ColorModifiers.solidBackground(PaddingModifiers.height(PaddingModifiers.width(companion, borderWidth), dividerHeight),
                    IconFactory.colorScheme(composer).outline, rectangle), composer, 0);
            // Second stat column: same 55 by 14 label, then a 25 by 17 line clipped with the
            // palette's surface value instead of secondary.
            ColumnMeasurePolicy secondStatPolicy = ColorScheme.columnMeasurePolicy(footerTop, centerVertical, composer, 0);
            int secondStatHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap secondStatLocalMap = composer.currentCompositionLocalMap();
            Modifier secondStatMaterialized = ModifierFactory.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(footerConstructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, secondStatPolicy, footerSetMeasurePolicy);
            ComposerKt.set(composer, secondStatLocalMap, footerSetLocals);
            ComposeUpdater.update(secondStatHashCode, composer, footerSetKeyHash, composer, footerSetLayoutDirection);
            ComposerKt.set(composer, secondStatMaterialized, footerSetModifier);
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.width(PaddingModifiers.height(companion, lineHeight), statWidth),
                    IconFactory.palette(composer).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            ContainerFunctions.spacer(composer, PaddingModifiers.height(companion, IconFactory.uiConfig(composer).tiny));
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.width(PaddingModifiers.height(companion, tallLineHeight), 25),
                    IconFactory.palette(composer).surface), 0L, 0L, composer, 0, 7), composer, 0);
            // Four closes in order: the second stat column, the footer row, the main column and
            // the outer box.
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // SwitchLambda gets changed and 1 for this method.
            scope.updateScope = new SwitchLambda(changed, 1);
        }
    }

    /**
     * Emits a padded full-width column with a 120 by 20 title bar, a row of two equally weighted
     * bordered fields each holding a previewFooter, and a wide bordered field. That wide field
     * contains a row that splits 0.36 and 0.64 between a previewFooter and a node holding two more
     * previewFooter calls spaced by columnGap. The modifier argument is used only on the skip
     * path; when the body runs, resolvedModifier is the plain companion, and that is what the
     * restart scope receives.
     */
    public static final void previewForm(Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(539695286);
        // Same widening as previewHeader: bit 0 of changed alone decides the first shouldExecute
        // argument.
        int flags = changed | 6;
        Modifier resolvedModifier;
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // resolvedModifier and companion are the same object in this branch, so the caller's
            // modifier reaches no node.
            resolvedModifier = companion;
            // Side and vertical padding come from the horizontalPadding and verticalPadding fields
            // of IconFactory.uiConfig.
            Modifier padded = ContainerFunctions.paddingSymmetric(PaddingModifiers.fillMaxWidth(resolvedModifier, 1.0F),
                    IconFactory.uiConfig(composer).horizontalPadding, IconFactory.uiConfig(composer).verticalPadding);
            ColumnMeasurePolicy columnPolicy = ColorScheme.columnMeasurePolicy(Arrangement.Top, Alignment.centerVertical, composer, 0);
            int hashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize(composer, padded);
            ComposeFactory constructor = ComposeNodeKeys.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            ComposerKt.set(composer, columnPolicy, setMeasurePolicy);
            NodeSetter setLocals = ComposeNodeKeys.setResolvedCompositionLocals;
            ComposerKt.set(composer, localMap, setLocals);
            NodeSetter setKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            ComposerKt.setInt(composer, hashCode, setKeyHash);
            NodeAction setLayoutDirection = ComposeNodeKeys.setLayoutDirection;
            ComposerKt.setAction(composer, setLayoutDirection);
            NodeSetter setModifier = ComposeNodeKeys.setModifier;
            ComposerKt.set(composer, materialized, setModifier);
            // Width 120 first and height 20 second, clipped with the palette's secondary value.
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.height(PaddingModifiers.width(resolvedModifier, 120), 20),
                    IconFactory.palette(composer).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            ContainerFunctions.spacer(composer, PaddingModifiers.height(resolvedModifier, IconFactory.uiConfig(composer).gap));
            CenterAlignmentHorizontal startHorizontal = Alignment.startHorizontal;
            HorizontalArrangement start = Arrangement.Start;
            // Fields row with start arrangement and startHorizontal; 54 is the last argument.
            BoxLayoutState fieldsRowPolicy = ComposableScope.rememberBoxLayoutState(start, startHorizontal, composer, 54);
            int fieldsRowHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap fieldsRowLocalMap = composer.currentCompositionLocalMap();
            Modifier fieldsRowMaterialized = ModifierFactory.materialize(composer, resolvedModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, fieldsRowPolicy, setMeasurePolicy);
            ComposerKt.set(composer, fieldsRowLocalMap, setLocals);
            ComposeUpdater.update(fieldsRowHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, fieldsRowMaterialized, setModifier);
            // weight comes from RowScopeInstance and only takes effect on children of the
            // enclosing row. Both fields use 1.0, so they split the width left after the itemGap
            // spacer equally: a 320 row with a 16 gap leaves 304, so each field is 152.
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier firstWeighted = rowScope.weight(resolvedModifier, 1.0F);
            float borderWidth = 1;
            long borderColor = IconFactory.colorScheme(composer).border;
            Shape rectangle = ShapeDefaults.rectangle;
            // The border is applied first in the chain, then paddingHorizontal with uiConfig
            // cardPadding.
            Modifier firstField = ContainerFunctions.paddingHorizontal(ColorModifiers.border(firstWeighted, borderWidth, borderColor, rectangle),
                    IconFactory.uiConfig(composer).cardPadding);
            // Alignment.middle is shared by the box policies of all three bordered fields.
            BiasAlignment fieldAlignment = Alignment.middle;
            AlignmentProvider firstFieldPolicy = BoxLayoutHelper.boxMeasurePolicy(fieldAlignment, false);
            int firstFieldHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap firstFieldLocalMap = composer.currentCompositionLocalMap();
            Modifier firstFieldMaterialized = ModifierFactory.materialize(composer, firstField);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, firstFieldPolicy, setMeasurePolicy);
            ComposerKt.set(composer, firstFieldLocalMap, setLocals);
            ComposeUpdater.update(firstFieldHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, firstFieldMaterialized, setModifier);
            // defaults = 1 tells previewFooter to replace the null modifier with the companion;
            // with changed = 0 its flags become 6, so the first argument of its shouldExecute is
            // false and that nested group may be skipped.
            previewFooter(null, composer, 0, 1);
            composer.endGroup(true);
            // Horizontal gap of uiConfig itemGap between the two weighted fields; it is measured
            // before the weights share out the rest.
            ContainerFunctions.spacer(composer, PaddingModifiers.width(resolvedModifier, IconFactory.uiConfig(composer).itemGap));
            Modifier secondField = ContainerFunctions.paddingHorizontal(ColorModifiers.border(rowScope.weight(resolvedModifier, 1.0F), borderWidth,
                    IconFactory.colorScheme(composer).border, rectangle), IconFactory.uiConfig(composer).cardPadding);
            AlignmentProvider secondFieldPolicy = BoxLayoutHelper.boxMeasurePolicy(fieldAlignment, false);
            int secondFieldHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap secondFieldLocalMap = composer.currentCompositionLocalMap();
            Modifier secondFieldMaterialized = ModifierFactory.materialize(composer, secondField);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, secondFieldPolicy, setMeasurePolicy);
            ComposerKt.set(composer, secondFieldLocalMap, setLocals);
            ComposeUpdater.update(secondFieldHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, secondFieldMaterialized, setModifier);
            previewFooter(null, composer, 0, 1);
            composer.endGroup(true);
            // Closes the fields row, whose second field was closed on the line before.
            composer.endGroup(true);
            // Wide field: spacedFillMaxWidth with the uiConfig gap and 1.0, then the same border
            // and cardPadding as the two fields above.
            Modifier wideField = ContainerFunctions.paddingHorizontal(ColorModifiers.border(StringResources.spacedFillMaxWidth(companion,
                    IconFactory.uiConfig(composer).gap, composer, companion, 1.0F), borderWidth, IconFactory.colorScheme(composer).border, rectangle),
                    IconFactory.uiConfig(composer).cardPadding);
            AlignmentProvider wideFieldPolicy = BoxLayoutHelper.boxMeasurePolicy(fieldAlignment, false);
            int wideFieldHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap wideFieldLocalMap = composer.currentCompositionLocalMap();
            Modifier wideFieldMaterialized = ModifierFactory.materialize(composer, wideField);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, wideFieldPolicy, setMeasurePolicy);
            ComposerKt.set(composer, wideFieldLocalMap, setLocals);
            ComposeUpdater.update(wideFieldHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, wideFieldMaterialized, setModifier);
            // Row inside the wide field, filling its width; its children share that width by
            // weight.
            Modifier splitRowModifier = PaddingModifiers.fillMaxWidth(resolvedModifier, 1.0F);
            BoxLayoutState splitRowPolicy = ComposableScope.rememberBoxLayoutState(start, startHorizontal, composer, 48);
            int splitRowHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap splitRowLocalMap = composer.currentCompositionLocalMap();
            Modifier splitRowMaterialized = ModifierFactory.materialize(composer, splitRowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, splitRowPolicy, setMeasurePolicy);
            ComposerKt.set(composer, splitRowLocalMap, setLocals);
            ComposeUpdater.update(splitRowHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, splitRowMaterialized, setModifier);
            // defaults = 0, so previewFooter checks composer.changed on this weighted modifier: if
            // it changed, its flags are 4, flags & 3 = 0 and its body runs; if not, its flags are
            // 2 and it may skip. Together with the 0.64 below, the width left after the columnGap
            // spacer is shared out, so 300 left gives 108 and 192.
            previewFooter(rowScope.weight(resolvedModifier, 0.36F), composer, 0, 0);
            ContainerFunctions.spacer(composer, PaddingModifiers.width(resolvedModifier, IconFactory.uiConfig(composer).columnGap));
            // Weight 0.64 of the split row's remaining width.
            Modifier rightColumn = rowScope.weight(resolvedModifier, 0.64F);
            // Built with rememberBoxLayoutState, the same call this class uses for its rows, with
            // spacedBy columnGap between its two previewFooter children.
            BoxLayoutState rightPolicy = ComposableScope.rememberBoxLayoutState(
                    Arrangement.spacedBy(IconFactory.uiConfig(composer).columnGap), startHorizontal, composer, 48);
            int rightHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap rightLocalMap = composer.currentCompositionLocalMap();
            Modifier rightMaterialized = ModifierFactory.materialize(composer, rightColumn);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, rightPolicy, setMeasurePolicy);
            ComposerKt.set(composer, rightLocalMap, setLocals);
            ComposeUpdater.update(rightHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, rightMaterialized, setModifier);
            previewFooter(null, composer, 0, 1);
            previewFooter(null, composer, 0, 1);
            // Four closes in order: the 0.64 node, the split row, the wide field and the outer
            // column.
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
            // Skip path: the caller's modifier is kept, so the restart scope stores what was
            // passed in.
            resolvedModifier = modifier;
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // ModifierRecompose gets resolvedModifier, changed as passed in and 21.
            scope.updateScope = new ModifierRecompose(resolvedModifier, changed, 21);
        }
    }

    /**
     * Emits a row with a 24 square, an itemGap spacer, then a column holding a 40 by 12 bar, a
     * spacer of AppUiConfig tertiary height and a 60 by 14 bar. The modifier goes only on the
     * outer row; all inner sizes start from companion, so a weight or other modifier from the
     * caller affects the row and nothing inside it.
     */
    public static final void previewFooter(Modifier modifier, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1125077989);
        // Bit 0 of defaults means the modifier argument was left out.
        int useDefaultModifier = defaults & 1;
        int flags;
        Modifier resolvedModifier;
        if (useDefaultModifier != 0) {
            // A left-out modifier adds bits 1 and 2, as in the other methods, so only bit 0 of
            // changed can force the body to run.
            flags = changed | 6;
            resolvedModifier = modifier;
        } else {
            resolvedModifier = modifier;
            // A supplied modifier is compared by composer.changed with the value recorded at this
            // spot, adding 4 when different and 2 when equal; with changed = 0 that gives 4 (flags
            // & 3 = 0, run) or 2 (flags & 3 = 2, may skip).
            flags = changed | (composer.changed(modifier) ? 4 : 2);
        }
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // The companion is substituted only inside the executing branch; on the skip path
            // resolvedModifier stays as passed, which is null when the default was requested.
            if (useDefaultModifier != 0) {
                resolvedModifier = companion;
            }
            CenterAlignmentHorizontal startHorizontal = Alignment.startHorizontal;
            // Row policy with start arrangement and startHorizontal; 48 is the last argument.
            BoxLayoutState rowPolicy = ComposableScope.rememberBoxLayoutState(Arrangement.Start, startHorizontal, composer, 48);
            int hashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            // The caller's modifier, or the companion, is materialized here and applied only to
            // this outer row node.
            Modifier materialized = ModifierFactory.materialize(composer, resolvedModifier);
            ComposeFactory constructor = ComposeNodeKeys.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            ComposerKt.set(composer, rowPolicy, setMeasurePolicy);
            NodeSetter setLocals = ComposeNodeKeys.setResolvedCompositionLocals;
            ComposerKt.set(composer, localMap, setLocals);
            NodeSetter setKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            ComposerKt.setInt(composer, hashCode, setKeyHash);
            NodeAction setLayoutDirection = ComposeNodeKeys.setLayoutDirection;
            ComposerKt.setAction(composer, setLayoutDirection);
            NodeSetter setModifier = ComposeNodeKeys.setModifier;
            ComposerKt.set(composer, materialized, setModifier);
            Modifier icon = PaddingModifiers.size(companion, 24);
            ProvidableCompositionLocal themeKey = AppLocalSpacing.local;
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(icon, ((ThemeColors) composer.consume(themeKey)).secondary),
                    0L, 0L, composer, 0, 7), composer, 0);
            ProvidableCompositionLocal configKey = AppLocalShapes.local;
            // Horizontal gap of AppUiConfig itemGap between the square and the text column.
            ContainerFunctions.spacer(composer, PaddingModifiers.width(companion, ((AppUiConfig) composer.consume(configKey)).itemGap));
            ColumnMeasurePolicy columnPolicy = ColorScheme.columnMeasurePolicy(Arrangement.Top, Alignment.centerVertical, composer, 0);
            int columnHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap columnLocalMap = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ModifierFactory.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, columnPolicy, setMeasurePolicy);
            ComposerKt.set(composer, columnLocalMap, setLocals);
            ComposeUpdater.update(columnHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, columnMaterialized, setModifier);
            // Width 40 first and height 12 second, clipped with the ThemeColors secondary value.
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.height(PaddingModifiers.width(companion, 40), 12),
                    ((ThemeColors) composer.consume(themeKey)).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            ContainerFunctions.spacer(composer, PaddingModifiers.height(companion, ((AppUiConfig) composer.consume(configKey)).tertiary));
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.height(PaddingModifiers.width(companion, 60), 14),
                    ((ThemeColors) composer.consume(themeKey)).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            // Closes the inner column, then the next line closes the row.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // RecomposeLambda gets changed and defaults as passed in, 8, and resolvedModifier as
            // resolved above.
            scope.updateScope = new RecomposeLambda(changed, defaults, 8, resolvedModifier);
        }
    }

    /**
     * Emits a full-width column with a background of the AppColorScheme primary value and 12 of
     * top padding. It holds a row of count tabs spaced by AppUiConfig gap, each 60 wide and 28
     * high and clipped with ColorSchemeDefaults.rounded, then a full-width divider of thickness 1
     * in the AppColorScheme divider color with the same top padding. count is the only input that
     * changes what is drawn.
     */
    public static final void previewBanner(int count, int changed, Composer composer) {
        composer.startRestartGroup(-1957130080);
        // No bits are OR-ed in, so the low bits of changed matter directly: changed & 3 equal to
        // 2, for example changed = 2, lets the body skip; changed of 0, 1 or 3 gives a value other
        // than 2, so the first argument is true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier background = ColorModifiers.solidBackground(PaddingModifiers.fillMaxWidth(companion, 1.0F),
                    ((AppColorScheme) composer.consume(AppPalette.localColors)).primary, ShapeDefaults.rectangle);
            float topPadding = 12;
            // Top padding of 12 with 13 as the last argument; the divider below uses the same
            // call.
            Modifier padded = ContainerFunctions.paddingExact(background, 0.0F, topPadding, 0.0F, 0.0F, 13);
            ColumnMeasurePolicy columnPolicy = ColorScheme.columnMeasurePolicy(Arrangement.Top, Alignment.centerVertical, composer, 0);
            int hashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize(composer, padded);
            ComposeFactory constructor = ComposeNodeKeys.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            ComposerKt.set(composer, columnPolicy, setMeasurePolicy);
            NodeSetter setLocals = ComposeNodeKeys.setResolvedCompositionLocals;
            ComposerKt.set(composer, localMap, setLocals);
            NodeSetter setKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            ComposerKt.setInt(composer, hashCode, setKeyHash);
            NodeAction setLayoutDirection = ComposeNodeKeys.setLayoutDirection;
            ComposerKt.setAction(composer, setLayoutDirection);
            NodeSetter setModifier = ComposeNodeKeys.setModifier;
            ComposerKt.set(composer, materialized, setModifier);
            Modifier rowModifier = PaddingModifiers.fillMaxWidth(ContainerFunctions.paddingStartTop(companion, 16, 0.0F, 2), 1.0F);
            // Tab spacing is the AppUiConfig gap read at composition time; spacedBy places it only
            // between tabs, so three tabs get two gaps.
            BoxLayoutState rowPolicy = ComposableScope.rememberBoxLayoutState(
                    Arrangement.spacedBy(((AppUiConfig) composer.consume(AppLocalShapes.local)).gap), Alignment.centerHorizontal, composer, 0);
            int rowHashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap rowLocalMap = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ModifierFactory.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, rowPolicy, setMeasurePolicy);
            ComposerKt.set(composer, rowLocalMap, setLocals);
            ComposeUpdater.update(rowHashCode, composer, setKeyHash, composer, setLayoutDirection);
            ComposerKt.set(composer, rowMaterialized, setModifier);
            // Replaceable group around a loop whose length follows count, so the number of tab
            // boxes can change between recompositions inside this one group while the divider
            // after the row keeps its own place.
            composer.startReplaceableGroup(760494491);
            // A count of zero or less emits no tabs; the row node, its closing group and the
            // divider are still emitted.
            for (int index = 0; index < count; index++) {
                Modifier tab = PaddingModifiers.width(PaddingModifiers.height(companion, 28), 60);
                float cornerRadius = 4;
                // Clip shape from ColorSchemeDefaults.rounded with cornerRadius (4) for its first
                // two values, 0 for the third and 12 as the last argument.
                BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(tab, ColorSchemeDefaults.rounded(cornerRadius, cornerRadius, 0.0F, 12)),
                        0L, 0L, composer, 0, 7), composer, 0);
            }
            // Closes the replaceable loop group, then the row node; the column stays open for the
            // divider.
            composer.endGroup(false);
            composer.endGroup(true);
            // Full-width divider with 12 of top padding, thickness 1 and the AppColorScheme
            // divider value; 54 and 0 are passed as they are.
            DividerFunctions.divider(ContainerFunctions.paddingExact(PaddingModifiers.fillMaxWidth(companion, 1.0F), 0.0F, topPadding, 0.0F, 0.0F, 13),
                    1, ((AppColorScheme) composer.consume(AppPalette.localColors)).divider, composer, 54, 0);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // RecomposeDispatch gets count and changed as passed in, and 4.
            scope.updateScope = new RecomposeDispatch(count, changed, 4);
        }
    }

    /**
     * Emits a padded column with a 180 by 20 title bar, a gap spacer, then exactly two cards. Each
     * card is a box padded 4 at the top, clipped with the palette's surface value and padded 8 and
     * 10 inside. It contains a column with a centered header row and a 14-high bar sized by
     * spacedFillMaxWidth with 0.9. The header row holds a 60 by 20 bar and a badge row made of a
     * 12 square, a 40 by 14 bar and a 14 square.
     */
    public static final void previewCard(int changed, Composer composer) {
        CenterAlignmentVertical centerVertical = Alignment.centerVertical;
        composer.startRestartGroup(441817805);
        // Same test as previewList: changed = 0 may skip, any non-zero value runs the body.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier padded = ContainerFunctions.paddingSymmetric(PaddingModifiers.fillMaxWidth(companion, 1.0F), 16, 22);
            ColumnMeasurePolicy columnPolicy = ColorScheme.columnMeasurePolicy(Arrangement.Top, centerVertical, composer, 0);
            int hashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierFactory.materialize(composer, padded);
            ComposeFactory constructor = ComposeNodeKeys.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, columnPolicy, ComposeNodeKeys.setMeasurePolicy);
            ComposerKt.set(composer, localMap, ComposeNodeKeys.setResolvedCompositionLocals);
            ComposerKt.setInt(composer, hashCode, ComposeNodeKeys.setCompositeKeyHash);
            ComposerKt.setAction(composer, ComposeNodeKeys.setLayoutDirection);
            ComposerKt.set(composer, materialized, ComposeNodeKeys.setModifier);
            Modifier titleWidth = PaddingModifiers.width(companion, 180);
            // lineHeight is shared by the title bar and the 60-wide bar in each card header, so
            // both stay 20 high.
            float lineHeight = 20;
            BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.height(titleWidth, lineHeight),
                    ((ThemeColors) composer.consume(AppLocalSpacing.local)).secondary), 0L, 0L, composer, 0, 7), composer, 0);
            ContainerFunctions.spacer(composer, PaddingModifiers.height(companion, ((AppUiConfig) composer.consume(AppLocalShapes.local)).gap));
            // Replaceable group around the two-card loop, closed by endGroup(false) after it.
            composer.startReplaceableGroup(-1100862364);
            for (int index = 0; index < 2; index++) {
                // Built inside out: full width, 4 of top padding via paddingStartTop, clip with
                // the palette's surface value, then paddingSymmetric with 8 and 10 applied inside
                // the clipped area.
                Modifier cardModifier = ContainerFunctions.paddingSymmetric(c_2.s(ClickableModifiers.clip(ContainerFunctions.paddingStartTop(
                        PaddingModifiers.fillMaxWidth(companion, 1.0F), 0.0F, 4, 1), IconFactory.palette(composer).surface), 0L,
                        0L, composer, 0, 7), 8, 10);
                AlignmentProvider cardPolicy = BoxLayoutHelper.boxMeasurePolicy(Alignment.center, false);
                int cardHashCode = Long.hashCode(composer.currentCompositeKeyHash);
                CompositionLocalMap cardLocalMap = composer.currentCompositionLocalMap();
                Modifier cardMaterialized = ModifierFactory.materialize(composer, cardModifier);
                // Constructor and setters are read again on each pass from the same static
                // ComposeNodeKeys fields, so both cards are set up identically.
                ComposeFactory cardConstructor = ComposeNodeKeys.constructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(cardConstructor);
                } else {
                    composer.useNode();
                }
                NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
                ComposerKt.set(composer, cardPolicy, setMeasurePolicy);
                NodeSetter setLocals = ComposeNodeKeys.setResolvedCompositionLocals;
                ComposerKt.set(composer, cardLocalMap, setLocals);
                NodeSetter setKeyHash = ComposeNodeKeys.setCompositeKeyHash;
                ComposerKt.setInt(composer, cardHashCode, setKeyHash);
                NodeAction setLayoutDirection = ComposeNodeKeys.setLayoutDirection;
                ComposerKt.setAction(composer, setLayoutDirection);
                NodeSetter setModifier = ComposeNodeKeys.setModifier;
                ComposerKt.set(composer, cardMaterialized, setModifier);
                ColumnMeasurePolicy cardColumnPolicy = ColorScheme.columnMeasurePolicy(Arrangement.Top, centerVertical, composer, 0);
                int cardColumnHashCode = Long.hashCode(composer.currentCompositeKeyHash);
                CompositionLocalMap cardColumnLocalMap = composer.currentCompositionLocalMap();
                Modifier cardColumnMaterialized = ModifierFactory.materialize(composer, companion);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(cardConstructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.set(composer, cardColumnPolicy, setMeasurePolicy);
                ComposerKt.set(composer, cardColumnLocalMap, setLocals);
                ComposeUpdater.update(cardColumnHashCode, composer, setKeyHash, composer, setLayoutDirection);
                ComposerKt.set(composer, cardColumnMaterialized, setModifier);
                Modifier headerModifier = PaddingModifiers.fillMaxWidth(companion, 1.0F);
                // Header row with center arrangement, so the 60-wide bar and the badge row are
                // centered together across the card width.
                BoxLayoutState headerPolicy = ComposableScope.rememberBoxLayoutState(Arrangement.Center, Alignment.centerHorizontal, composer, 6);
                int headerHashCode = Long.hashCode(composer.currentCompositeKeyHash);
                CompositionLocalMap headerLocalMap = composer.currentCompositionLocalMap();
                Modifier headerMaterialized = ModifierFactory.materialize(composer, headerModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(cardConstructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.set(composer, headerPolicy, setMeasurePolicy);
                ComposerKt.set(composer, headerLocalMap, setLocals);
                ComposeUpdater.update(headerHashCode, composer, setKeyHash, composer, setLayoutDirection);
                ComposerKt.set(composer, headerMaterialized, setModifier);
                BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.height(PaddingModifiers.width(companion, 60), lineHeight),
                        IconFactory.palette(composer).secondary), 0L, 0L, composer, 0, 7), composer, 0);
                CenterAlignmentHorizontal startHorizontal = Alignment.startHorizontal;
                // Badge row: start arrangement, holding the 12 square, a tertiary-width spacer,
                // the 40 by 14 bar, another spacer and the 14 square.
                BoxLayoutState badgePolicy = ComposableScope.rememberBoxLayoutState(Arrangement.Start, startHorizontal, composer, 48);
                int badgeHashCode = Long.hashCode(composer.currentCompositeKeyHash);
                CompositionLocalMap badgeLocalMap = composer.currentCompositionLocalMap();
                Modifier badgeMaterialized = ModifierFactory.materialize(composer, companion);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(cardConstructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.set(composer, badgePolicy, setMeasurePolicy);
                ComposerKt.set(composer, badgeLocalMap, setLocals);
                ComposeUpdater.update(badgeHashCode, composer, setKeyHash, composer, setLayoutDirection);
                ComposerKt.set(composer, badgeMaterialized, setModifier);
                BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.size(companion, 12), IconFactory.palette(composer).primary),
                        0L, 0L, composer, 0, 7), composer, 0);
                ContainerFunctions.spacer(composer, PaddingModifiers.width(companion, IconFactory.uiConfig(composer).tertiary));
                Modifier badgeWidth = PaddingModifiers.width(companion, 40);
                // badgeHeight sets the badge bar's height, the size of the trailing square and the
                // height of the bar under the header, so all three change together.
                float badgeHeight = 14;
                BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.height(badgeWidth, badgeHeight),
                        IconFactory.palette(composer).secondary), 0L, 0L, composer, 0, 7), composer, 0);
                ContainerFunctions.spacer(composer, PaddingModifiers.width(companion, IconFactory.uiConfig(composer).tertiary));
                BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.size(companion, badgeHeight),
                        IconFactory.palette(composer).primary), 0L, 0L, composer, 0, 7), composer, 0);
                // Closes the badge row, then the header row; the card column stays open for the
                // bottom bar.
                composer.endGroup(true);
                composer.endGroup(true);
                // Bottom bar: spacedFillMaxWidth with uiConfig itemGap and 0.9, then height
                // badgeHeight (14), clipped with the palette's secondary value.
                BoxLayoutHelper.box(c_2.s(ClickableModifiers.clip(PaddingModifiers.height(StringResources.spacedFillMaxWidth(companion,
                        IconFactory.uiConfig(composer).itemGap, composer, companion, 0.9F), badgeHeight), IconFactory.palette(composer).secondary),
                        0L, 0L, composer, 0, 7), composer, 0);
                // Closes the card column and then the card box. Each pass must close all four
                // nodes it opened, or the second card would nest inside the first.
                composer.endGroup(true);
                composer.endGroup(true);
            }
            // Closes the replaceable loop group, then the outer column.
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // SwitchLambda gets changed and 2 for this method.
            scope.updateScope = new SwitchLambda(changed, 2);
        }
    }
}
