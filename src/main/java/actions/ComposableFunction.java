/*
 * Holds the fifteen values for one ListingContent.render call, plus two flag words, and replays
 * that call when invoked with a Composer. invoke derives both flags from the stored changed and
 * defaults. It then passes them to render along with the captured references, in constructor
 * order.
 */
package actions;

import app.listing6.ListingContent;
import app.result.Result;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;

public final class ComposableFunction implements kotlin.jvm.functions.Function2 {
    public final Result firstResult;
    public final Result secondResult;
    public final kotlin.jvm.functions.Function1 firstCallback;
    public final Result thirdResult;
    public final kotlin.jvm.functions.Function1 secondCallback;
    public final SheetState componentState;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final Result fourthResult;
    public final Result fifthResult;
    public final Result sixthResult;
    public final Result seventhResult;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final kotlin.jvm.functions.Function1 thirdCallback;
    public final kotlin.jvm.functions.Function1 fourthCallback;
    public final List list;
    /**
     * changed and defaults are raw bit words stored as given; invoke is where they get adjusted.
     */
    public final int changed;
    public final int defaults;

    public ComposableFunction(Result firstResult, Result secondResult, kotlin.jvm.functions.Function1 firstCallback, Result thirdResult, kotlin.jvm.functions.Function1 secondCallback,
            SheetState componentState, kotlin.jvm.functions.Function0 firstAction, Result fourthResult, Result fifthResult, Result sixthResult, Result seventhResult,
            kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function1 thirdCallback, kotlin.jvm.functions.Function1 fourthCallback, List list, int changed, int defaults) {
        this.firstResult = firstResult;
        this.secondResult = secondResult;
        this.firstCallback = firstCallback;
        this.thirdResult = thirdResult;
        this.secondCallback = secondCallback;
        this.componentState = componentState;
        this.firstAction = firstAction;
        this.fourthResult = fourthResult;
        this.fifthResult = fifthResult;
        this.sixthResult = sixthResult;
        this.seventhResult = seventhResult;
        this.secondAction = secondAction;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.list = list;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer argument is used. The Integer is cast and null-checked, but its value
        // is ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing in 1 sets the lowest bit before the update. For example, a stored changed of 6
        // goes in as 7, and 7 stays 7.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // defaults goes through the same update without the extra bit, and render takes it as its
        // last argument.
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.defaults);
        ListingContent.render(this.firstResult, this.secondResult, this.firstCallback, this.thirdResult, this.secondCallback,
                this.componentState, this.firstAction, this.fourthResult, this.fifthResult, this.sixthResult, this.seventhResult,
                this.secondAction, this.thirdCallback, this.fourthCallback, this.list, composer, i, i2);
        // Unit.INSTANCE satisfies the Object return of Function2 for Kotlin callers.
        return Unit.INSTANCE;
    }
}
