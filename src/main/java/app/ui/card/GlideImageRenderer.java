/*
 * Captures the arguments of a ReorderableGrid call so that Compose can call it again with a new
 * Composer. invoke ignores its Integer argument and passes the stored list, modifier, height, two
 * float values, padding and both content functions in their original order.
 */
package app.ui.card;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class GlideImageRenderer implements Function2 {
    public final Function2 $content;
    public final int $height;
    public final float $mainAxisAlignment;
    public final float $spacing;
    public final PaddingValues $modifier;
    public final List $options;
    public final Modifier $inspectable;
    public final Function3 $label;

    /**
     * The field names do not match their roles: $label holds the Function3 content and $modifier
     * holds the PaddingValues, as the ReorderableGrid argument order shows.
     */
    public GlideImageRenderer(List opt0, Modifier modifier2, int height, float mainAxisAlignment, float spacing, PaddingValues modifierValue, Function3 contentFunction, Function2 function2, int changed) {
        this.$options = opt0;
        this.$inspectable = modifier2;
        this.$height = height;
        this.$mainAxisAlignment = mainAxisAlignment;
        this.$spacing = spacing;
        this.$modifier = modifierValue;
        this.$label = contentFunction;
        this.$content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // The flags for the repeated call come from updateChangedFlags applied to the fixed value
        // 1572865.
        ReorderableGridKt.ReorderableGrid(this.$options, this.$inspectable, this.$height, this.$mainAxisAlignment, this.$spacing, this.$modifier, this.$label, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(1572865));
        return Unit.INSTANCE;
    }
}
