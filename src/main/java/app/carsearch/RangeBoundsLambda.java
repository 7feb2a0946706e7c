package app.carsearch;

/**
 * Moves the slider to the parsed bounds when the texts are valid numbers within the default range.
 */
public final class RangeBoundsLambda extends lu.i_2 implements kotlin.jvm.functions.Function2 {
    public final String maxText;
    public final float minDefault;
    public final float maxDefault;
    public final e1.a6_2 slider;
    public final String minText;
    public final boolean skipBounds;

    public RangeBoundsLambda(boolean skipBounds, String minText, float minDefault, String maxText, float maxDefault, e1.a6_2 slider, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.slider = slider;
        this.skipBounds = skipBounds;
        this.minText = minText;
        this.maxText = maxText;
        this.minDefault = minDefault;
        this.maxDefault = maxDefault;
    }

    @Override
    public final Object invokeSuspend(
        Object $result) {
        ku.a_2 coroutineSingletons = ku.a_2.COROUTINE_SUSPENDED;
        md.f_2.m0($result);
        // When skipBounds is true the slider is left as it is.
        if (!skipBounds) {
            var minValue = minDefault;

            var maxValue = maxDefault;

            // Null or unparsable text falls back to the default, so that bound is set to its
            // default.
            if (minText != null) {
                Float minValueNew = cv.p_2.K(minText);
                if (minValueNew != null) minValue = minValueNew;
            }
            if (maxText != null) {
                Float maxValueNew = cv.p_2.K(maxText);
                if (maxValueNew != null) maxValue = maxValueNew;
            }
            // A parsed value outside [minDefault, maxDefault] is dropped. With defaults 0 and 100,
            // "150" leaves the slider bound unchanged and "40" moves it.
            if (minDefault <= minValue && minValue <= maxDefault) {
                slider.h(minValue);
            }
            if (minDefault <= maxValue && maxValue <= maxDefault) {
                slider.g(maxValue);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The emitted value is ignored; every field comes from this instance.
        return new RangeBoundsLambda(skipBounds, minText,   minDefault, maxText, maxDefault, slider, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        RangeBoundsLambda copy = (RangeBoundsLambda) create((fv.a0_2) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }
}
