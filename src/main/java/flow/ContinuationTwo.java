/*
 * Carries the locals of FlowProcessor.loadItems between suspensions: a RenderClient in the field
 * named request, data source, data, response, cache and position. On resume invokeSuspend saves
 * the result to state, ORs the sign bit into label and re-enters owner.loadItems with null
 * arguments and itself.
 */
package flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import data.DataSource;
import data.Response;

import app.render2.RenderCache;
import app.render2.RenderClient;

public final class ContinuationTwo extends ContinuationImpl {
    public RenderClient request;
    public DataSource source;
    public Object data;
    public Response response;
    public RenderCache cache;
    public int position;
    public Object state;
    public int label;
    public final FlowProcessor owner;

    public ContinuationTwo(FlowProcessor flowProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.owner = flowProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadItems(null, null, null, null, null, this);
    }
}
