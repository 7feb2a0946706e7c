/*
 * Renders one tile of a lazy list. The list calls invoke with the item scope, the index, the
 * composer and a changed mask, and the AdImage at that index is looked up in the captured list.
 * Index 0 becomes a MediaItemTile. The last counted index becomes a MorePhotosTile when extra
 * photos remain. Every other index becomes a MediaPreview. Each tile is sized from itemSize and
 * gets the captured open and delete callbacks.
 */
package app.chart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import java.util.List;
import layout.FillModifiers;
import androidx.compose.foundation.lazy.LazyItemScope;
import qy.AdImage;
import qy.ChartCompanion;
import androidx.compose.runtime.Composer;
import ui.Modifier;
import ui.Modifier2;

public final class ChartItemsLambda implements Function4 {
    public final List items;
    public final float itemSize;
    public final Function0 onOpen;
    public final Function1 onSelect;
    public final Function1 onDelete;
    public final int itemCount;
    public final int extraCount;
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope item = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // If the caller has not already recorded whether the item scope changed, the composer is
        // asked: 4 marks it changed and 2 marks it the same.
        if ((changed & 6) == 0) {
            changed |= composer.changed(item) ? 4 : 2;
        }
        // The index is checked the same way in the next bit pair, where 32 means changed and 16
        // means the same.
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // The body may skip only when the masked bits equal 146, which is 128 + 16 + 2 with bit 0
        // clear. A changed scope (4), a changed index (32) or the force bit 0 makes it run.
        if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
            // index must lie inside items, since List.get throws otherwise.
            AdImage adImage = (AdImage) this.items.get(index);
            composer.startReplaceGroup(619899879);
            Modifier modifier = Modifier.EMPTY;
            float f = this.itemSize;
            // Each branch opens its own replace group with a distinct key, so the composer can
            // tell which tile kind was emitted here across recompositions.
            if (index == 0) {
                composer.startReplaceGroup(1959660147);
                Modifier2 filled = FillModifiers.fill(modifier, f);
                ChartCompanion chartCompanion = AdImage.Companion;
                ListingFormKt.MediaItemTile(filled, adImage, this.onOpen, this.onSelect, this.onDelete, composer, 70);
                composer.endGroup(false);
            } else if (index == this.itemCount - 1 && this.extraCount > 0) {
                // Last visible tile shows how many photos are left over
                composer.startReplaceGroup(1959674148);
                // Reached only when index equals itemCount - 1 and extraCount is above zero. With
                // itemCount 6 and extraCount 3, index 5 lands here. Index 0 always takes the first
                // branch, so with itemCount 1 the first tile stays a MediaItemTile.
                Modifier2 filled2 = FillModifiers.fill(modifier, f);
                ChartCompanion chartCompanion2 = AdImage.Companion;
                // This tile gets extraCount but no onSelect callback.
                ListingFormKt.MorePhotosTile(filled2, adImage, this.extraCount, this.onOpen, this.onDelete, composer, 70);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1959687476);
                Modifier2 filled3 = FillModifiers.fill(modifier, f);
                ChartCompanion chartCompanion3 = AdImage.Companion;
                ListingFormKt.MediaPreview(filled3, adImage, this.onOpen, this.onSelect, this.onDelete, composer, 70);
                composer.endGroup(false);
            }
            // Closes the outer replace group opened before the branch, after the branch has closed
            // its own inner group.
            composer.endGroup(false);
        } else {
            // Skipping leaves the previously emitted tile in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ChartItemsLambda(final List items, final float itemSize, final Function0 onOpen, final Function1 onSelect, final Function1 onDelete, final int itemCount, final int extraCount) {
        this.items = items;
        this.itemSize = itemSize;
        this.onOpen = onOpen;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.itemCount = itemCount;
        this.extraCount = extraCount;
    }
}
