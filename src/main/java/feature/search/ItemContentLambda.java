/*
 * Renders one lazy-grid cell from a list chosen by kind: feature sections and tiles, integers
 * shown as titled chips, Make brand items, Location2 city items, or ModelWithMake model cards.
 * Compose calls invoke with the item scope, the cell index, the composer and the caller's change
 * bits. Each branch first uses those bits to decide whether the cell can be skipped, then reads
 * items at the index and draws it inside its own replace group. Click handlers wrapping
 * onItemClick and the item are kept in the composer's remembered slot and rebuilt only when the
 * callback or the item changes.
 */
package feature.search;

import app.home.ClickCallbackTask;
import app.home.EventDispatchAction;
import app.home.PayloadDispatchAction;

import app.util2.NumberFormats;

import com.brarotia.brarotia_egypt.R;

import app.ui.components2.ScreenComponents;
import app.ui.components2.SellerComponents;

import domain.make.Make;

import kotlin.Unit;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import location.Location2;

import model.ModelWithMake;

import java.util.List;

public final class ItemContentLambda implements kotlin.jvm.functions.Function4 {
    /**
     * Picks the branch in invoke: 0, 1, 2 and 3 each expect their own item type and any other
     * value falls to the ModelWithMake branch, so items must hold the type kind expects or the
     * cast fails.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 onItemClick;
    /**
     * Read by index only; invoke never checks bounds, so an index past the end throws
     * IndexOutOfBoundsException.
     */
    public final List items;

    public ItemContentLambda(List list, kotlin.jvm.functions.Function1 onItemClick, int kind) {
        this.kind = kind;
        this.items = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                LazyGridItemScope scope = (LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty = changed;
                // Collects which inputs changed so the item can be skipped when nothing did
                if ((changed & 6) == 0) {
                    // When the caller left the scope bits under mask 6 clear, scope is compared
                    // now and 4 is recorded if it changed or 2 if not; scope is used for nothing
                    // else.
                    dirty = changed | (composer.changed(scope) ? 4 : 2);
                }
                if ((changed & 48) == 0) {
                    // Same for the index under mask 48: 32 if it changed, 16 if not, so changed 0
                    // with an unchanged index adds 16.
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                // The body runs unless the masked bits equal 146; scope unchanged (2) plus index
                // unchanged (16) plus a caller-set 128 gives 146 and the cell is skipped, while a
                // changed index (32) gives 162 and it runs.
                if (!composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    FeatureListItem featureListItem = (FeatureListItem) this.items.get(index);
                    // Each branch opens a replace group with its own fixed key, so sections and
                    // tiles occupy separate groups.
                    composer.startReplaceGroup(-1175041956);
                    if (featureListItem instanceof FeatureSection) {
                        composer.startReplaceGroup(-1839017803);
                        FeatureItemsKt.FeatureSectionTitle((FeatureSection) featureListItem, null, composer, 0, 2);
                        composer.endReplaceGroup();
                    } else {
                        // An item that is neither a FeatureSection nor a FeatureTile opens and
                        // closes an empty group, then throws NoWhenBranchMatchedException.
                        if (!(featureListItem instanceof FeatureTile)) {
                            composer.startReplaceGroup(-1839019897);
                            composer.endReplaceGroup();
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        composer.startReplaceGroup(-1839015203);
                        FeatureItemsKt.FeatureTileItem((FeatureTile) featureListItem, this.onItemClick, null, composer, 0, 4);
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                }
                return unit;
            }
            case 1: {
                LazyGridItemScope scope = (LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty = changed;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.changed(scope) ? 4 : 2);
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (!composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Items here must be Numbers; each value is truncated to int before use.
                    int value = ((Number) this.items.get(index)).intValue();
                    composer.startReplaceGroup(-851817811);
                    // Formatted without grouping, so 12345 shows as 12345, and used as the chip
                    // title with the cc string resource as its label.
                    String formatted = NumberFormats.formatInteger(Integer.valueOf(value));
                    String label = StringResources_androidKt.stringResource(R.string.cc, composer, 0);
                    kotlin.jvm.functions.Function1 callback = this.onItemClick;
                    // The non-short-circuit | makes both changed checks run on every pass; with ||
                    // the value check would be skipped whenever the callback changed.
                    boolean invalid = composer.changed(callback) | composer.changed(value);
                    Object cached = composer.rememberedValue();
                    // The click task is rebuilt when either input changed or the slot still holds
                    // the empty marker, as on first composition; otherwise the stored instance is
                    // reused.
                    if (invalid || cached == Composer.Companion.getEmpty()) {
                        cached = new ClickCallbackTask(value, 0, callback);
                        composer.updateRememberedValue(cached);
                    }
                    SellerComponents.TitledChip(formatted, label, false, (kotlin.jvm.functions.Function0) cached, null, composer, 0, 20);
                    composer.endReplaceGroup();
                }
                return unit;
            }
            case 2: {
                LazyGridItemScope scope = (LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty = changed;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.changed(scope) ? 4 : 2);
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (!composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    Make make = (Make) this.items.get(index);
                    composer.startReplaceGroup(216379405);
                    kotlin.jvm.functions.Function1 callback = this.onItemClick;
                    // changedInstance compares the Make by instance, so a different but equal Make
                    // still rebuilds the click action.
                    boolean invalid = composer.changed(callback) | composer.changedInstance(make);
                    Object cached = composer.rememberedValue();
                    if (invalid || cached == Composer.Companion.getEmpty()) {
                        cached = new EventDispatchAction(callback, make, 0);
                        composer.updateRememberedValue(cached);
                    }
                    SellerComponents.BrandItem(make, (kotlin.jvm.functions.Function0) cached, false, null, composer, 0, 12);
                    composer.endReplaceGroup();
                }
                return unit;
            }
            case 3: {
                LazyGridItemScope scope = (LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty = changed;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.changed(scope) ? 4 : 2);
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (!composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    Location2 location2 = (Location2) this.items.get(index);
                    composer.startReplaceGroup(-890817500);
                    String str = location2.getTitle();
                    Integer num = location2.getImageRes();
                    kotlin.jvm.functions.Function1 callback = this.onItemClick;
                    boolean invalid = composer.changed(callback) | composer.changedInstance(location2);
                    Object cached = composer.rememberedValue();
                    if (invalid || cached == Composer.Companion.getEmpty()) {
                        cached = new PayloadDispatchAction(callback, location2, 0);
                        composer.updateRememberedValue(cached);
                    }
                    // The city item gets the location's title, its Integer image resource and the
                    // remembered click action.
                    SellerComponents.CityItem(str, num, false, (kotlin.jvm.functions.Function0) cached, null, composer, 0, 20);
                    composer.endReplaceGroup();
                }
                return unit;
            }
            default: {
                LazyGridItemScope scope = (LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty = changed;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.changed(scope) ? 4 : 2);
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (!composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Any kind other than 0 to 3 lands here, so items must hold ModelWithMake
                    // values.
                    ModelWithMake modelWithMake = (ModelWithMake) this.items.get(index);
                    composer.startReplaceGroup(1516578877);
                    kotlin.jvm.functions.Function1 callback = this.onItemClick;
                    boolean invalid = composer.changed(callback) | composer.changedInstance(modelWithMake);
                    Object cached = composer.rememberedValue();
                    if (invalid || cached == Composer.Companion.getEmpty()) {
                        // Clicking the card passes this modelWithMake to onItemClick; the lambda
                        // captures both callback and item, which is why both are checked before
                        // the stored one is reused.
                        cached = (kotlin.jvm.functions.Function0) () -> {
                            callback.invoke(modelWithMake);
                            return Unit.INSTANCE;
                        };
                        composer.updateRememberedValue(cached);
                    }
                    ScreenComponents.ModelCard(modelWithMake, (kotlin.jvm.functions.Function0) cached, false, null, composer, 0, 12);
                    composer.endReplaceGroup();
                }
                return unit;
            }
        }
    }
}
