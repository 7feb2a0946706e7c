/*
 * Composable content lambda that renders one of four section composables with three callbacks and
 * a modifier, chosen by variant. Variant 0 draws the contact support section from HomeScreenKt,
 * and variants 1 to 3 draw the personal, showrooms and car prices sections from MoreSections. Each
 * call passes ComposerFlags.updateFlags(1) as the first argument.
 */
package app.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import more.MoreSections;
import kotlin.Unit;
import ui.ComposerFlags;
import ui.UiComposer;

public final class ScreenContentComposable implements Function2 {
    public final Function0 first;
    public final Modifier state;
    public final Function0 second;
    public final Function0 third;
    public final int variant;

    /**
     * Fixes the variant to 0 whatever the last argument is. That int parameter is ignored, as is
     * the fifth parameter of the other constructor.
     */
    public ScreenContentComposable(Function0 first, Function0 second, Function0 third, Modifier state, int unused) {
        this.variant = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.state = state;
    }

    public ScreenContentComposable(Modifier state, Function0 first, Function0 second, Function0 third, int unused, int variant) {
        this.variant = variant;
        this.state = state;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer) object2).getClass();
        UiComposer composer = (UiComposer) object;
        switch (variant) {
            case 0: {
                HomeScreenKt.ContactSupportSection(ComposerFlags.updateFlags(1), composer, 
                    first, second, third, state);
                break;
            }
            case 1: {
                MoreSections.personalSection(ComposerFlags.updateFlags(1), composer, 
                    first, second, third, state);
                break;
            }
            case 2: {
                MoreSections.showroomsSection(ComposerFlags.updateFlags(1), composer, 
                    first, second, third, state);
                break;
            }
            // Any variant other than 0, 1 or 2 draws the car prices section.
            default: {
                MoreSections.carPricesSection(ComposerFlags.updateFlags(1), composer, 
                    first, second, third, state);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
