/*
 * Saves the locals of a suspending ComposeHelpers.decodeImage call so it can continue after
 * resuming: request, data source, response, render cache, item list, position and count.
 * invokeSuspend stores the result in state, sets the top bit of label and re-enters decodeImage
 * with null arguments, passing itself as the continuation.
 */
package flow;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import data.DataSource;
import data.Response;

import app.listing6.ComposeHelpers;
import app.render2.RenderCache;

import kotlin.coroutines.Continuation;

public final class ContinuationFour extends ContinuationImpl {
    public FlowRequest request;
    public DataSource source;
    public Response response;
    public RenderCache cache;
    public List items;
    public int position;
    public int count;
    public Object state;
    public int label;

    public ContinuationFour(Continuation continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        this.label |= Integer.MIN_VALUE;
        return ComposeHelpers.decodeImage(null, null, null, null, this);
    }
}
