/*
 * Passes 40, then the configured timeout minus 40, to l, marks this window's polling state stopped
 * in between, and finally runs the owner's action.
 */
package app.flow3

import y2.l1_2
import y2.o2_2

public class PollingCoroutine(private val owner: FlowOwner, private val windowId: Long) {

    public suspend fun run() {
        val configuration = x2.l_2.h(owner, l1_2.s) as o2_2
        val timeout = configuration.a()
        fv.c0_2.l(40L)
        (owner.pollingStates.d(windowId) as PollingState?)?.stopped = true
        fv.c0_2.l(timeout - 40L)
        owner.action.invoke()
    }
}
