/*
 * Writes {"bool": {"must": [...]}} for a search query in three steps: id 0 opens "bool", id 1
 * opens "must", and any other id fills the array through SearchFilters' add methods. Each step
 * passes the include list, exclude list, filter map and query on, unchanged, to a new instance.
 */
package app.search3;

import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FilterFieldBuilder implements Function1<Object, Unit> {
    public final int $r8$classId;
    public final SearchFilters this$0;

    public final List this$include;
    /**
     * Read twice by the clause step, once for filter groups and once for special filters.
     */
    public final ArrayList this$$exclude;
    public final Map this$filter;
    public final String this$q;

    public FilterFieldBuilder(SearchFilters context, List include, ArrayList exclude, Map filter, String q, int classId) {
        this.$r8$classId = classId;
        this.this$0 = context;
        this.this$include = include;
        this.this$$exclude = exclude;
        this.this$filter = filter;
        this.this$q = q;
    }

    @Override
    public final Unit invoke(Object arg) {
        switch ($r8$classId) {
            case 0:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "bool", new FilterFieldBuilder(this.this$0, this.this$include, this.this$$exclude, this.this$filter, this.this$q, 1));
                return Unit.INSTANCE;
            case 1:
                // Unlike BoolQueryBuilder's ids 4 and 11, no emptiness test guards this step, so
                // "must" is written even when all four inputs are empty.
                JsonElementBuildersKt.putJsonArray((JsonObjectBuilder)arg, "must", new FilterFieldBuilder(this.this$0, this.this$include, this.this$$exclude, this.this$filter, this.this$q, 2));
                return Unit.INSTANCE;
            default:
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                this.this$0.addListingOptions(sourceBuilder, this.this$include);
                this.this$0.addFilterGroups(sourceBuilder, this.this$$exclude);
                this.this$0.addRangeFilters(sourceBuilder, this.this$filter);
                this.this$0.addTextFilter(sourceBuilder, this.this$q);
                this.this$0.addSpecialFilters(sourceBuilder, this.this$$exclude);
                return Unit.INSTANCE;
        }
    }
}
