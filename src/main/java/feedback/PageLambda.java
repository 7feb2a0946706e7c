/*
 * Turns one of three drawing calls into a two-argument function taking a Composer, and the
 * constructor used fixes kind. A Function1 selects drawPageSelector, a String selects
 * PageIndicator and a modifier selects StepProgress.
 */
package feedback;

import androidx.compose.runtime.Composer;

import app.functions.convert.t_2;

import indicator.PageIndicatorKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import progress.StepProgressKt;

import w1.p_2;

public final class PageLambda implements Function2 {
    public final int kind;
    public final int page;
    public final int size;
    public final Object arg;

    public PageLambda(int i10, int i102, int i11, p_2 modifier2) {
        this.kind = 2;
        this.page = i10;
        this.size = i102;
        this.arg = modifier2;
    }

    public PageLambda(int i10, int i11, String str, int i12) {
        this.kind = 1;
        this.arg = str;
        this.page = i10;
        this.size = i11;
    }

    public PageLambda(int i10, int i11, Function1 function1) {
        this.kind = 0;
        this.page = i10;
        this.size = i11;
        this.arg = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.arg;
                ((Number) obj2).intValue();
                // Only kind 0 ORs size with 1 before t_2.L, so 6 becomes 7 and 7 stays 7; the
                // other kinds pass size on unchanged as a separate argument.
                FeedbackComposables.drawPageSelector(this.page, function1, (Composer) obj, t_2.L(this.size | 1));
                return Unit.INSTANCE;
            case 1:
                String str = (String) this.arg;
                ((Number) obj2).intValue();
                PageIndicatorKt.PageIndicator(str, this.page, this.size, (Composer) obj, t_2.L(1));
                return Unit.INSTANCE;
            default:
                p_2 modifier2 = (p_2) this.arg;
                ((Number) obj2).intValue();
                StepProgressKt.StepProgress(this.page, this.size, modifier2, (Composer) obj, t_2.L(1));
                return Unit.INSTANCE;
        }
    }
}
