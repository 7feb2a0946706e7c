package app.location2;

public final class LazySerializer {
    public final xv.a_2 serializer() {
        // Returns the serializer from a lazy delegate, so it is built once.
        return (xv.a_2) ((fu.i_2) QualityAssessmentDto.$cachedSerializer$delegate).getValue();
    }
}
