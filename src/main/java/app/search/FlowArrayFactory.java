/*
 * Supplies a new empty array as long as the given flows array each time it is called. FlowCombiner
 * and FlowZipper pass it to CombineFlows.combine.
 */
package app.search;

import kotlinx.coroutines.flow.Flow;
import app.result.Result;
import kotlin.jvm.functions.Function0;

// Creates the value array used when combining the flows
public final class FlowArrayFactory implements Function0 {

    public final int kind;
    public final Flow[] flows;

    public FlowArrayFactory(Flow[] flowArr, int i) {
        this.kind = i;
        this.flows = flowArr;
    }

    @Override
    public final Object invoke() {
        int length;
        // Kind 1 yields a Result[]; kind 0 and any other value yield an Object[]. For example,
        // three flows give a length-3 array.
        switch (this.kind) {
            case 0:
                length = this.flows.length;
                return new Object[length];
            case 1:
                length = this.flows.length;
                return new Result[length];
            default:
                length = this.flows.length;
                return new Object[length];
        }
    }
}
