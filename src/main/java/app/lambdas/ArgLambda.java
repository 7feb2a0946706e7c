/*
 * Holds the arguments of one of three composable calls and repeats that call each time it is
 * invoked with a Composer. The constructor used fixes kind: the String one draws ImageTagChip (0),
 * the DateDisplay one calls its render (1), and the Function0 one calls actionContent (2). The
 * Object fields change type by kind, and invoke casts them back. This works only because each
 * constructor stores the matching types.
 */
package app.lambdas;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.core2.ActionComponents;
import app.core2.ComponentStyle;
import app.core2.DateDisplay;
import app.core2.DateFormatCache;

import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.text.TextStyle;

public final class ArgLambda implements kotlin.jvm.functions.Function2 {
    /**
     * For kinds 0 and 2, the low bit is OR-ed in before updateChangedFlags. For kind 1 it is a
     * plain render argument, and a fixed constant serves as the flags.
     */
    public final int changed;
    public final Object composer;
    public final Object extra;
    public final int kind;
    public final Object option;
    public final Object source;
    /**
     * Passed as a long argument in every kind, at a different position in each call.
     */
    public final long value;

    public ArgLambda(String str, androidx.compose.ui.Modifier composer, long j, TextStyle extra, ComposableLambda contentFunction, int i) {
        this.kind = 0;
        this.source = str;
        this.composer = composer;
        this.value = j;
        this.extra = extra;
        this.option = contentFunction;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Example: changed 6 gives 6 | 1 = 7 before updateChangedFlags, while a value that
                // already has the low bit set stays the same.
                ListingComposablesKt.ImageTagChip((String) this.source, (androidx.compose.ui.Modifier) this.composer, this.value, (TextStyle) this.extra, (ComposableLambda) this.option, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((DateDisplay) this.source).render((Long) this.extra, this.changed, (DateFormatCache) this.option, (androidx.compose.ui.Modifier) this.composer, this.value, composer2, RecomposeScopeImplKt.updateChangedFlags(199681));
                break;
            default:
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.source;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ActionComponents.actionContent(function0, this.value, (ComponentStyle) this.composer, (controls.SliderValueUpdater) this.extra, (ComposableLambda) this.option, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    public ArgLambda(kotlin.jvm.functions.Function0 function0, long j, ComponentStyle componentStyle, controls.SliderValueUpdater sliderValueUpdater, ComposableLambda contentFunction, int i) {
        this.kind = 2;
        this.source = function0;
        this.value = j;
        this.composer = componentStyle;
        this.extra = sliderValueUpdater;
        this.option = contentFunction;
        this.changed = i;
    }

    public ArgLambda(DateDisplay dateDisplay, Long l, int i, DateFormatCache dateFormatCache, androidx.compose.ui.Modifier modifier2, long j, int i2) {
        this.kind = 1;
        this.source = dateDisplay;
        // Kind 1 keeps the Long in extra and the DateFormatCache in option, whereas kind 0 keeps a
        // TextStyle in extra.
        this.extra = l;
        this.changed = i;
        this.option = dateFormatCache;
        this.composer = modifier2;
        this.value = j;
    }
}
