package app.jobs;

import app.coroutines2.CoroutineContext;
import app.flow.Flow;
import channels.BufferOverflow;

public interface Fusible extends Flow {
    /**
     * Returns a flow that uses the given context, capacity and overflow.
     */
    Flow fuse(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow);
}
