/*
 * Holds an AtomicReference starting at null and a c_2 from d_2.a(), both created per instance.
 */
package app.ui2;

import java.util.concurrent.atomic.AtomicReference;

import semaphore.c_2;
import semaphore.d_2;

public final class PendingReference {
    public final AtomicReference reference = new AtomicReference((Object) null);
    public final c_2 pending = d_2.a();
}
