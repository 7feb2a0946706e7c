/*
 * Draws one element of a list or grid for a four-argument item callback, and kind chooses the
 * element type. Kind 0 draws a language entry, kind 1 a formatted number chip, and any other value
 * a new-car price card. Every branch reads the element at the given index from items and passes
 * label and onSelect along, so items must hold the type that kind expects and index must be in
 * bounds. Branches 1 and default keep their click handler as a value stored in the Composer and
 * build a new one only when the guard below is true.
 */
package app.callbacks;

import app.carsearch.FilterCallbackInvoker;
import app.home.ClickCallbackTask;
import app.ui.components2.SellerComponents;
import app.ui3.HomeScreenSectionsKt;
import app.util2.NumberFormats;

import fu.d0_2;

import home.data.model.LatestNewCarDomain;

import androidx.compose.runtime.Composer;

import java.util.List;

public final class ListItemContent implements uu.h_2 {
    /**
     * Set once at construction; every value other than 0 and 1 takes the car price branch.
     */
    public final int kind;
    public final List items;
    public final String label;
    public final uu.d_2 onSelect;

    /**
     * kind comes last in the argument order even though it is the first field.
     */
    public ListItemContent(List items, String label, uu.d_2 onSelect, int kind) {
        this.kind = kind;
        this.items = items;
        this.label = label;
        this.onSelect = onSelect;
    }

    @Override
    public final Object e(Object p1, Object p2, Object p3, Object p4) {
        switch (kind) {
            case 0: {
                f0.b_2 itemScope = (f0.b_2) p1;
                int index = ((Number) p2).intValue();
                Composer composer = (Composer) p3;
                int changed = ((Number) p4).intValue();
                // The caller's bits under mask 6 and mask 48 are only filled in here when they are
                // zero. For changed = 0 with both composer checks false, dirty becomes 2 | 16 =
                // 18.
                int dirty = (changed & 6) == 0 ? (composer.f(itemScope) ? 4 : 2) | changed : changed;
                if ((changed & 48) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                // Mask 147 covers bits 1, 2, 16 and 128, so the second argument is false only when
                // bits 2, 16 and 128 are set and bit 1 is clear, as with dirty 146. The S result
                // picks between drawing the item and calling composer.V().
                if (composer.S(dirty & 1, (dirty & 147) != 146)) {
                    Object item = items.get(index);
                    // Each b0 call with its key is matched by the p(false) after the item content,
                    // so the two calls must stay together.
                    composer.b0(-1098528909);
                    LanguageSearchKt.LanguageItem(label, item, onSelect, composer, 0);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return d0_2.a;
            }
            case 1: {
                g0.i_2 gridScope = (g0.i_2) p1;
                int index = ((Number) p2).intValue();
                Composer composer = (Composer) p3;
                int changed = ((Number) p4).intValue();
                int dirty = (changed & 6) == 0 ? (composer.f(gridScope) ? 4 : 2) | changed : changed;
                if ((changed & 48) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                if (composer.S(dirty & 1, (dirty & 147) != 146)) {
                    // items must hold Numbers here or the cast throws. The value is narrowed to
                    // int, so any fraction is dropped.
                    int number = ((Number) items.get(index)).intValue();
                    composer.b0(132077681);
                    String formatted = NumberFormats.formatNumber(number);
                    uu.d_2 callback = onSelect;
                    // Reuse the remembered click handler unless its inputs changed
                    boolean invalid = composer.f(callback) | composer.d(number);
                    Object remembered = composer.P();
                    // The handler is rebuilt when either input check reports a change or when the
                    // stored slot holds the i1.n_2.a marker, compared by reference. Because the
                    // line above uses | rather than ||, both composer checks run every time.
                    if (invalid || remembered == i1.n_2.a) {
                        // The new handler captures the current number and callback and is written
                        // back with m0, so later passes can reuse it.
                        remembered = new ClickCallbackTask(number, 1, callback);
                        composer.m0(remembered);
                    }
                    SellerComponents.TitledChip(formatted, label, false, (uu.a_2) remembered, null, composer, 0, 20);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return d0_2.a;
            }
            default: {
                f0.b_2 itemScope = (f0.b_2) p1;
                int index = ((Number) p2).intValue();
                Composer composer = (Composer) p3;
                int changed = ((Number) p4).intValue();
                int dirty = (changed & 6) == 0 ? (composer.f(itemScope) ? 4 : 2) | changed : changed;
                if ((changed & 48) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                if (composer.S(dirty & 1, (dirty & 147) != 146)) {
                    // items must hold LatestNewCarDomain values in this branch or the cast throws.
                    LatestNewCarDomain latestNewCarDomain = (LatestNewCarDomain) items.get(index);
                    composer.b0(1588973957);
                    uu.d_2 callback = onSelect;
                    // Reuse the remembered click handler unless its inputs changed
                    boolean invalid = composer.f(callback) | composer.h(latestNewCarDomain);
                    Object remembered = composer.P();
                    // Branch 1 passes its int to composer.d, while this branch passes the element
                    // object to composer.h.
                    if (invalid || remembered == i1.n_2.a) {
                        // The handler is built with the fixed value 10, the callback and the
                        // current element.
                        remembered = new FilterCallbackInvoker(10, callback, latestNewCarDomain);
                        composer.m0(remembered);
                    }
                    HomeScreenSectionsKt.CarPriceInfo(latestNewCarDomain, label, (uu.a_2) remembered, null, composer, 0);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return d0_2.a;
            }
        }
    }
}
