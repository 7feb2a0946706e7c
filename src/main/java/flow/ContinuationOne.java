/*
 * Keeps the locals of FlowProcessor.process across a suspension: request model, render client,
 * data source, data, response, cache and position. invokeSuspend records the result, sets the top
 * bit of label and calls the static process with owner and null arguments, handing over itself.
 */
package flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import data.DataSource;
import data.Response;

import app.render2.RenderCache;
import app.render2.RenderClient;

import requests.RequestModel;

public final class ContinuationOne extends ContinuationImpl {
    public RequestModel request;
    public RenderClient client;
    public DataSource source;
    public Object data;
    public Response response;
    public RenderCache cache;
    public int position;
    public Object state;
    public int label;
    /**
     * Fixed at construction and passed as the first argument of process on each resume.
     */
    public final FlowProcessor owner;

    public ContinuationOne(FlowProcessor flowProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.owner = flowProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        this.label |= Integer.MIN_VALUE;
        return FlowProcessor.process(this.owner, null, null, null, null, null, null, this);
    }
}
