package app.core;

/**
 * Suspend lambda combining two boolean flows. Mode 0 yields first AND NOT second; any other mode
 * yields first AND second.
 */
public final class ToggleCombineLambda extends lu.i_2 implements uu.g_2 {
    public boolean first;
    public boolean second;
    public final int mode;

    public ToggleCombineLambda(int i2, int i3, ju.c_2 continuation) {
        super(i2, continuation);
        this.mode = i3;
    }

    @Override
    public final Object a(Object first, Object second, Object obj3) {
        int i2 = this.mode;
        boolean firstValue = (Boolean) first;
        boolean secondValue = (Boolean) second;
        ju.c_2 continuation = (ju.c_2) obj3;
        switch (i2) {
            case 0: {
                ToggleCombineLambda lambda = new ToggleCombineLambda(3, 0, continuation);
                lambda.first = firstValue;
                lambda.second = secondValue;
                return lambda.invokeSuspend(fu.d0_2.a);
            }
            default: {
                ToggleCombineLambda lambda = new ToggleCombineLambda(3, 1, continuation);
                lambda.first = firstValue;
                lambda.second = secondValue;
                return lambda.invokeSuspend(fu.d0_2.a);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean result = false;
        switch (this.mode) {
            case 0: {
                boolean first = this.first;
                boolean second = this.second;
                ku.a_2 suspended = ku.a_2.COROUTINE_SUSPENDED;
                md.f_2.m0(obj);
                // Example: first=true, second=false gives true; both true gives false in this
                // mode.
                return first && !second ? true : result;
            }
            default: {
                boolean first = this.first;
                boolean second = this.second;
                ku.a_2 suspended = ku.a_2.COROUTINE_SUSPENDED;
                md.f_2.m0(obj);
                // Here true only when both inputs are true.
                return first && second ? true : result;
            }
        }
    }
}
