/*
 * Flow that can merge a new context, buffer capacity and overflow policy into a replacement flow.
 */
package app.jobs;

import app.coroutines2.CoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.channels.BufferOverflow;

public interface Fusible extends Flow {
    Flow fuse(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow);
}
