/*
 * Lets a vertical scroll first move a stored offset within -limit to 0, and reports as consumed
 * only the part of the scroll that actually moved it.
 */
package app.carsearch;

public final class SliderDragCallback implements q2.a_2 {

    public final float limit;

    public final i1.c1 offsetState;

    public SliderDragCallback(float a, i1.c1 c1Var) {
        limit = a;
        offsetState = c1Var;
    }


    // Consumes vertical pre-scroll while the offset can still move within [-limit, 0].
    @Override
    public final long C(int source, long availableScroll) {
        // Only the low 32 bits, the y float, are read; the horizontal part is ignored.
        float offset = Float.intBitsToFloat((int) (availableScroll & 4294967295L));

        if (offset == 0f) return 0;

        final i1.c1 offsetState = this.offsetState;

        if (offset > 0 && offsetState.h() >= 0 || offset < 0 && offsetState.h() <= -limit) {
            return 0;
        }

        float currentOffset = offsetState.h();
        float newOffset = w5.p_2.i(offsetState.h() + offset, -limit, 0f);

        offsetState.i(newOffset);

        // Packs x = 0 and y = new offset minus old, so scroll the offset could not absorb is not
        // reported as consumed.
        return (((long) Float.floatToRawIntBits(0f)) << 32) | (Float.floatToRawIntBits(newOffset - currentOffset) & 4294967295L);
    }

    @Override
    public final Object h(long l, kotlin.coroutines.Continuation continuation) {
        return new v3.q_2(0L);
    }
}
