/*
 * Packages the arguments for one call to TypeChecks.render as a two-argument function of a
 * Composer and an Integer. The constructor stores twenty-three values in final fields. Each invoke
 * replays them, in the same order, together with a change flag. No state is shared beyond the
 * captured references, so each call sees whatever those objects hold at that moment.
 */
package actions;

import app.listing6.TypeChecks;
import app.result.Result;
import androidx.compose.material3.SheetState;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.ArrayList;
import java.util.List;

/**
 * Field order mirrors the parameter order of TypeChecks.render. Several neighbours share a type
 * (Result, Function1, List), so a swap would still compile but hand render the wrong values.
 */
public final class ComposableContent implements kotlin.jvm.functions.Function2 {
    public final Result firstResult;
    public final Result secondResult;
    public final kotlin.jvm.functions.Function1 firstCallback;
    public final Result thirdResult;
    public final Result fourthResult;
    public final kotlin.jvm.functions.Function1 secondCallback;
    public final kotlin.jvm.functions.Function1 thirdCallback;
    public final ArrayList items;
    public final SheetState componentState;
    public final Result fifthResult;
    public final ContentParams params;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final Result sixthResult;
    public final Result seventhResult;
    public final kotlin.jvm.functions.Function1 fourthCallback;
    public final Result eighthResult;
    public final Result ninthResult;
    public final List firstList;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final kotlin.jvm.functions.Function1 fifthCallback;
    public final kotlin.jvm.functions.Function1 sixthCallback;
    public final List secondList;
    public final List thirdList;

    /**
     * Stores each argument by reference; items and the lists are held as given, not copied.
     */
    public ComposableContent(Result firstResult, Result secondResult, kotlin.jvm.functions.Function1 firstCallback, Result thirdResult, Result fourthResult,
            kotlin.jvm.functions.Function1 secondCallback, kotlin.jvm.functions.Function1 thirdCallback, ArrayList items, SheetState componentState, Result fifthResult, ContentParams params,
            kotlin.jvm.functions.Function0 firstAction, Result sixthResult, Result seventhResult, kotlin.jvm.functions.Function1 fourthCallback, Result eighthResult, Result ninthResult,
            List firstList, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function1 fifthCallback, kotlin.jvm.functions.Function1 sixthCallback, List secondList, List thirdList, int changed) {
        this.firstResult = firstResult;
        this.secondResult = secondResult;
        this.firstCallback = firstCallback;
        this.thirdResult = thirdResult;
        this.fourthResult = fourthResult;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.items = items;
        this.componentState = componentState;
        this.fifthResult = fifthResult;
        this.params = params;
        this.firstAction = firstAction;
        this.sixthResult = sixthResult;
        this.seventhResult = seventhResult;
        this.fourthCallback = fourthCallback;
        this.eighthResult = eighthResult;
        this.ninthResult = ninthResult;
        this.firstList = firstList;
        this.secondAction = secondAction;
        this.fifthCallback = fifthCallback;
        this.sixthCallback = sixthCallback;
        this.secondList = secondList;
        this.thirdList = thirdList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments arrive untyped through Function2, and the first must be the Composer. The
        // second is only checked to be a non-null Integer: the cast throws for another type, and
        // getClass throws a NullPointerException for null.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flag comes from a fixed constant passed through Compose's updateChangedFlags, not
        // from the second argument.
        int i = RecomposeScopeImplKt.updateChangedFlags(1769473);
        TypeChecks.render(this.firstResult, this.secondResult, this.firstCallback, this.thirdResult, this.fourthResult, this.secondCallback,
                this.thirdCallback, this.items, this.componentState, this.fifthResult, this.params, this.firstAction, this.sixthResult,
                this.seventhResult, this.fourthCallback, this.eighthResult, this.ninthResult, this.firstList, this.secondAction,
                this.fifthCallback, this.sixthCallback, this.secondList, this.thirdList, composer, i);
        // Returning Unit.INSTANCE lets Kotlin code treat this object as a function returning Unit.
        return Unit.INSTANCE;
    }
}
