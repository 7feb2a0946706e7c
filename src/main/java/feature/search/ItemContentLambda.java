package feature.search;

import app.carsearch.ChipClickListener;

import app.home.ClickCallbackTask;
import app.home.EventDispatchAction;
import app.home.PayloadDispatchAction;

import app.util2.NumberFormats;

import com.brarotia.brarotia_egypt.R;

import app.ui.components2.ScreenComponents;
import app.ui.components2.SellerComponents;

import domain.make.Make;

import kotlin.Unit;

import groups.ButtonUtils;

import app.functions.convert.n_2;
import app.functions.convert.s_2;

import location.Location2;

import model.ModelWithMake;

import java.util.List;

/**
 * Lazy-list item content; kind chooses the item type: 0 feature rows, 1 integer chips, 2 makes, 3
 * locations, anything else model cards.
 */
public final class ItemContentLambda implements uu.h_2 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final List items;

    public ItemContentLambda(List list, kotlin.jvm.functions.Function1 onItemClick, int kind) {
        this.kind = kind;
        this.items = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        d0_2 unit = d0_2.a;
        switch (this.kind) {
            case 0: {
                g0.i_2 scope = (g0.i_2) obj;
                // index must lie within items, otherwise the get below throws.
                int index = ((Number) obj2).intValue();
                s_2 composer = (s_2) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty = changed;
                // Collects which inputs changed so the item can be skipped when nothing did
                if ((changed & 6) == 0) {
                    // Bits 1–3 describe scope: 4 means it changed and 2 means it did not; these
                    // are set only when the caller left them undetermined.
                    dirty = changed | (composer.f(scope) ? 4 : 2);
                }
                if ((changed & 48) == 0) {
                    // Bits 4–6 do the same for index: 32 means changed and 16 means unchanged.
                    dirty |= composer.d(index) ? 32 : 16;
                }
                // (dirty & 147) == 146 means both inputs are known to be unchanged, so the body is
                // skipped and the previous output reused.
                if (!composer.S(dirty & 1, (dirty & 147) != 146)) {
                    composer.V();
                } else {
                    FeatureListItem featureListItem = (FeatureListItem) this.items.get(index);
                    composer.b0(-1175041956);
                    if (featureListItem instanceof FeatureSection) {
                        composer.b0(-1839017803);
                        com.bumptech.glide.b_2.b((FeatureSection) featureListItem, null, composer, 0);
                        composer.p(false);
                    } else {
                        // Only FeatureSection and FeatureTile are expected here; any other type
                        // throws.
                        if (!(featureListItem instanceof FeatureTile)) {
                            throw ButtonUtils.unmatchedBranch(-1839019897, composer, false);
                        }
                        composer.b0(-1839015203);
                        com.bumptech.glide.b_2.c((FeatureTile) featureListItem, this.onItemClick, null, composer, 0);
                        composer.p(false);
                    }
                    composer.p(false);
                }
                return unit;
            }
            case 1: {
                g0.i_2 scope = (g0.i_2) obj;
                int index = ((Number) obj2).intValue();
                s_2 composer = (s_2) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty = changed;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.f(scope) ? 4 : 2);
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                if (!composer.S(dirty & 1, (dirty & 147) != 146)) {
                    composer.V();
                } else {
                    // Values are shown through formatInteger, so they appear without grouping,
                    // e.g. 2024 stays "2024".
                    int value = ((Number) this.items.get(index)).intValue();
                    composer.b0(-851817811);
                    String formatted = NumberFormats.formatInteger(Integer.valueOf(value));
                    String label = rx.b_2.X(R.string.cc, composer);
                    kotlin.jvm.functions.Function1 callback = this.onItemClick;
                    // Uses a bitwise or rather than a short-circuit one, so both values are always
                    // checked against the composer.
                    boolean invalid = composer.f(callback) | composer.d(value);
                    Object cached = composer.P();
                    // The click callback is rebuilt only when the callback or the value changes,
                    // or when nothing is cached yet.
                    if (invalid || cached == n_2.a) {
                        cached = new ClickCallbackTask(value, 0, callback);
                        composer.m0(cached);
                    }
                    SellerComponents.TitledChip(formatted, label, false, (kotlin.jvm.functions.Function0) cached, null, composer, 0, 20);
                    composer.p(false);
                }
                return unit;
            }
            case 2: {
                g0.i_2 scope = (g0.i_2) obj;
                int index = ((Number) obj2).intValue();
                s_2 composer = (s_2) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty = changed;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.f(scope) ? 4 : 2);
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                if (!composer.S(dirty & 1, (dirty & 147) != 146)) {
                    composer.V();
                } else {
                    Make make = (Make) this.items.get(index);
                    composer.b0(216379405);
                    kotlin.jvm.functions.Function1 callback = this.onItemClick;
                    boolean invalid = composer.f(callback) | composer.h(make);
                    Object cached = composer.P();
                    // The cached callback is recreated when the callback or the make changes.
                    if (invalid || cached == n_2.a) {
                        cached = new EventDispatchAction(callback, make, 0);
                        composer.m0(cached);
                    }
                    SellerComponents.BrandItem(make, (kotlin.jvm.functions.Function0) cached, false, null, composer, 0, 12);
                    composer.p(false);
                }
                return unit;
            }
            case 3: {
                g0.i_2 scope = (g0.i_2) obj;
                int index = ((Number) obj2).intValue();
                s_2 composer = (s_2) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty = changed;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.f(scope) ? 4 : 2);
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                if (!composer.S(dirty & 1, (dirty & 147) != 146)) {
                    composer.V();
                } else {
                    Location2 location2 = (Location2) this.items.get(index);
                    composer.b0(-890817500);
                    String str = location2.title;
                    Integer num = location2.imageRes;
                    kotlin.jvm.functions.Function1 callback = this.onItemClick;
                    boolean invalid = composer.f(callback) | composer.h(location2);
                    Object cached = composer.P();
                    // The cached callback is recreated when the callback or the location changes.
                    if (invalid || cached == n_2.a) {
                        cached = new PayloadDispatchAction(callback, location2, 0);
                        composer.m0(cached);
                    }
                    SellerComponents.CityItem(str, num, false, (kotlin.jvm.functions.Function0) cached, null, composer, 0, 20);
                    composer.p(false);
                }
                return unit;
            }
            default: {
                g0.i_2 scope = (g0.i_2) obj;
                int index = ((Number) obj2).intValue();
                s_2 composer = (s_2) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty = changed;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.f(scope) ? 4 : 2);
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                if (!composer.S(dirty & 1, (dirty & 147) != 146)) {
                    composer.V();
                } else {
                    ModelWithMake modelWithMake = (ModelWithMake) this.items.get(index);
                    composer.b0(1516578877);
                    kotlin.jvm.functions.Function1 callback = this.onItemClick;
                    boolean invalid = composer.f(callback) | composer.h(modelWithMake);
                    Object cached = composer.P();
                    // The cached callback is recreated when the callback or the model changes.
                    if (invalid || cached == n_2.a) {
                        cached = new ChipClickListener(8, callback, modelWithMake);
                        composer.m0(cached);
                    }
                    ScreenComponents.ModelCard(modelWithMake, (kotlin.jvm.functions.Function0) cached, false, null, composer, 0, 12);
                    composer.p(false);
                }
                return unit;
            }
        }
    }
}
