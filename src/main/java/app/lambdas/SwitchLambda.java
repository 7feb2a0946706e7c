package app.lambdas;

import focus.FocusHelper;

import app.ui.components2.ScreenComponents;

// Renders one of several composables that take only a modifier, chosen by selector.
public final class SwitchLambda implements functions.Function2 {
    public final ui.Modifier2 composer;
    public final int selector;

    /**
     * The second int argument is ignored; only the modifier and the selector are kept.
     */
    public SwitchLambda(ui.Modifier2 modifier2, int i, int i2) {
        this.selector = i2;
        this.composer = modifier2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each selector maps to one composable; any value outside 0 to 23 falls to the default
        // branch, so a new case must be added before default to avoid silently rendering
        // FeaturedShowrooms.
        switch (this.selector) {
            // The first invoke argument must be the Composer; the second, the changed bitmask, is
            // ignored and a fixed flag value is passed on instead.
            case 0:
                app.functions.convert.Composer composer = (app.functions.convert.Composer) obj;
                // updateChangedFlags(1) forces the lowest bit on, so the callee treats this as a
                // forced recomposition of its single modifier parameter.
                ListingComposablesKt.DetailsLoadingSkeleton(this.composer, composer, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 1:
                app.functions.convert.Composer composer2 = (app.functions.convert.Composer) obj;
                ListingComposablesKt.PumpBadge(this.composer, composer2, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 2:
                app.functions.convert.Composer composer3 = (app.functions.convert.Composer) obj;
                ListingComposablesKt.SaverBadge(this.composer, composer3, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 3:
                app.functions.convert.Composer composer4 = (app.functions.convert.Composer) obj;
                app.location.LocationScreensKt.LocationLoadingPlaceholder(this.composer, composer4, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 4:
                app.functions.convert.Composer composer5 = (app.functions.convert.Composer) obj;
                app.service.ui.ServiceDialogs.showMarkAsDoneDialog(this.composer, composer5, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 5:
                app.functions.convert.Composer composer6 = (app.functions.convert.Composer) obj;
                app.car.listing.ListingAdsUiKt.showLoadingPlaceholder(this.composer, composer6, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 6:
                app.functions.convert.Composer composer7 = (app.functions.convert.Composer) obj;
                // StatusBadge gets 7 rather than 1, so its low three flag bits are set instead of
                // only the first.
                app.maintenance.StatusIndicator.StatusBadge(this.composer, composer7, app.functions.convert.ComposerKt.updateChangedFlags(7));
                break;
            case 7:
                app.functions.convert.Composer composer8 = (app.functions.convert.Composer) obj;
                app.maintenance.StatusIndicator.StatusLabel(this.composer, composer8, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 8:
                app.functions.convert.Composer composer9 = (app.functions.convert.Composer) obj;
                app.maintenance.StatusIndicator.StatusPlaceholder(this.composer, composer9, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 9:
                app.functions.convert.Composer composer10 = (app.functions.convert.Composer) obj;
                app.home.HomeScreenKt.BrandHeader(this.composer, composer10, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 10:
                app.functions.convert.Composer composer11 = (app.functions.convert.Composer) obj;
                app.ui3.HomeScreenSectionsKt.CarImagesPair(this.composer, composer11, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 11:
                app.functions.convert.Composer composer12 = (app.functions.convert.Composer) obj;
                app.ui3.HomeScreenSectionsKt.AddCarButton(this.composer, composer12, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 12:
                app.functions.convert.Composer composer13 = (app.functions.convert.Composer) obj;
                app.ui3.HomeScreenSectionsKt.PromoBanner(this.composer, composer13, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 13:
                app.functions.convert.Composer composer14 = (app.functions.convert.Composer) obj;
                app.ui3.HomeScreenSectionsKt.MyAdsTabBar(this.composer, composer14, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 14:
                app.functions.convert.Composer composer15 = (app.functions.convert.Composer) obj;
                app.ui3.HomeScreenSectionsKt.CarCategoryRow(this.composer, composer15, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 15:
                app.functions.convert.Composer composer16 = (app.functions.convert.Composer) obj;
                ad.ui.AdComponentsKt.showLoadingPlaceholder(this.composer, composer16, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 16:
                app.functions.convert.Composer composer17 = (app.functions.convert.Composer) obj;
                app.payments.PurchaseSectionsKt.BackgroundOverlay(this.composer, composer17, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 17:
                app.functions.convert.Composer composer18 = (app.functions.convert.Composer) obj;
                app.payments.PurchaseSectionsKt.BottomBar(this.composer, composer18, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 18:
                app.functions.convert.Composer composer19 = (app.functions.convert.Composer) obj;
                app.payments.SellScreensKt.freeLabel(this.composer, composer19, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 19:
                app.functions.convert.Composer composer20 = (app.functions.convert.Composer) obj;
                // UploadPhotoAnimation also receives 7, matching StatusBadge and LoadingAnimation;
                // keep the value if the callee's parameter shape is unchanged.
                app.chart.ListingFormKt.UploadPhotoAnimation(this.composer, composer20, app.functions.convert.ComposerKt.updateChangedFlags(7));
                break;
            case 20:
                app.functions.convert.Composer composer21 = (app.functions.convert.Composer) obj;
                FocusHelper.FocusPlaceholder(this.composer, composer21, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 21:
                app.functions.convert.Composer composer22 = (app.functions.convert.Composer) obj;
                app.screens2.PreviewSingletons.previewPanel(this.composer, composer22, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 22:
                app.functions.convert.Composer composer23 = (app.functions.convert.Composer) obj;
                ScreenComponents.loadingPlaceholder(this.composer, composer23, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
            case 23:
                app.functions.convert.Composer composer24 = (app.functions.convert.Composer) obj;
                ScreenComponents.LoadingAnimation(this.composer, composer24, app.functions.convert.ComposerKt.updateChangedFlags(7));
                break;
            // Selector 24 and any larger or negative value all land here.
            default:
                app.functions.convert.Composer composer25 = (app.functions.convert.Composer) obj;
                app.search.ui.CarSearchComponents.FeaturedShowrooms(this.composer, composer25, app.functions.convert.ComposerKt.updateChangedFlags(1));
                break;
        }
        // Every branch returns Unit, so callers see no result whatever composable ran.
        return base.Unit.INSTANCE;
    }
}
