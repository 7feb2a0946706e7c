/*
 * Builds the "bool" part of a search query from four inputs: an include list, an exclude list, a
 * map of range filters and a text query. The id picks a step in a chain: ids 1, 2, 3 and 10 open a
 * "bool" object, and ids 4, 5, 6 and 11 fill it. Ids 0, 7, 8 and 9 write the "must" clauses by
 * calling SearchFilters' add methods on one array builder. Each step passes the four inputs and
 * the SearchFilters on, unchanged, to a new instance for the next step.
 */
package app.search3;

import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

import kotlin.Unit;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class BoolQueryBuilder implements Function1<Object, Unit> {
    /**
     * The chains run 1 to 6 to 8, 2 to 5 to 7, 3 to 4 to 0, and 10 to 11 to 9; id 11 and any other
     * unlisted id take the default branch.
     */
    public final int $r8$classId;
    /**
     * Typed Object but cast to List or Collection on every use, so it must hold a List.
     */
    public final Object excludes;
    public final Map filters;
    public final SearchFilters this$0;
    public final List includes;
    public final String query;

    public BoolQueryBuilder(SearchFilters context, List includes, List excludes, Map filters, String query, int classId) {
        this.$r8$classId = classId;
        this.this$0 = context;
        this.includes = includes;
        this.excludes = excludes;
        this.filters = filters;
        this.query = query;
    }

    /**
     * Sets the same fields as the other constructor, with the SearchFilters argument moved last;
     * ids 3 and 10 use this form.
     */
    public BoolQueryBuilder(List includes, List excludes, Map filters, String query, SearchFilters context, int classId) {
        this.$r8$classId = classId;
        this.includes = includes;
        this.excludes = excludes;
        this.filters = filters;
        this.query = query;
        this.this$0 = context;
    }

    @Override
    public final Unit invoke(Object arg) {
        switch ($r8$classId) {
            // Ids 0, 7, 8 and 9 share the same clause order. Ids 7 and 8 also append one term
            // clause each on the listing's products: signature-listing and turbo.
            case 0: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                // Both the filter-group and the special-filter calls read the same excludes list,
                // and all five calls receive the same array builder one after another.
                this.this$0.addListingOptions(sourceBuilder, this.includes);
                this.this$0.addFilterGroups(sourceBuilder, (List)this.excludes);
                this.this$0.addRangeFilters(sourceBuilder, this.filters);
                this.this$0.addTextFilter(sourceBuilder, this.query);
                this.this$0.addSpecialFilters(sourceBuilder, (List)this.excludes);
                return Unit.INSTANCE;
            }
            case 1:
                // Id 1 leads through ids 6 and 8 to clauses ending with the turbo term; id 2 leads
                // through ids 5 and 7 to clauses ending with the signature-listing term.
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "bool", new BoolQueryBuilder(this.this$0, this.includes, (List)this.excludes, this.filters, this.query, 6));
                return Unit.INSTANCE;
            case 2:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "bool", new BoolQueryBuilder(this.this$0, this.includes, (List)this.excludes, this.filters, this.query, 5));
                return Unit.INSTANCE;
            case 3:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "bool", new BoolQueryBuilder(this.includes, (List)this.excludes, this.filters, this.query, this.this$0, 4));
                return Unit.INSTANCE;
            case 4: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                List includes = this.includes; Object excludes = this.excludes;
                Map filters = this.filters;
                String query = this.query;
                // Precondition: excludes and filters must be non-null, because only includes is
                // null-checked, and a null or empty query counts as absent. Example: empty
                // includes, excludes and filters with query "" skip "must".
                if (includes != null && !includes.isEmpty() || !((Collection)excludes).isEmpty() || !filters.isEmpty() || !((query == null) || (query.length() == 0))) {
                    JsonElementBuildersKt.putJsonArray(jsonObjectBuilder, "must", new BoolQueryBuilder(this.this$0, includes, (List)excludes, filters, query, 0));
                }
                // "must_not" is always added, even when "must" is skipped, so the turbo and
                // signature-listing exclusions apply to every query built here.
                JsonElementBuildersKt.putJsonArray(jsonObjectBuilder, "must_not", clauses -> {
                    productTerm(clauses, "turbo");
                    productTerm(clauses, "signature-listing");
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            // Unlike ids 4 and 11, ids 5 and 6 write "must" without testing the inputs, so "must"
            // is present even when every input is empty and it ends with the product term from id
            // 7 or 8.
            case 5:
                JsonElementBuildersKt.putJsonArray((JsonObjectBuilder)arg, "must", new BoolQueryBuilder(this.this$0, this.includes, (List)this.excludes, this.filters, this.query, 7));
                return Unit.INSTANCE;
            case 6:
                JsonElementBuildersKt.putJsonArray((JsonObjectBuilder)arg, "must", new BoolQueryBuilder(this.this$0, this.includes, (List)this.excludes, this.filters, this.query, 8));
                return Unit.INSTANCE;
            case 7: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                this.this$0.addListingOptions(sourceBuilder, this.includes);
                this.this$0.addFilterGroups(sourceBuilder, (List)this.excludes);
                this.this$0.addRangeFilters(sourceBuilder, this.filters);
                this.this$0.addTextFilter(sourceBuilder, this.query);
                this.this$0.addSpecialFilters(sourceBuilder, (List)this.excludes);
                productTerm(sourceBuilder, "signature-listing");
                return Unit.INSTANCE;
            }
            case 8: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                this.this$0.addListingOptions(sourceBuilder, this.includes);
                this.this$0.addFilterGroups(sourceBuilder, (List)this.excludes);
                this.this$0.addRangeFilters(sourceBuilder, this.filters);
                this.this$0.addTextFilter(sourceBuilder, this.query);
                this.this$0.addSpecialFilters(sourceBuilder, (List)this.excludes);
                productTerm(sourceBuilder, "turbo");
                return Unit.INSTANCE;
            }
            case 9: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                this.this$0.addListingOptions(sourceBuilder, this.includes);
                this.this$0.addFilterGroups(sourceBuilder, (List)this.excludes);
                this.this$0.addRangeFilters(sourceBuilder, this.filters);
                this.this$0.addTextFilter(sourceBuilder, this.query);
                this.this$0.addSpecialFilters(sourceBuilder, (List)this.excludes);
                return Unit.INSTANCE;
            }
            case 10:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "bool", new BoolQueryBuilder(this.includes, (List)this.excludes, this.filters, this.query, this.this$0, 11));
                return Unit.INSTANCE;
            // Same emptiness test as id 4 but with no "must_not", so all-empty input leaves the
            // "bool" object that id 10 opened empty.
            default: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                List includes = this.includes; Object excludes = this.excludes;
                Map filters = this.filters;
                String query = this.query;
                if (includes != null && !includes.isEmpty() || !((Collection)excludes).isEmpty() || !filters.isEmpty() || !((query == null) || (query.length() == 0))) {
                    JsonElementBuildersKt.putJsonArray(jsonObjectBuilder, "must", new BoolQueryBuilder(this.this$0, includes, (List)excludes, filters, query, 9));
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Adds one {"term": {"products_information.slug": slug}} clause: the product terms of
     * AggregationBuilder's ids 9-17, written here as a plain lambda.
     */
    private static void productTerm(JsonArrayBuilder clauses, String slug) {
        JsonElementBuildersKt.addJsonObject(clauses, clause -> {
            JsonElementBuildersKt.putJsonObject(clause, "term", term -> {
                JsonElementBuildersKt.put(term, "products_information.slug", slug);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
