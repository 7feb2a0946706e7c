/*
 * Wraps a progress composable around a caption row built from `label` and `value`. Each branch
 * creates an `AdPlaceholderLambda`, remembers it as composable content under a fixed key, and
 * passes it to the progress composable along with the loading flag, progress, shape and both
 * colours. Variant 0 uses `AdComponentsKt.ProgressIndicator` with the "this ad lies here" row. Any
 * other variant uses `ListingFormKt.ProgressOverlay` with the "your price" row.
 */
package ad.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdaFactory;
import lambdas.ContentFunction;

import app.chart.ListingFormKt;

import androidx.compose.runtime.Composer;

import ui.Modifier;
import ui.Modifier2;
import ui.modifier.ModifierFactory;

public final class ButtonPreviewLambda implements Function2 {
    /**
     * 0 selects the indicator branch, and any other value selects the overlay branch.
     */
    public final int variant;
    public final boolean loading;
    public final float progress;
    public final BubbleShape shape;
    public final long color;
    public final long trackColor;
    public final String label;
    public final String value;

    public ButtonPreviewLambda(boolean z, float f, BubbleShape shape, long j, long j2, String str, String str2, int i) {
        this.variant = i;
        this.loading = z;
        this.progress = f;
        this.shape = shape;
        this.color = j;
        this.trackColor = j2;
        this.label = str;
        this.value = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                BubbleShape bubbleShape = (BubbleShape) this.shape;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // With flags whose low two bits are 2, the branch is skipped and the earlier
                // output is kept.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Modifier2 modifier = ModifierFactory.withLayer(Modifier.EMPTY, 1.0f);
                    // Variant 0 of `AdPlaceholderLambda` shows the `this_ad_lies_here` caption
                    // above "label value".
                    AdPlaceholderLambda placeholderLambda = new AdPlaceholderLambda(0, this.label, this.value);
                    // The key is a constant, so the remembered content stays tied to this call
                    // site across recompositions.
                    ContentFunction content = ComposableLambdaFactory.rememberLambda(1613699163, placeholderLambda, composer);
                    AdComponentsKt.ProgressIndicator(this.loading, this.progress, modifier, bubbleShape, this.color, this.trackColor, content, composer, 1573296);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                BubbleShape bubbleShape = (BubbleShape) this.shape;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Modifier2 modifier = ModifierFactory.withLayer(Modifier.EMPTY, 1.0f);
                    // Variant 6 has no case of its own in `AdPlaceholderLambda`, so it runs the
                    // default row with the `your_price` caption.
                    AdPlaceholderLambda placeholderLambda = new AdPlaceholderLambda(6, this.label, this.value);
                    ContentFunction content = ComposableLambdaFactory.rememberLambda(1457701495, placeholderLambda, composer);
                    ListingFormKt.ProgressOverlay(this.loading, this.progress, modifier, bubbleShape, this.color, this.trackColor, content, composer, 1573296);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

}
