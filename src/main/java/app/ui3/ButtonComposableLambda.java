/*
 * Function2 that Compose can call with a composer to run PostCard again with the captured title,
 * icon, colours, enabled and visible flags, click handler and modifier. The changed mask it passes
 * down is built from a fixed constant.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ButtonComposableLambda implements Function2 {
    public final int $titleRes;
    public final Integer $iconRes;
    public final int $backgroundColor;
    public final int $contentColor;
    public final boolean $enabled;
    public final boolean $visible;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final int $default;

    public ButtonComposableLambda(int titleRes, Integer iconRes, int backgroundColor, int contentColor, boolean enabled, boolean visible, Function0 onClick, Modifier modifier, int changed, int defaults) {
        this.$titleRes = titleRes;
        this.$iconRes = iconRes;
        this.$backgroundColor = backgroundColor;
        this.$contentColor = contentColor;
        this.$enabled = enabled;
        this.$visible = visible;
        this.$onClick = onClick;
        this.$modifier = modifier;
        // The defaults mask is forwarded unchanged as PostCard's last argument.
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The fixed bit set 221185 goes through updateChangedFlags before PostCard receives it as
        // its changed mask.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(221185);
        HomeScreenSectionsKt.PostCard(this.$titleRes, this.$iconRes, this.$backgroundColor, this.$contentColor, this.$enabled, this.$visible, this.$onClick, this.$modifier, composer, updateChangedFlags, this.$default);
        // Returning Unit satisfies Function2's Object result type.
        return Unit.INSTANCE;
    }
}
