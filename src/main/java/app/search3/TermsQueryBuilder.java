/*
 * Writes fixed pieces of a search query's JSON, one for each id. It casts the argument to an
 * object or array builder and passes nested bodies to new builders chosen by id. The pieces fall
 * into groups: "terms" objects naming a field, "includes" lists of field paths, composite bodies
 * with a size and sources, and "agg_field" wrappers that hand their bodies to AggregationBuilder.
 * Instances hold no state beyond the id, and each call returns Unit.INSTANCE.
 */
package app.search3;

import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonObjectBuilder;

import kotlin.Unit;

import kotlinx.serialization.json.JsonElementBuildersKt;

import kotlin.jvm.functions.Function1;

public final class TermsQueryBuilder implements Function1<Object, Unit> {
    /**
     * Set at construction; any id outside 0-28 takes the default branch.
     */
    public final int $r8$classId;

    public TermsQueryBuilder(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final Unit invoke(Object arg) {
        // Ids 13, 14, 15, 16 and 22 cast the argument to a JsonArrayBuilder and all others to a
        // JsonObjectBuilder, so the wrong kind throws ClassCastException.
        switch ($r8$classId) {
            // Worked trace: id 0 writes "id" through id 3, which writes "terms" through id 20,
            // giving {"id": {"terms": {"field": "exterior_color.id"}}}.
            case 0:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "id", new TermsQueryBuilder(3));
                return Unit.INSTANCE;
            // Ids 1 and 23 write the same composite shape, size 100 plus a "sources" array, and
            // differ only in the QueryLambda id that fills the array; AggregationBuilder ids 0 and
            // 1 use them.
            case 1: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                JsonElementBuildersKt.put(jsonObjectBuilder, "size", 100);
                JsonElementBuildersKt.putJsonArray(jsonObjectBuilder, "sources", new QueryLambda(12));
                return Unit.INSTANCE;
            }
            // Each "includes" id pairs with a list id: 2 with 22 for badges, 4 with 15 for fuel
            // type, 5 with 14 for transmission, 7 with 13 for exterior colour, and 11 with 16 for
            // spec.
            case 2:
                JsonElementBuildersKt.putJsonArray((JsonObjectBuilder)arg, "includes", new TermsQueryBuilder(22));
                return Unit.INSTANCE;
            case 3:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "terms", new TermsQueryBuilder(20));
                return Unit.INSTANCE;
            case 4:
                JsonElementBuildersKt.putJsonArray((JsonObjectBuilder)arg, "includes", new TermsQueryBuilder(15));
                return Unit.INSTANCE;
            case 5:
                JsonElementBuildersKt.putJsonArray((JsonObjectBuilder)arg, "includes", new TermsQueryBuilder(14));
                return Unit.INSTANCE;
            // Each "terms" id pairs with a field id: 3 with 20, 6 with 18, 8 with 17, 9 with 21,
            // and 10 with 19.
            case 6:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "terms", new TermsQueryBuilder(18));
                return Unit.INSTANCE;
            case 7:
                JsonElementBuildersKt.putJsonArray((JsonObjectBuilder)arg, "includes", new TermsQueryBuilder(13));
                return Unit.INSTANCE;
            case 8:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "terms", new TermsQueryBuilder(17));
                return Unit.INSTANCE;
            case 9:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "terms", new TermsQueryBuilder(21));
                return Unit.INSTANCE;
            case 10:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "terms", new TermsQueryBuilder(19));
                return Unit.INSTANCE;
            case 11:
                JsonElementBuildersKt.putJsonArray((JsonObjectBuilder)arg, "includes", new TermsQueryBuilder(16));
                return Unit.INSTANCE;
            case 12:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "model", new QueryLambda(18));
                return Unit.INSTANCE;
            // Lists 13 to 16 each name the id, slug, label and label_l1 paths of one attribute;
            // list 22 has three paths and uses title where those use label.
            case 13: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                JsonElementBuildersKt.add(sourceBuilder, "exterior_color.id");
                JsonElementBuildersKt.add(sourceBuilder, "exterior_color.slug");
                JsonElementBuildersKt.add(sourceBuilder, "exterior_color.label");
                JsonElementBuildersKt.add(sourceBuilder, "exterior_color.label_l1");
                return Unit.INSTANCE;
            }
            case 14: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                JsonElementBuildersKt.add(sourceBuilder, "transmission.id");
                JsonElementBuildersKt.add(sourceBuilder, "transmission.slug");
                JsonElementBuildersKt.add(sourceBuilder, "transmission.label");
                JsonElementBuildersKt.add(sourceBuilder, "transmission.label_l1");
                return Unit.INSTANCE;
            }
            case 15: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                JsonElementBuildersKt.add(sourceBuilder, "fuel_type.id");
                JsonElementBuildersKt.add(sourceBuilder, "fuel_type.slug");
                JsonElementBuildersKt.add(sourceBuilder, "fuel_type.label");
                JsonElementBuildersKt.add(sourceBuilder, "fuel_type.label_l1");
                return Unit.INSTANCE;
            }
            case 16: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                JsonElementBuildersKt.add(sourceBuilder, "spec.id");
                JsonElementBuildersKt.add(sourceBuilder, "spec.slug");
                JsonElementBuildersKt.add(sourceBuilder, "spec.label");
                JsonElementBuildersKt.add(sourceBuilder, "spec.label_l1");
                return Unit.INSTANCE;
            }
            // The badge field carries a .keyword suffix, while the other four "terms" fields end
            // in .id.
            case 17:
                JsonElementBuildersKt.put((JsonObjectBuilder)arg, "field", "badges.slug.keyword");
                return Unit.INSTANCE;
            case 18:
                JsonElementBuildersKt.put((JsonObjectBuilder)arg, "field", "fuel_type.id");
                return Unit.INSTANCE;
            case 19:
                JsonElementBuildersKt.put((JsonObjectBuilder)arg, "field", "spec.id");
                return Unit.INSTANCE;
            case 20:
                JsonElementBuildersKt.put((JsonObjectBuilder)arg, "field", "exterior_color.id");
                return Unit.INSTANCE;
            case 21:
                JsonElementBuildersKt.put((JsonObjectBuilder)arg, "field", "transmission.id");
                return Unit.INSTANCE;
            case 22: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                JsonElementBuildersKt.add(sourceBuilder, "badges.slug");
                JsonElementBuildersKt.add(sourceBuilder, "badges.title");
                JsonElementBuildersKt.add(sourceBuilder, "badges.title_l1");
                return Unit.INSTANCE;
            }
            case 23: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                JsonElementBuildersKt.put(jsonObjectBuilder, "size", 100);
                JsonElementBuildersKt.putJsonArray(jsonObjectBuilder, "sources", new QueryLambda(17));
                return Unit.INSTANCE;
            }
            // Id 24 leads to the default branch, and ids 25 to 28 lead to AggregationBuilder ids
            // 2, 0, 1 and 3, so each "agg_field" object becomes a composite-plus-aggs pair.
            case 24:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "agg_field", new TermsQueryBuilder(29));
                return Unit.INSTANCE;
            case 25:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "agg_field", new AggregationBuilder(2));
                return Unit.INSTANCE;
            case 26:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "agg_field", new AggregationBuilder(0));
                return Unit.INSTANCE;
            case 27:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "agg_field", new AggregationBuilder(1));
                return Unit.INSTANCE;
            case 28:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "agg_field", new AggregationBuilder(3));
                return Unit.INSTANCE;
            // Id 29 works like AggregationBuilder's ids 0-3 and writes "composite" and "aggs",
            // here with both bodies from QueryLambda.
            default: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "composite", new QueryLambda(9));
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "aggs", new QueryLambda(20));
                return Unit.INSTANCE;
            }
        }
    }
}
