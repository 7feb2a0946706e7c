/*
 * Holds the suspended state of CarTypeViewModel.loadCarTypes: an Integer, a Result, a boolean and
 * an int kept across suspension, the resume point in label, and the resumed value.
 */
package app.carfilter;

import app.result.Result;

public final class TypeSearchContinuation
extends lu.c_2 {
    public Integer L$0;
    public Result L$1;
    public boolean Z$0;
    public int I$0;
    public int label;
    public final CarTypeViewModel owner;
    public Object result;

    public TypeSearchContinuation(CarTypeViewModel carTypeViewModel, lu.c_2 continuation) {
        super(continuation);
        this.owner = carTypeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit of label is set before loadCarTypes is re-entered with this continuation and
        // the arguments null, false and 0.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCarTypes(null, false, 0, this);
    }
}
