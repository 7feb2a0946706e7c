/*
 * Lays out a CircleIcon, a spacer sized from the theme's spacing, and a caller-supplied
 * composable, either stacked in one column or side by side in a row. The stacked flag picks the
 * branch: true emits a single column node holding all three, false emits a row node holding the
 * icon, the spacer and a nested column with the content. Each layout node is started, created or
 * reused, then given its policy, the current composition locals, the compound key hash and a
 * materialized modifier. Only after that is it filled with children and closed. The spacer's size
 * comes from the AppUiConfig provided through AppLocalShapes.LocalAppShapes above this call.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.Arrangement;
import layout.BoxLayoutState;
import layout.ComposableScope;
import layout.ContainerFunctions;
import layout.FillModifiers;
import layout.IndicationState;
import layout.MapperContext;
import node.ApplierHolder;
import androidx.compose.ui.graphics.Brush;
import node.ComposeFactory;
import node.ComposeNodeKeys;
import node.NodeInitializer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import app.theme.AppLocalShapes;
import app.theme.AppUiConfig;
import ui.Alignment;
import ui.Alignment2;
import ui.Alignment3;
import androidx.compose.ui.Modifier;
import ui.ModifierFactory;
import app.flow3.ComposeUpdater;

public final class ThemedContentLambda implements Function2 {
    /**
     * true selects the single-column layout, and false selects the row with a nested column.
     */
    public final boolean stacked;
    public final int iconId;
    public final long color;
    /**
     * Invoked with the composer and a mask of 6 as the last child of the innermost column.
     */
    public final ComposableLambda content;
    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // Low two bits equal to 2 with bit 0 clear allow skipping. Any other pattern runs the
        // layout.
        boolean shouldExecute = composer.shouldExecute((intValue & 3) != 2, intValue & 1);
        // The horizontal alignment for every column, shared by both branches.
        Alignment2 alignment2 = Alignment.horizontal;
        if (shouldExecute) {
            Modifier modifier = Modifier.Companion;
            boolean stacked = this.stacked;
            int iconId = this.iconId;
            long color = this.color;
            ComposableLambda contentFunction = this.content;
            if (stacked) {
                // Single column: icon value, spacer, then the content
                composer.startReplaceGroup(12983742);
                // Builds the column policy from Arrangement.column and the horizontal alignment.
                // It is written into the node after the node is created or reused.
                IndicationState columnState = MapperContext.rememberIndicationState(Arrangement.column, alignment2, composer, 48);
                // Folds the composer's long compound key hash to an int for the node's key-hash
                // slot.
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap localMap = composer.currentCompositionLocalScope();
                Modifier materialized = ModifierFactory.materialize(composer, modifier);
                ApplierHolder.Companion.getClass();
                ComposeFactory composeFactory = ComposeNodeKeys.factory;
                // startNode must come before createNode or useNode. Every node opened here is
                // closed by an endGroup(true) further down.
                composer.startNode();
                // While inserting, the node is built from the factory. On a later recomposition
                // the existing node is reused.
                if (composer.inserting) {
                    composer.createNode(composeFactory);
                } else {
                    composer.useNode();
                }
                Brush brush = ComposeNodeKeys.setPolicy;
                // The setters run in a fixed order: policy, locals, key hash, init, then modifier.
                // They write onto the node from the step just before, so they must stay after it.
                ComposerKt.set(composer, columnState, brush);
                Brush brush2 = ComposeNodeKeys.setLocals;
                ComposerKt.set(composer, localMap, brush2);
                Integer hashKey = Integer.valueOf(hashCode);
                Brush brush3 = ComposeNodeKeys.setKeyHash;
                ComposerKt.setInt(composer, hashKey, brush3);
                NodeInitializer initializer = ComposeNodeKeys.onInit;
                ComposerKt.init(composer, initializer);
                Brush brush5 = ComposeNodeKeys.setModifier;
                ComposerKt.set(composer, materialized, brush5);
                // Children follow the setters in order: icon, spacer, then content.
                ListingComponentsKt.CircleIcon(iconId, color, composer, 0);
                // The spacer's modifier uses the spacing value of the AppUiConfig consumed from
                // LocalAppShapes.
                ContainerFunctions.container(composer, FillModifiers.fill(modifier, ((AppUiConfig) composer.consume(AppLocalShapes.LocalAppShapes)).spacing));
                contentFunction.invoke(composer, 6);
                // endGroup(true) closes the column node, and endGroup(false) then closes the
                // replace group opened for this branch.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                // Row: icon value, spacer, then the content in a nested column
                composer.startReplaceGroup(13268353);
                // Row children are aligned with the vertical alignment.
                Alignment3 alignment3 = Alignment.vertical;
                BoxLayoutState rowState = ComposableScope.rememberBoxLayoutState(Arrangement.row, alignment3, composer, 48);
                int hashCode2 = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap localMap2 = composer.currentCompositionLocalScope();
                Modifier materialized2 = ModifierFactory.materialize(composer, modifier);
                ApplierHolder.Companion.getClass();
                ComposeFactory composeFactory2 = ComposeNodeKeys.factory;
                composer.startNode();
                // Same create-or-reuse choice as the column branch, applied to the row node.
                if (composer.inserting) {
                    composer.createNode(composeFactory2);
                } else {
                    composer.useNode();
                }
                Brush brush6 = ComposeNodeKeys.setPolicy;
                ComposerKt.set(composer, rowState, brush6);
                Brush brush7 = ComposeNodeKeys.setLocals;
                ComposerKt.set(composer, localMap2, brush7);
                Integer hashKey2 = Integer.valueOf(hashCode2);
                Brush brush8 = ComposeNodeKeys.setKeyHash;
                ComposerKt.setInt(composer, hashKey2, brush8);
                NodeInitializer initializer2 = ComposeNodeKeys.onInit;
                ComposerKt.init(composer, initializer2);
                Brush brush10 = ComposeNodeKeys.setModifier;
                ComposerKt.set(composer, materialized2, brush10);
                ListingComponentsKt.CircleIcon(iconId, color, composer, 0);
                // The row spacer uses fillSize instead of fill, with the same spacing value.
                ContainerFunctions.container(composer, FillModifiers.fillSize(modifier, ((AppUiConfig) composer.consume(AppLocalShapes.LocalAppShapes)).spacing));
                // The nested column is opened inside the row and reuses the factory and setter
                // keys fetched for the row.
                IndicationState columnState2 = MapperContext.rememberIndicationState(Arrangement.column, alignment2, composer, 48);
                int hashCode3 = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap localMap3 = composer.currentCompositionLocalScope();
                Modifier materialized3 = ModifierFactory.materialize(composer, modifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(composeFactory2);
                } else {
                    composer.useNode();
                }
                ComposerKt.set(composer, columnState2, brush6);
                ComposerKt.set(composer, localMap3, brush7);
                // Key hash and init are handed to ComposeUpdater.setNode here, instead of being
                // set one by one, between the locals and the modifier.
                ComposeUpdater.setNode(hashCode3, composer, brush8, composer, initializer2);
                ComposerKt.set(composer, materialized3, brush10);
                contentFunction.invoke(composer, 6);
                // Three closes in a row: the nested column node, the row node, then the branch's
                // replace group. Dropping or reordering one leaves the composer's group stack
                // unbalanced.
                composer.endGroup(true);
                composer.endGroup(true);
                composer.endGroup(false);
            }
        } else {
            // Skipping keeps the previously emitted layout.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ThemedContentLambda(final boolean stacked, final int iconId, final long color, final ComposableLambda content) {
        this.stacked = stacked;
        this.iconId = iconId;
        this.color = color;
        this.content = content;
    }
}
