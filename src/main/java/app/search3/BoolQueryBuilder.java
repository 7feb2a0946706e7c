package app.search3;

import cw.JsonArrayBuilder;
import cw.JsonObjectBuilder;

import kotlin.Unit;

import j7.CollectionsUtil;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Nested bool-query builders selected by id. Each id either creates the next level with the same
 * inputs or fills a clause array from them.
 */
public final class BoolQueryBuilder implements Function1 {
    public final int $r8$classId;
    public final Object excludes;
    public final Map filters;
    public final MapperContext this$0; // MapperContext
    public final List includes;
    public final String query;

    /**
     * The two constructors differ only in argument order. Both store the same fields.
     */
    public BoolQueryBuilder(MapperContext context, List includes, List excludes, Map filters, String query, int classId) {
        this.$r8$classId = classId;
        this.this$0 = context;
        this.includes = includes;
        this.excludes = excludes;
        this.filters = filters;
        this.query = query;
    }

    public BoolQueryBuilder(List includes, List excludes, Map filters, String query, MapperContext context, int classId) {
        this.$r8$classId = classId;
        this.includes = includes;
        this.excludes = excludes;
        this.filters = filters;
        this.query = query;
        this.this$0 = context;
    }

    @Override
    public final Object invoke(Object arg) {
        switch ($r8$classId) {
            // Ids 0, 7, 8 and 9 share the same clause order. Ids 7 and 8 also append one term
            // clause each, from AggregationBuilder ids 15 and 14.
            case 0: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                MapperContext.addListingOptions(this.this$0, sourceBuilder, this.includes);
                MapperContext.addFilterGroups(this.this$0, sourceBuilder, (List)this.excludes);
                MapperContext.addRangeFilters(this.this$0, sourceBuilder, this.filters);
                MapperContext.addTextFilter(this.this$0, sourceBuilder, this.query);
                MapperContext.addSpecialFilters(this.this$0, sourceBuilder, (List)this.excludes);
                return Unit.INSTANCE;
            }
            case 1:
                CollectionsUtil.putObject((JsonObjectBuilder)arg, "bool", new BoolQueryBuilder(this.this$0, this.includes, (List)this.excludes, this.filters, this.query, 6));
                return Unit.INSTANCE;
            case 2:
                CollectionsUtil.putObject((JsonObjectBuilder)arg, "bool", new BoolQueryBuilder(this.this$0, this.includes, (List)this.excludes, this.filters, this.query, 5));
                return Unit.INSTANCE;
            case 3:
                CollectionsUtil.putObject((JsonObjectBuilder)arg, "bool", new BoolQueryBuilder(this.includes, (List)this.excludes, this.filters, this.query, this.this$0, 4));
                return Unit.INSTANCE;
            case 4: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                List includes = this.includes; Object excludes = this.excludes;
                Map filters = this.filters;
                String query = this.query;
                // "must" is written only when some input is present: non-empty includes, excludes
                // or filters, or a non-empty query. Includes may be null, but excludes and filters
                // must not be, or the isEmpty calls fail.
                if (includes != null && !includes.isEmpty() || !((Collection)excludes).isEmpty() || !filters.isEmpty() || !((query == null) || (query.length() == 0))) {
                    CollectionsUtil.putArray(jsonObjectBuilder, "must", new BoolQueryBuilder(this.this$0, includes, (List)excludes, filters, query, 0));
                }
                // "must_not" is always added, even when "must" is skipped, so the slug exclusions
                // from AggregationBuilder id 11 apply to every query built here.
                CollectionsUtil.putArray(jsonObjectBuilder, "must_not", new AggregationBuilder(11));
                return Unit.INSTANCE;
            }
            case 5:
                CollectionsUtil.putArray((JsonObjectBuilder)arg, "must", new BoolQueryBuilder(this.this$0, this.includes, (List)this.excludes, this.filters, this.query, 7));
                return Unit.INSTANCE;
            case 6:
                CollectionsUtil.putArray((JsonObjectBuilder)arg, "must", new BoolQueryBuilder(this.this$0, this.includes, (List)this.excludes, this.filters, this.query, 8));
                return Unit.INSTANCE;
            case 7: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                MapperContext.addListingOptions(this.this$0, sourceBuilder, this.includes);
                MapperContext.addFilterGroups(this.this$0, sourceBuilder, (List)this.excludes);
                MapperContext.addRangeFilters(this.this$0, sourceBuilder, this.filters);
                MapperContext.addTextFilter(this.this$0, sourceBuilder, this.query);
                MapperContext.addSpecialFilters(this.this$0, sourceBuilder, (List)this.excludes);
                CollectionsUtil.addClause(sourceBuilder, new AggregationBuilder(15));
                return Unit.INSTANCE;
            }
            case 8: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                MapperContext.addListingOptions(this.this$0, sourceBuilder, this.includes);
                MapperContext.addFilterGroups(this.this$0, sourceBuilder, (List)this.excludes);
                MapperContext.addRangeFilters(this.this$0, sourceBuilder, this.filters);
                MapperContext.addTextFilter(this.this$0, sourceBuilder, this.query);
                MapperContext.addSpecialFilters(this.this$0, sourceBuilder, (List)this.excludes);
                CollectionsUtil.addClause(sourceBuilder, new AggregationBuilder(14));
                return Unit.INSTANCE;
            }
            case 9: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                MapperContext.addListingOptions(this.this$0, sourceBuilder, this.includes);
                MapperContext.addFilterGroups(this.this$0, sourceBuilder, (List)this.excludes);
                MapperContext.addRangeFilters(this.this$0, sourceBuilder, this.filters);
                MapperContext.addTextFilter(this.this$0, sourceBuilder, this.query);
                MapperContext.addSpecialFilters(this.this$0, sourceBuilder, (List)this.excludes);
                return Unit.INSTANCE;
            }
            case 10:
                CollectionsUtil.putObject((JsonObjectBuilder)arg, "bool", new BoolQueryBuilder(this.includes, (List)this.excludes, this.filters, this.query, this.this$0, 11));
                return Unit.INSTANCE;
            // This is the same guard as id 4, but without the must_not block. With no input at
            // all, the bool object stays empty.
            default: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                List includes = this.includes; Object excludes = this.excludes;
                Map filters = this.filters;
                String query = this.query;
                if (includes != null && !includes.isEmpty() || !((Collection)excludes).isEmpty() || !filters.isEmpty() || !((query == null) || (query.length() == 0))) {
                    CollectionsUtil.putArray(jsonObjectBuilder, "must", new BoolQueryBuilder(this.this$0, includes, (List)excludes, filters, query, 9));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
