/*
 * Composable content lambda that draws one home screen section from a Result source, a click
 * handler, a content callback and a modifier. Variant 0 draws cities, variant 1 draws brands, and
 * every other value draws models. The second argument is checked to be an Integer but not
 * otherwise used.
 */
package app.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import app.result.Result;
import kotlin.Unit;
import ui.ComposerFlags;
import ui.UiComposer;

public final class SourceClickComposable implements Function2 {
    public final int variant;
    public final Result source;
    public final Function1 onClick;
    public final Function0 content;
    public final Modifier state;

    public SourceClickComposable(Result source, Function1 onClick, Function0 content, Modifier state, int unused, int variant) {
        this.variant = variant;
        this.source = source;
        this.onClick = onClick;
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer) object2).getClass();
        UiComposer composer = (UiComposer) object;
        switch (variant) {
            case 0: {
                // The key passed last is computed fresh from ComposerFlags.updateFlags(1) on each
                // invocation.
                int key = ComposerFlags.updateFlags(1);
                HomeScreenKt.CitiesSection(source, onClick, content, state, composer, key);
                break;
            }
            case 1: {
                int key = ComposerFlags.updateFlags(1);
                HomeScreenKt.BrandsSection(source, onClick, content, state, composer, key);
                break;
            }
            // Variants other than 0 and 1, including negative ones, fall here.
            default: {
                int key = ComposerFlags.updateFlags(1);
                HomeScreenKt.ModelsSection(source, onClick, content, state, composer, key);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
