/*
 * Function2 that Compose can call with a composer to run TitledActionCard again with the captured
 * click handler, title, label, both modifiers and leading flag.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class TextComposableLambda implements Function2 {
    public final Function0 $onClick;
    public final String $title;
    public final int $label;
    public final Modifier $modifier;
    public final Modifier $textModifier;
    public final boolean $leading;
    public final int $$changed;
    public final int $$default;

    public TextComposableLambda(Function0 onClick, String title, int label, Modifier modifier, Modifier textModifier, boolean leading, int changed, int defaults) {
        this.$onClick = onClick;
        this.$title = title;
        this.$label = label;
        this.$modifier = modifier;
        this.$textModifier = textModifier;
        this.$leading = leading;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer passed in is the one the call runs in. The second argument must be an
        // Integer and is only type-checked.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The captured changed mask is ORed with 1 before updateChangedFlags, so bit 0 is always
        // set: a captured 6 becomes 7, and 7 stays 7. The defaults mask passes through unchanged.
        HomeScreenSectionsKt.TitledActionCard(this.$onClick, this.$title, this.$label, this.$modifier, this.$textModifier, this.$leading, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
