package app.search3;

import cw.JsonArrayBuilder;
import cw.JsonObjectBuilder;

import kotlin.Unit;

import j7.CollectionsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * One class serves three nested JSON builders, chosen by $r8$classId. Id 0 writes "bool", id 1
 * writes "must", and any other id fills the clause array. All three carry the same filter inputs
 * down the chain.
 */
public final class FilterFieldBuilder implements Function1 {
    public final int $r8$classId;
    public final MapperContext this$0;

    public final List this$include;
    public final ArrayList this$$exclude;
    public final Map this$filter;
    public final String this$q;

    public FilterFieldBuilder(MapperContext context, List include, ArrayList exclude, Map filter, String q, int classId) {
        this.$r8$classId = classId;
        this.this$0 = context;
        this.this$include = include;
        this.this$$exclude = exclude;
        this.this$filter = filter;
        this.this$q = q;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each level creates the next level with the same captured inputs and the next id, so the
        // result nests as bool then must then clauses.
        switch ($r8$classId) {
            case 0:
                CollectionsUtil.putObject((JsonObjectBuilder)arg, "bool", new FilterFieldBuilder(this.this$0, this.this$include, this.this$$exclude, this.this$filter, this.this$q, 1));
                return Unit.INSTANCE;
            case 1:
                CollectionsUtil.putArray((JsonObjectBuilder)arg, "must", new FilterFieldBuilder(this.this$0, this.this$include, this.this$$exclude, this.this$filter, this.this$q, 2));
                return Unit.INSTANCE;
            default:
                // The order of the clause calls fixes the order of the clauses in "must".
                // this$$exclude feeds both the group clauses and the special clauses.
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                MapperContext.addListingOptions(this.this$0, sourceBuilder, this.this$include);
                MapperContext.addFilterGroups(this.this$0, sourceBuilder, this.this$$exclude);
                MapperContext.addRangeFilters(this.this$0, sourceBuilder, this.this$filter);
                MapperContext.addTextFilter(this.this$0, sourceBuilder, this.this$q);
                MapperContext.addSpecialFilters(this.this$0, sourceBuilder, this.this$$exclude);
                return Unit.INSTANCE;
        }
    }
}
