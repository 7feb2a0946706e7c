package animation

import app.core2.b7_2
import fv.a0_2

class DelayedLaunch(val flow: b7_2, val kind: Int) : suspend (a0_2) -> Unit {
    /**
     * The kind value is not read here; the only effect is calling c().
     */
    override suspend fun invoke(scope: a0_2) {
        flow.c()
    }

}
