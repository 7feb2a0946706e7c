/*
 * Nested-scroll handler bound to one a0_2 state, working on packed longs whose high 32 bits hold
 * the x float and low 32 bits the y float. Before scrolling, C may hand part of the x delta to the
 * state's scroll logic and report what was taken. After scrolling, j0 throws a
 * CancellationException when source is 2 and x still has remaining delta. V ignores the consumed
 * value and builds its result from the available one alone.
 */
package i0;

import androidx.compose.runtime.MutableFloatState;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import androidx.compose.foundation.gestures.Orientation;

public final class a_2 implements q2.a_2 {
    /**
     * State whose offset fraction, sizes and scroll target are read on every pre-scroll call.
     */
    public final a0_2 a;

    public a_2(a0_2 state) {
        Orientation orientation = Orientation.Vertical;
        this.a = state;
    }

    @Override
    public final Object V(long consumed, long available, Continuation continuation) {
        Orientation orientation = Orientation.Vertical;
        Orientation verticalOrientation = Orientation.Vertical;
        return new v3.q_2(v3.q_2.a(available, 0.0f, 0.0f, 1));
    }

    @Override
    public final long j0(int source, long consumed, long available) {
        // Only source value 2 is checked; any other source returns zero at once.
        if (source == 2) {
            Orientation orientation = Orientation.Vertical;
            long xBits = available >> 32;
            // A non-zero x component left over is treated as a cancellation rather than being
            // consumed.
            if (Float.intBitsToFloat((int) xBits) != 0.0f) {
                throw new CancellationException("Scroll cancelled");
            }
        }
        return 0L;
    }

    @Override
    public final long C(int source, long available) {
        Orientation orientation = Orientation.Vertical;
        // Pre-scroll handling runs only for source value 1; everything else consumes nothing,
        // returned as 0L, which reads as 0.0f in both halves.
        if (source == 1) {
            a0_2 state = this.a;
            cc.q_2 position = state.d;
            // Skips the work when the offset fraction is effectively zero, below 1e-06 in
            // magnitude.
            if (Math.abs(((MutableFloatState) position.e).h()) > 1e-06) {
                int availableXBits = (int) (available >> 32);
                if (Math.abs(Float.intBitsToFloat(availableXBits)) > 0.0f) {
                    // Turns the offset fraction into a distance by scaling with n(); for fraction
                    // 0.2 and n() 500, start is 100.
                    float start = ((MutableFloatState) position.e).h() * state.n();
                    // Extends the range by one page plus spacing (b + c) opposite the fraction's
                    // sign; with b + c = 510 and fraction 0.2, end is 100 - 510 = -410.
                    float end = (state.l().b + state.l().c) * -Math.signum(((MutableFloatState) position.e).h()) + start;
                    // For a positive fraction the ends are swapped, so -410..100 becomes start
                    // -410 and end 100; for fraction -0.2, start -100 and end 410 already run low
                    // to high.
                    if (((MutableFloatState) position.e).h() > 0.0f) {
                        float swap = end;
                        end = start;
                        start = swap;
                    }
                    // The x delta and the range bounds go through w5.p_2.i, and the sign is
                    // flipped before being handed to the scroll target.
                    float scrollDelta = -w5.p_2.i(Float.intBitsToFloat(availableXBits), start, end);
                    // Negating what k.e reports converts it back into the same sign convention as
                    // the incoming delta.
                    float consumedAmount = -state.k.e(scrollDelta);
                    Orientation resultOrientation = Orientation.Vertical;
                    float availableY = Float.intBitsToFloat((int) (available & 0xffffffffL));
                    long consumedBits = Float.floatToRawIntBits(consumedAmount);
                    // consumed amount in the high 32 bits, available y in the low 32 bits
                    return Float.floatToRawIntBits(availableY) & 0xffffffffL | consumedBits << 32;
                }
            }
        }
        return 0L;
    }
}
