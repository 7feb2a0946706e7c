/*
 * A coroutine body that seeds a RangeSliderState from two text values. Each text is parsed as a
 * float and applied to the slider only if it lies within [minDefault, maxDefault]. When skipBounds
 * is true it changes nothing. It never suspends, so invoke runs a fresh copy to completion.
 */
package app.carsearch;

public final class RangeBoundsLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String maxText;
    public final float minDefault;
    public final float maxDefault;
    public final androidx.compose.material3.RangeSliderState slider;
    public final String minText;
    public final boolean skipBounds;

    public RangeBoundsLambda(boolean skipBounds, String minText, float minDefault, String maxText, float maxDefault, androidx.compose.material3.RangeSliderState slider, kotlin.coroutines.Continuation continuation) {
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
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        if (!skipBounds) {
            // A null or unparsable text keeps the default, so minValue starts at minDefault and
            // maxValue at maxDefault.
            var minValue = minDefault;

            var maxValue = maxDefault;

            if (minText != null) {
                Float minValueNew = kotlin.text.StringsKt.toFloatOrNull(minText);
                if (minValueNew != null) minValue = minValueNew;
            }
            if (maxText != null) {
                Float maxValueNew = kotlin.text.StringsKt.toFloatOrNull(maxText);
                if (maxValueNew != null) maxValue = maxValueNew;
            }
            // Each end is checked against the default range, not against the other end. With
            // defaults 0 and 100 and texts "20" and "150", the start becomes 20 and the end is
            // left untouched. The text "abc" falls back to 0 and sets that value.
            if (minDefault <= minValue && minValue <= maxDefault) {
                slider.setActiveRangeStart(minValue);
            }
            if (minDefault <= maxValue && maxValue <= maxDefault) {
                slider.setActiveRangeEnd(maxValue);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The copy carries the same captured values. The value argument is not stored.
        return new RangeBoundsLambda(skipBounds, minText,   minDefault, maxText, maxDefault, slider, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        RangeBoundsLambda copy = (RangeBoundsLambda) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }
}
