/*
 * Wraps sixteen screen values and callbacks into a two-argument composable function that draws the
 * search filter screen. The constructor only stores its arguments. When invoked with a composer,
 * it hands every stored value, in the same order, to FilterComponentsKt.SearchFilters, so the
 * object holds no state beyond what it was built with.
 */
package app.carsearch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.listing.FilterConfigurations;
import app.result.Result;
import app.search.ListingUiState;

public final class ContentLayout implements Function2 {
    public final Function1 onBack;
    public final Result titleState;
    public final Result subtitleState;
    public final Function1 onOpen;
    public final Result priceState;
    public final Function1 onBuy;
    public final Function1 onCancel;
    public final Result badgeState;
    public final Result countState;
    public final FilterConfigurations config;
    public final Function0 onRetry;
    public final ListingUiState theme;
    public final String label;
    public final Function4 itemContent;
    public final Function4 footerContent;
    public final Function2 onSelect;

    /**
     * Each argument maps to the field of the same position, which is also the position
     * SearchFilters expects. Several parameters share a type (five Result states, four Function1
     * callbacks), so swapping two of them would still compile but route a value to the wrong slot
     * on screen.
     */
    public ContentLayout(Function1 function1, Result result, Result result2, Function1 function12, Result result3, Function1 function13, Function1 function14, Result result4, Result result5, FilterConfigurations filterConfigurations, Function0 function0, ListingUiState listingUiState, String str, Function4 function4, Function4 function42, Function2 function2, int i) {
        this.onBack = function1;
        this.titleState = result;
        this.subtitleState = result2;
        this.onOpen = function12;
        this.priceState = result3;
        this.onBuy = function13;
        this.onCancel = function14;
        this.badgeState = result4;
        this.countState = result5;
        this.config = filterConfigurations;
        this.onRetry = function0;
        this.theme = listingUiState;
        this.label = str;
        this.itemContent = function4;
        this.footerContent = function42;
        this.onSelect = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast without a check. A first argument that is not a Composer, or a
        // second that is not a Number, throws ClassCastException before anything is drawn. The
        // unboxed second value is not used afterwards.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The fixed flag value 1073741825 goes through updateChangedFlags before it is passed, in place of the
        // caller's bits.
        FilterComponentsKt.SearchFilters(this.onBack, this.titleState, this.subtitleState, this.onOpen, this.priceState, this.onBuy, this.onCancel, this.badgeState, this.countState, this.config, this.onRetry, this.theme, this.label, this.itemContent, this.footerContent, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(1073741825));
        // Returns Unit to satisfy the Function2 contract that Kotlin callers expect from a
        // composable lambda.
        return Unit.INSTANCE;
    }
}
