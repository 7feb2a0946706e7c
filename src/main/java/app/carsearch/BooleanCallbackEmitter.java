package app.carsearch;

/**
 * Kind makes no difference: both branches pass on only true values and drop false.
 */
public final class BooleanCallbackEmitter implements iv.j_2 {
    public final uu.d_2 callback;
    public final int kind;

    public BooleanCallbackEmitter(int kind, uu.d_2 function1) {
        this.kind = kind;
        callback = function1;

    }

    @Override
    public final Object g(Object value, ju.c_2 continuation) {
        switch (kind) {
            case 0:
                boolean isSet = (Boolean) value;
                if (isSet) callback.invoke(true);

                return fu.d0_2.a;
            default:
                isSet = (Boolean) value;
                if (isSet) callback.invoke(true);

                return fu.d0_2.a;
        }
    }

}
