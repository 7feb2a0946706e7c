package app.search3;

import cw.JsonArrayBuilder;
import cw.JsonObjectBuilder;

import fu.Lazy;
import kotlin.Unit;

import j7.CollectionsUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import v.s0_2;
import v.u1_2;
import v.z0;

/**
 * Builder lambdas selected by id. Ids 0 through 20 write parts of a search query. Ids 21 through
 * 29 handle unrelated values that are only dispatched through this class.
 */
public final class AggregationBuilder implements Function1 {
    public final int $r8$classId;

    public AggregationBuilder(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final Object invoke(Object arg) {
        switch ($r8$classId) {
            case 0: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                CollectionsUtil.putObject(jsonObjectBuilder, "composite", new TermsQueryBuilder(1));
                CollectionsUtil.putObject(jsonObjectBuilder, "aggs", new TermsQueryBuilder(12));
                return Unit.INSTANCE;
            }
            case 1: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                CollectionsUtil.putObject(jsonObjectBuilder, "composite", new TermsQueryBuilder(23));
                CollectionsUtil.putObject(jsonObjectBuilder, "aggs", new AggregationBuilder(4));
                return Unit.INSTANCE;
            }
            case 2: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                CollectionsUtil.putObject(jsonObjectBuilder, "composite", new AggregationBuilder(7));
                CollectionsUtil.putObject(jsonObjectBuilder, "aggs", new AggregationBuilder(8));
                return Unit.INSTANCE;
            }
            case 3: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                CollectionsUtil.putObject(jsonObjectBuilder, "composite", new AggregationBuilder(5));
                CollectionsUtil.putObject(jsonObjectBuilder, "aggs", new AggregationBuilder(6));
                return Unit.INSTANCE;
            }
            case 4:
                CollectionsUtil.putObject((JsonObjectBuilder)arg, "model", new QueryLambda(19));
                return Unit.INSTANCE;
            case 5: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                CollectionsUtil.putInt(jsonObjectBuilder, "size", 100);
                CollectionsUtil.putArray(jsonObjectBuilder, "sources", new QueryLambda(14));
                return Unit.INSTANCE;
            }
            case 6:
                CollectionsUtil.putObject((JsonObjectBuilder)arg, "model", new QueryLambda(13));
                return Unit.INSTANCE;
            case 7: {
                JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder)arg;
                CollectionsUtil.putInt(jsonObjectBuilder, "size", 100);
                CollectionsUtil.putArray(jsonObjectBuilder, "sources", new QueryLambda(10));
                return Unit.INSTANCE;
            }
            case 8:
                CollectionsUtil.putObject((JsonObjectBuilder)arg, "model", new QueryLambda(15));
                return Unit.INSTANCE;
            case 9:
                // Ids 9, 10, 16 and 17 write the slug value for a term clause. Id 11 joins two
                // term clauses into one array, and ids 14 and 15 each produce a single clause.
                CollectionsUtil.putString((JsonObjectBuilder)arg, "products_information.slug", "turbo");
                return Unit.INSTANCE;
            case 10:
                CollectionsUtil.putString((JsonObjectBuilder)arg, "products_information.slug", "signature-listing");
                return Unit.INSTANCE;
            case 11: {
                JsonArrayBuilder sourceBuilder = (JsonArrayBuilder)arg;
                CollectionsUtil.addClause(sourceBuilder, new AggregationBuilder(12));
                CollectionsUtil.addClause(sourceBuilder, new AggregationBuilder(13));
                return Unit.INSTANCE;
            }
            case 12:
                CollectionsUtil.putObject((JsonObjectBuilder)arg, "term", new AggregationBuilder(9));
                return Unit.INSTANCE;
            case 13:
                CollectionsUtil.putObject((JsonObjectBuilder)arg, "term", new AggregationBuilder(10));
                return Unit.INSTANCE;
            case 14:
                CollectionsUtil.putObject((JsonObjectBuilder)arg, "term", new AggregationBuilder(17));
                return Unit.INSTANCE;
            case 15:
                CollectionsUtil.putObject((JsonObjectBuilder)arg, "term", new AggregationBuilder(16));
                return Unit.INSTANCE;
            case 16:
                CollectionsUtil.putString((JsonObjectBuilder)arg, "products_information.slug", "signature-listing");
                return Unit.INSTANCE;
            case 17:
                CollectionsUtil.putString((JsonObjectBuilder)arg, "products_information.slug", "turbo");
                return Unit.INSTANCE;
            case 18:
                // With id 20, this gives a sort on _score in descending order.
                CollectionsUtil.putString((JsonObjectBuilder)arg, "order", "desc");
                return Unit.INSTANCE;
            case 19:
                CollectionsUtil.addClause((JsonArrayBuilder)arg, new AggregationBuilder(20));
                return Unit.INSTANCE;
            case 20:
                CollectionsUtil.putObject((JsonObjectBuilder)arg, "_score", new AggregationBuilder(18));
                return Unit.INSTANCE;
            case 21: {
                v.i_2 drawOverlay$lambda$1$lambda$0$annotatedApply = (v.i_2)arg;
                return Unit.INSTANCE;
            }
            case 22:
                ((Function0)arg).invoke();
                return Unit.INSTANCE;
            case 23: {
                z0 applyTriggers = (z0)arg;
                // The value of p before the update is kept so the follow-up runs only when the
                // update changed p.
                long updateHistory$animation_release = applyTriggers.p;
                ((u1.u_2)((Lazy)u1_2.b).getValue()).d(applyTriggers, u1_2.a, applyTriggers.q);
                long frame = applyTriggers.p;
                if (updateHistory$animation_release != frame) {
                    s0_2 fieldState = applyTriggers.x;
                    if (fieldState != null) {
                        // A fieldState whose a is later than the new frame causes K() to run
                        // instead of storing the frame.
                        if (fieldState.a > frame) {
                            applyTriggers.K();
                        } else {
                            fieldState.g = frame;
                            if (fieldState.b == null) {
                                fieldState.h = wu.a_2.J((1.0d - fieldState.e.a(0)) * applyTriggers.p);
                            }
                        }
                    } else if (frame != 0L) {
                        applyTriggers.N();
                    }
                }
                return Unit.INSTANCE;
            }
            case 24: {
                float f = ((Float)arg).floatValue(); return new v.l_2(f);
            }
            case 25: {
                int i = ((Integer)arg).intValue(); return new v.l_2(i);
            }
            case 26:
                // This cast truncates toward zero. For example, 2.9f gives 2 and -2.9f gives -2.
                return (int)((v.l_2)arg).a;
            case 27: {
                float f = ((v3.f_2)arg).a; return new v.l_2(f);
            }
            case 28: {
                float f = ((v.l_2)arg).a; return new v3.f_2(f);
            }
            default: {
                // Two floats are unpacked from one long. The high 32 bits hold the first value and
                // the low 32 bits hold the second.
                long packed = ((v3.g_2)arg).a; return new v.m_2(Float.intBitsToFloat((int)(packed >> 32)), Float.intBitsToFloat((int)(packed & 4294967295L)));
            }
        }
    }
}
