package app.rating;

import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar;

import kotlin.jvm.functions.Function0;

/**
 * Lambda that calls one of two callbacks
 * of {@link MoECustomRatingBar}
 */
public final class RatingBarAction implements Function0 {

    /**
     * The rating bar whose callback is called
     */
    public final MoECustomRatingBar bar;

    /**
     * The index passed to the callback
     */
    public final int index;

    /**
     * Selects the callback
     */
    public final int kind;

    /**
     * The index is fixed when the action is built, so each index needs its own instance.
     */
    public RatingBarAction(MoECustomRatingBar bar, int index, int kind) {
        this.kind = kind;
        this.bar = bar;
        this.index = index;
    }

    /**
     * Kind 0 calls b and every other kind calls c, both with the same bar and index captured at
     * construction.
     */
    @Override public final Object invoke() {
        int kind = this.kind;
        MoECustomRatingBar moECustomRatingBar = this.bar;
        int index = this.index;
        switch (kind) {
        case 0:
            return MoECustomRatingBar.b(moECustomRatingBar, index);
        default:
            return MoECustomRatingBar.c(moECustomRatingBar, index);
        }
    }
}
