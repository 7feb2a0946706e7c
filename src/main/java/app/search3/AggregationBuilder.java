/*
 * Writes fixed pieces of a search query's JSON through kotlinx.serialization builders, one piece
 * for each id. invoke casts its argument to an object or array builder according to the id and
 * writes keys. It hands nested bodies to fresh builders, chosen by id, from this class,
 * TermsQueryBuilder or QueryLambda, so one top-level call unfolds into a tree of calls. Instances
 * share no state, and every call returns Unit.INSTANCE.
 */
package app.search3;

import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonObjectBuilder;

import kotlin.Unit;

import kotlinx.serialization.json.JsonElementBuildersKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


/**
 * Builder lambdas selected by id. Ids 0 through 20 write parts of a search query.
 */
public final class AggregationBuilder implements Function1 {
    /**
     * Set at construction and used to pick the branch of invoke; any id outside 0-19 lands in the
     * default branch.
     */
    public final int $r8$classId;

    public AggregationBuilder(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument must match the id: ids 11 and 19 cast it to a JsonArrayBuilder and all
        // others to a JsonObjectBuilder, so the wrong kind throws ClassCastException.
        switch ($r8$classId) {
            // Worked trace: id 0 writes "composite" as {"size": 100, "sources": ...} through
            // TermsQueryBuilder(1), and "aggs" as {"model": ...} through TermsQueryBuilder(12).
            // Ids 1 to 3 build the same composite-plus-aggs shape with other source and model
            // builders.
            case 0: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "composite", new TermsQueryBuilder(1));
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "aggs", new TermsQueryBuilder(12));
                return Unit.INSTANCE;
            }
            case 1: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "composite", new TermsQueryBuilder(23));
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "aggs", new AggregationBuilder(4));
                return Unit.INSTANCE;
            }
            case 2: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "composite", new AggregationBuilder(7));
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "aggs", new AggregationBuilder(8));
                return Unit.INSTANCE;
            }
            case 3: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "composite", new AggregationBuilder(5));
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "aggs", new AggregationBuilder(6));
                return Unit.INSTANCE;
            }
            // Ids 4, 6 and 8 supply the "aggs" bodies for ids 1, 3 and 2; they differ only in the
            // QueryLambda id that fills "model".
            case 4:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "model", new QueryLambda(19));
                return Unit.INSTANCE;
            // Ids 5 and 7 supply the composite bodies for ids 3 and 2, with the same fixed size of
            // 100 that TermsQueryBuilder writes for its ids 1 and 23.
            case 5: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                JsonElementBuildersKt.put(jsonObjectBuilder, "size", 100);
                JsonElementBuildersKt.putJsonArray(jsonObjectBuilder, "sources", new QueryLambda(14));
                return Unit.INSTANCE;
            }
            case 6:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "model", new QueryLambda(13));
                return Unit.INSTANCE;
            case 7: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                JsonElementBuildersKt.put(jsonObjectBuilder, "size", 100);
                JsonElementBuildersKt.putJsonArray(jsonObjectBuilder, "sources", new QueryLambda(10));
                return Unit.INSTANCE;
            }
            case 8:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "model", new QueryLambda(15));
                return Unit.INSTANCE;
            // Ids 9 and 17 both yield {"products_information.slug": "turbo"}, and ids 10 and 16
            // both yield the signature-listing form, so either id of a pair gives identical
            // output.
            case 9:
                JsonElementBuildersKt.put((JsonObjectBuilder)arg, "products_information.slug", "turbo");
                return Unit.INSTANCE;
            case 10:
                JsonElementBuildersKt.put((JsonObjectBuilder)arg, "products_information.slug", "signature-listing");
                return Unit.INSTANCE;
            // Adds two array entries in this order: {"term": {"products_information.slug":
            // "turbo"}} through ids 12 and 9, then the signature-listing term through ids 13 and
            // 10.
            case 11: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                JsonElementBuildersKt.addJsonObject(sourceBuilder, new AggregationBuilder(12));
                JsonElementBuildersKt.addJsonObject(sourceBuilder, new AggregationBuilder(13));
                return Unit.INSTANCE;
            }
            case 12:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "term", new AggregationBuilder(9));
                return Unit.INSTANCE;
            case 13:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "term", new AggregationBuilder(10));
                return Unit.INSTANCE;
            // Ids 14 and 15 build the same turbo and signature-listing terms as ids 12 and 13,
            // through the duplicate leaf ids 17 and 16.
            case 14:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "term", new AggregationBuilder(17));
                return Unit.INSTANCE;
            case 15:
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "term", new AggregationBuilder(16));
                return Unit.INSTANCE;
            case 16:
                JsonElementBuildersKt.put((JsonObjectBuilder)arg, "products_information.slug", "signature-listing");
                return Unit.INSTANCE;
            case 17:
                JsonElementBuildersKt.put((JsonObjectBuilder)arg, "products_information.slug", "turbo");
                return Unit.INSTANCE;
            case 18:
                JsonElementBuildersKt.put((JsonObjectBuilder)arg, "order", "desc");
                return Unit.INSTANCE;
            // Adds one object built by the default branch, so the array gets the single entry
            // {"_score": {"order": "desc"}}.
            case 19:
                JsonElementBuildersKt.addJsonObject((JsonArrayBuilder)arg, new AggregationBuilder(20));
                return Unit.INSTANCE;
            // Ids 21-29 (compose animation-core's vector converters and a transition's frame
            // update, library internals that nothing of the app builds) are dropped.
            default:
                // Reached for id 20; the inner object comes from id 18, which writes the
                // descending order.
                JsonElementBuildersKt.putJsonObject((JsonObjectBuilder)arg, "_score", new AggregationBuilder(18));
                return Unit.INSTANCE;
        }
    }
}
