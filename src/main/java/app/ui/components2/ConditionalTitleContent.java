/*
 * Builds a ScreenComponents.TitleBar from shared states: the text comes from labelState,
 * enabledState takes part in the icon choice, and a WebViewBackHandler over onClick, valueState
 * and enabledState becomes the click action. The states are read each time the content runs, so
 * the label and icon reflect their current values.
 */
package app.ui.components2;

import app.listing6.ListingIcons;
import app.search2.WebViewBackHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable title content: emits the title bar only when {@code showLabel} is set, and shows the
 * icon unless the item is selected while {@code enabledState} is false.
 */
public final class ConditionalTitleContent implements Function2 {
    public final boolean showLabel;
    public final boolean isSelected;
    public final i1.x0_2 enabledState;
    public final Function0 onClick;
    public final i1.x0_2 labelState;
    public final i1.x0_2 valueState;

    public ConditionalTitleContent(boolean showLabel, boolean isSelected, i1.x0_2 enabledState,
            Function0 onClick, i1.x0_2 labelState, i1.x0_2 valueState) {
        this.showLabel = showLabel;
        this.isSelected = isSelected;
        this.enabledState = enabledState;
        this.onClick = onClick;
        this.labelState = labelState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        i1.s_2 composer2 = (i1.s_2) composer;
        int i = ((Integer) flags).intValue();
        // When bits 0 and 1 of the changed value fail the S check, V is called and neither branch
        // runs.
        if (composer2.S(i & 1, (i & 3) != 2)) {
            if (showLabel) {
                composer2.b0(-906821789);
                String label = (String) labelState.getValue();
                // Despite its name, this is true exactly when the icon is left out: isSelected
                // true while enabledState holds false.
                boolean enabled = this.isSelected && !((Boolean) enabledState.getValue()).booleanValue();
                k2.f_2 icon = enabled ? null : ListingIcons.selectedIcon();
                // The click handler is rebuilt when enabledState or onClick reports a change.
                // valueState is not checked, so a new valueState object alone keeps the old
                // handler.
                boolean changed = composer2.f(enabledState) | composer2.f(onClick);
                Object rememberedValue = composer2.P();
                if (changed || rememberedValue == i1.n_2.a) {
                    rememberedValue = new WebViewBackHandler(onClick, valueState, enabledState, 1);
                    composer2.m0(rememberedValue);
                }
                ScreenComponents.TitleBar(null, icon, label, null, (Function0) rememberedValue, composer2, 0, 25);
                composer2.p(false);
            } else {
                composer2.b0(-909568048);
                composer2.p(false);
            }
        } else {
            composer2.V();
        }
        return Unit.INSTANCE;
    }
}
