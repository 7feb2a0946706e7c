package animation

import app.telvoza.TelvoZaUiState
import app.result.Error
import app.result.Success
import app.core2.b7_2
import fv.a0_2
import app.functions.convert.x0_2

class LoadingStateWatcher(
    val model: TelvoZaUiState, val flow: b7_2, val visibleState: x0_2<Boolean>, val kind: Int,
) : suspend (a0_2) -> Unit {
    // Hides the sheet once the watched action has finished, successfully or not.
    override suspend fun invoke(scope: a0_2) {
        // Kind 0 watches the primary action result; any other value watches the secondary one.
        val result = when (kind) {
            0 -> model.primaryActionResult
            else -> model.secondaryActionResult
        }
        // While the result is still loading the sheet stays visible; c() runs before the flag is
        // cleared.
        if (result is Success<*> || result is Error) {
            flow.c()
            visibleState.value = false
        }
    }

}
