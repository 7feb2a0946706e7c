/*
 * Composable lambda that draws the search header from its captured modifier holder, spacing,
 * content callback, theme and enabled flag. It skips the group when shouldRender is false.
 */
package app.home;

import app.core.StateAccessorAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.core2.ViewStateHolder;
import ui.UiComposer;

public final class ThemedSpacingComposable implements Function2 {
    public final ViewStateHolder modifier;
    public final float spacing;
    public final Function0 content;
    public final StateAccessorAction theme;
    public final boolean enabled;

    public ThemedSpacingComposable(ViewStateHolder modifier, float spacing, Function0 content, StateAccessorAction theme, boolean enabled) {
        this.modifier = modifier;
        this.spacing = spacing;
        this.content = content;
        this.theme = theme;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        UiComposer composer = (UiComposer) object;
        int intValue = (Integer) object2;
        // The low two bits of the int argument decide the second argument: a value of 2 makes it
        // false, while 0, 1 or 3 make it true. Bit 0 is passed on separately. A null argument
        // throws while unboxing.
        if (composer.shouldRender(intValue & 1, (intValue & 3) != 2)) {
            // The fourth argument is null and the last is the constant 48.
            HomeScreenKt.SearchHeader(modifier, spacing, content, null, theme, enabled, composer, 48);
        } else {
            composer.skipGroup();
        }
        return Unit.INSTANCE;
    }
}
