/*
 * Turns a page number into a flow of search results for a CarSearchViewModel, in one of two kinds
 * set by whichever constructor built it. Kind 0 copies the filters, widens the price bounds by ten
 * percent and uses FlowMapper mode 1. If there is no price entry, it instead returns a flow
 * holding one empty Success. Kind 1 keeps the filters as they are and uses mode 2. Both drop the
 * km and power entries before calling searchListings.
 */
package app.search;

import kotlinx.coroutines.flow.FlowKt;
import app.result.Success;
import app.search3.SearchFilters;
import app.search4.OptionModel;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class PriceFunction implements Function1 {

    public final int kind;
    public final CarSearchViewModel repository;
    /**
     * Filter map keyed by name. The price entry is read as a Pair of strings: kind 0 scales the
     * first down and the second up.
     */
    public final Map filters;
    public final List sortOrder;
    public final OptionModel scope;

    /**
     * Sets kind 1; the other constructor, which takes the map first, sets kind 0.
     */
    public PriceFunction(CarSearchViewModel viewModel, Map map, List list, OptionModel optionModel) {
        this.kind = 1;
        this.repository = viewModel;
        this.filters = map;
        this.sortOrder = list;
        this.scope = optionModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // obj is the page number; any Number is accepted and truncated by intValue.
                int i = ((Number) obj).intValue();
                Map map = this.filters;
                // Working on a copy leaves this.filters unchanged, so each page call starts from
                // the same bounds.
                LinkedHashMap filters = new LinkedHashMap(map);
                Pair pair = (Pair) map.get("price");
                // A present pair with both bounds blank matches no branch, and the copy keeps it
                // unchanged.
                if (pair != null) {
                    Object second = pair.getSecond();
                    Object first = pair.getFirst();
                    boolean isBlank = StringsKt.isBlank((CharSequence) first);
                    Double d = null;
                    // Widen the price range by 10% in each direction
                    if (!isBlank && !StringsKt.isBlank((CharSequence) second)) {
                        // With both bounds set, for example 20000 and 30000, the new pair is
                        // 18000.0 and 33000.0. String.valueOf of a Double adds the .0.
                        Long longOrNull = StringsKt.toLongOrNull((String) first);
                        // A bound that is not a whole number gives a null Long, and String.valueOf
                        // of that null Double yields the text null.
                        String s = String.valueOf(longOrNull != null ? Double.valueOf(longOrNull.longValue() * 0.9d) : null);
                        Long longOrNull2 = StringsKt.toLongOrNull((String) second);
                        String s1 = String.valueOf(longOrNull2 != null ? Double.valueOf(longOrNull2.longValue() * 1.1d) : d);
                        filters.put("price", new Pair(s, s1));
                    } else if (!StringsKt.isBlank((CharSequence) first)) {
                        // Only a lower bound: it is lowered by ten percent and the upper stays
                        // empty, so 5000 becomes 4500.0.
                        Long longOrNull3 = StringsKt.toLongOrNull((String) first);
                        String s2 = String.valueOf(longOrNull3 != null ? Double.valueOf(longOrNull3.longValue() * 0.9d) : d);
                        filters.put("price", new Pair(s2, ""));
                    } else if (!StringsKt.isBlank((CharSequence) second)) {
                        // Only an upper bound: it is raised by ten percent and the lower stays
                        // empty, so 30000 becomes 33000.0.
                        Long longOrNull4 = StringsKt.toLongOrNull((String) second);
                        String s3 = String.valueOf(longOrNull4 != null ? Double.valueOf(longOrNull4.longValue() * 1.1d) : d);
                        filters.put("price", new Pair("", s3));
                    }
                } else {
                    // With no price entry, no search is made at all: a single Success with an
                    // empty list is emitted.
                    return FlowKt.flowOf(new Success(CollectionsKt.emptyList()));
                }
                List emptyCollections = CollectionsKt.emptyList();
                CarSearchViewModel viewModel = this.repository;
                SearchFilters searchFilters = viewModel.getSearchService();
                Map linkedHashMap = new LinkedHashMap();
                for (Object obj2 : filters.entrySet()) {
                    // km and power are left out of the query; every other entry, price included,
                    // is kept.
                    if (!SetsKt.setOf(new String[]{"km", "power"}).contains(((Map.Entry) obj2).getKey())) {
                        linkedHashMap.put(((Map.Entry) obj2).getKey(), ((Map.Entry) obj2).getValue());
                    }
                }
                // Passes an empty list, null and the page, and wraps the search flow in FlowMapper
                // mode 1 with the same page.
                FlowMapper flowMapper = new FlowMapper(searchFilters.searchListings(emptyCollections, linkedHashMap, this.sortOrder, this.scope, null, i, viewModel.getTrackedListingIds()), viewModel, i, 1);
                return flowMapper;
            default:
                // Kind 1 does no widening and has no empty-result shortcut: a missing price entry
                // is simply absent from the query.
                int i2 = ((Number) obj).intValue();
                CarSearchViewModel viewModel2 = this.repository;
                SearchFilters searchFilters2 = viewModel2.getSearchService();
                Map filters2 = this.filters;
                Map linkedHashMap2 = new LinkedHashMap();
                for (Object obj3 : filters2.entrySet()) {
                    if (!SetsKt.setOf(new String[]{"km", "power"}).contains(((Map.Entry) obj3).getKey())) {
                        linkedHashMap2.put(((Map.Entry) obj3).getKey(), ((Map.Entry) obj3).getValue());
                    }
                }
                // The same search call as kind 0, but on the original filters and wrapped in
                // FlowMapper mode 2.
                FlowMapper flowMapper2 = new FlowMapper(searchFilters2.searchListings(CollectionsKt.emptyList(), linkedHashMap2, this.sortOrder, this.scope, null, i2, viewModel2.getTrackedListingIds()), viewModel2, i2, 2);
                return flowMapper2;
        }
    }

    /**
     * Sets kind 0, the price-widening path.
     */
    public PriceFunction(Map map, CarSearchViewModel viewModel, List list, OptionModel optionModel) {
        this.kind = 0;
        this.filters = map;
        this.repository = viewModel;
        this.sortOrder = list;
        this.scope = optionModel;
    }
}
