/*
 * A composable lambda that binds one subject object and an int, then renders according to kind.
 * The possible outputs are pager indicators, a location list, one item from a pager, grid or
 * pager-provider interval list, a maintenance status indicator, or a features section. For the
 * three list-backed kinds, number is an absolute item index. It is mapped to an interval entry and
 * an offset within that entry before the entry's content lambda runs. For the other kinds, number
 * is forwarded either as changed flags or as a plain argument. The subject must match the type its
 * kind casts to.
 */
package app.lambdas;

import layout.ListingGridItemModel;

import kotlin.Unit;

import lazy.SlotEntry;
import lazy.SlotOwner;

import androidx.compose.foundation.pager.PagerState;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.location.LocationScreensKt;

import grid.ItemScope;

import pages.PagerHolder;
import pages.PagerSlot;

import grid.ModelHolder;
import grid.ModelSlot;

import app.search2.ListingPagerScope;
import app.search2.PagerItemProvider;
import pager.PagerContent;

import app.maintenance.StatusIndicator;

import data.maintenance.MaintenanceService;

import app.compose.ListingComponentsKt;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ComposableDispatchD implements Function2 {
    public final int kind;
    public final Object subject;
    public final int number;

    /**
     * The argument order differs from the other constructors: the second int is dropped, kind
     * comes third and the subject comes last.
     */
    public ComposableDispatchD(int i, int i2, int i3, Object obj) {
        this.kind = i3;
        this.subject = obj;
        this.number = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                PagerState galleryState = (PagerState) this.subject;
                ((Integer) obj2).getClass();
                // The indicator count is fixed at 5 with the default Modifier; number is used only
                // to build the changed flags.
                ListingComposablesKt.PagerIndicators(galleryState, Modifier.Companion, 5, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                LocationScreensKt.LocationList((ListingGridItemModel) this.subject, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 2:
                PagerHolder pagerHolder = (PagerHolder) this.subject;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The item is skipped entirely when the composer reports unchanged inputs and does
                // not force execution.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // For example, if the entry found starts at 4 and number is 6, the renderer
                    // gets offset 2 together with the pager state.
                    int i = this.number;
                    // Look up the interval holding this index and pass the index relative to its start
                    SlotEntry findEntry = pagerHolder.content.intervals.findEntry(i);
                    ((PagerSlot) findEntry.value).renderer.invoke(pagerHolder.state, i - findEntry.start, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                ModelHolder modelHolder = (ModelHolder) this.subject;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // This uses the same interval lookup as case 2, but the content receives the
                // ItemScope singleton, a boxed offset and flags value 6.
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    int i2 = this.number;
                    SlotEntry findEntry2 = modelHolder.content.intervals.findEntry(i2);
                    ((ModelSlot) findEntry2.value).content.invoke(ItemScope.INSTANCE, Integer.valueOf(i2 - findEntry2.start), composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                PagerItemProvider pagerItemProvider = (PagerItemProvider) this.subject;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    int i3 = this.number;
                    // Entries come from the provider's itemProvider, and the content runs with the
                    // ListingPagerScope singleton and flags 0.
                    SlotEntry findEntry3 = pagerItemProvider.itemProvider.getEntries().findEntry(i3);
                    ((PagerContent) findEntry3.value).content.invoke(ListingPagerScope.INSTANCE, Integer.valueOf(i3 - findEntry3.start), composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                MaintenanceService maintenanceService = (MaintenanceService) this.subject;
                ((Integer) obj2).getClass();
                // Here number is a plain argument, and the flags are built from 1 alone.
                StatusIndicator.render(maintenanceService, this.number, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                List list = (List) this.subject;
                ((Integer) obj2).getClass();
                // number becomes the second argument of FeaturesSection, and the trailing 0 is
                // passed as-is.
                ListingComponentsKt.FeaturesSection(list, this.number, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
        }
    }

    /**
     * Only for kind 0, where number becomes the changed flags for PagerIndicators.
     */
    public ComposableDispatchD(PagerState galleryState, int i) {
        this.kind = 0;
        this.subject = galleryState;
        this.number = i;
    }

    /**
     * The caller supplies kind, and the subject must be the holder type that kind casts to
     * (PagerHolder for 2, ModelHolder for 3, PagerItemProvider for 4).
     */
    public ComposableDispatchD(SlotOwner slotOwner, int i, int i2) {
        this.kind = i2;
        this.subject = slotOwner;
        this.number = i;
    }

    /**
     * Only for kind 1, which renders LocationList from this model.
     */
    public ComposableDispatchD(ListingGridItemModel listingGridItemModel, int i) {
        this.kind = 1;
        this.subject = listingGridItemModel;
        this.number = i;
    }
}
