/*
 * Wraps a single modifier and, on each invoke, calls one of twenty-five composables picked by
 * selector, passing that modifier and the Composer from the first argument, then returns Unit.
 * Values 0 through 23 each name one target, and every other value, negatives included, reaches
 * FeaturedShowrooms in the default branch. All targets get the same modifier instance. Their flags
 * come from updateChangedFlags, which receives 1 in most branches and 7 in three.
 */
package app.lambdas;

import androidx.compose.runtime.RecomposeScopeImplKt;
import focus.FocusHelper;

import app.ui.components2.ScreenComponents;

// Renders one of several composables that take only a modifier, chosen by selector.
public final class SwitchLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Modifier passed as the first argument to every target.
     */
    public final androidx.compose.ui.Modifier composer;
    /**
     * Taken from the constructor's third argument, so SwitchLambda(m, 5, 0) selects case 0,
     * DetailsLoadingSkeleton.
     */
    public final int selector;

    public SwitchLambda(androidx.compose.ui.Modifier modifier2, int i, int i2) {
        this.selector = i2;
        this.composer = modifier2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                // Each branch casts the first invoke argument to Composer itself, so a wrong type
                // throws a ClassCastException only once a branch runs.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ListingComposablesKt.DetailsLoadingSkeleton(this.composer, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ListingComposablesKt.PumpBadge(this.composer, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ListingComposablesKt.SaverBadge(this.composer, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                app.location.LocationScreensKt.LocationLoadingPlaceholder(this.composer, composer4, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                app.service.ui.ServiceDialogs.showMarkAsDoneDialog(this.composer, composer5, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                app.car.listing.ListingAdsUiKt.showLoadingPlaceholder(this.composer, composer6, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                // Passes 7 instead of 1 to updateChangedFlags, as cases 19 and 23 also do.
                app.maintenance.StatusIndicator.StatusBadge(this.composer, composer7, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 7:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                app.maintenance.StatusIndicator.StatusLabel(this.composer, composer8, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 8:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                app.maintenance.StatusIndicator.StatusPlaceholder(this.composer, composer9, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 9:
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj;
                app.home.HomeScreenKt.BrandHeader(this.composer, composer10, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 10:
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) obj;
                app.ui3.HomeScreenSectionsKt.CarImagesPair(this.composer, composer11, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 11:
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) obj;
                app.ui3.HomeScreenSectionsKt.AddCarButton(this.composer, composer12, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 12:
                androidx.compose.runtime.Composer composer13 = (androidx.compose.runtime.Composer) obj;
                app.ui3.HomeScreenSectionsKt.PromoBanner(this.composer, composer13, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 13:
                androidx.compose.runtime.Composer composer14 = (androidx.compose.runtime.Composer) obj;
                app.ui3.HomeScreenSectionsKt.MyAdsTabBar(this.composer, composer14, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 14:
                androidx.compose.runtime.Composer composer15 = (androidx.compose.runtime.Composer) obj;
                app.ui3.HomeScreenSectionsKt.CarCategoryRow(this.composer, composer15, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 15:
                androidx.compose.runtime.Composer composer16 = (androidx.compose.runtime.Composer) obj;
                // Case 5 calls a method with this same name in ListingAdsUiKt, so only the
                // selector tells the two placeholders apart.
                ad.ui.AdComponentsKt.showLoadingPlaceholder(this.composer, composer16, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 16:
                androidx.compose.runtime.Composer composer17 = (androidx.compose.runtime.Composer) obj;
                app.payments.PurchaseSectionsKt.BackgroundOverlay(this.composer, composer17, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 17:
                androidx.compose.runtime.Composer composer18 = (androidx.compose.runtime.Composer) obj;
                app.payments.PurchaseSectionsKt.BottomBar(this.composer, composer18, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 18:
                androidx.compose.runtime.Composer composer19 = (androidx.compose.runtime.Composer) obj;
                app.payments.SellScreensKt.freeLabel(this.composer, composer19, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 19:
                androidx.compose.runtime.Composer composer20 = (androidx.compose.runtime.Composer) obj;
                // Flags value 7 here, as in cases 6 and 23.
                app.chart.ListingFormKt.UploadPhotoAnimation(this.composer, composer20, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 20:
                androidx.compose.runtime.Composer composer21 = (androidx.compose.runtime.Composer) obj;
                FocusHelper.FocusPlaceholder(this.composer, composer21, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 21:
                androidx.compose.runtime.Composer composer22 = (androidx.compose.runtime.Composer) obj;
                app.screens2.PreviewSingletons.previewPanel(this.composer, composer22, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 22:
                androidx.compose.runtime.Composer composer23 = (androidx.compose.runtime.Composer) obj;
                // Cases 22 and 23 both go to ScreenComponents, with flags 1 and 7 respectively.
                ScreenComponents.loadingPlaceholder(this.composer, composer23, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 23:
                androidx.compose.runtime.Composer composer24 = (androidx.compose.runtime.Composer) obj;
                ScreenComponents.LoadingAnimation(this.composer, composer24, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            // Reached for selector 24 and above, or below 0; for example, selector 30 draws
            // FeaturedShowrooms rather than failing.
            default:
                androidx.compose.runtime.Composer composer25 = (androidx.compose.runtime.Composer) obj;
                app.search.ui.CarSearchComponents.FeaturedShowrooms(this.composer, composer25, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        // Every branch ends in a break, so the result is Unit whatever the selector.
        return kotlin.Unit.INSTANCE;
    }
}
