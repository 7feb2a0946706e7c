/*
 * Recomposition callback that calls one of four composables again with the arguments it captured.
 * invoke casts content to the type its kind expects, passes flag and a mask derived from changed,
 * and returns Done.INSTANCE. Kind 0 renders a Lambda2 through EventBus, kind 1 sell content, kind
 * 2 a title field for a String, and any other kind a screen section with a ModifierChain.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.runtime.internal.ComposableLambda;

import events.EventBus;

import app.chart.ListingFormKt;

import functions.Lambda2;

import outcome.Done;

import app.ui.components2.ScreenComponents;

import app.payments.SellScreensKt;

import ui.ModifierChain;

public final class ComposeLambdaFunction implements Lambda2 {
    public final int kind;
    public final Object content;
    public final boolean flag;
    public final int changed;

    /**
     * String form: kind is fixed at 2, so content is always the title text.
     */
    public ComposeLambdaFunction(int i10, String text, boolean z10) {
        this.kind = 2;
        this.content = text;
        this.flag = z10;
        this.changed = i10;
    }

    /**
     * General form: kind comes from i11 and must match the type of content, since invoke casts
     * content without checking.
     */
    public ComposeLambdaFunction(boolean z10, Object obj, int i10, int i11) {
        this.kind = i11;
        this.flag = z10;
        this.content = obj;
        this.changed = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Lambda2 function2 = (Lambda2) this.content;
                    Composer composer = (Composer) obj;
                    // Every branch sets bit 0 of changed before passing it through mergeFlags, so
                    // each call gets the same adjusted mask.
                    EventBus.render(ComposerKt.mergeFlags(this.changed | 1), composer, function2, this.flag);
                    break;
                }
            case 1:
                {
                    ComposableLambda contentFunction = (ComposableLambda) this.content;
                    Composer composer = (Composer) obj;
                    SellScreensKt.sellContent(ComposerKt.mergeFlags(this.changed | 1), composer, contentFunction, this.flag);
                    break;
                }
            case 2:
                {
                    String text = (String) this.content;
                    Composer composer = (Composer) obj;
                    int i = ComposerKt.mergeFlags(this.changed | 1);
                    ListingFormKt.titleField(text, this.flag, composer, i);
                    break;
                }
            default:
                {
                    ModifierChain modifier = (ModifierChain) this.content;
                    Composer composer = (Composer) obj;
                    int i = ComposerKt.mergeFlags(this.changed | 1);
                    ScreenComponents.section(this.flag, modifier, composer, i);
                    break;
                }
        }
        // Every kind returns the same Done.INSTANCE, so the caller gets one value whichever branch
        // ran.
        return Done.INSTANCE;
    }
}
