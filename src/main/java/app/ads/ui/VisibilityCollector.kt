package app.ads.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(
    val owner: f0.u_2,
    val visibilityState: MutableState<Boolean>,
    val collectKind: Int,
) : FlowCollector<Int> {

    /**
     * Visibility turns false only after owner.f(index, 0) returns.
     */
    suspend fun refreshAndHide(index: Int) {
        owner.f(index, 0)
        visibilityState.value = false
    }

    override suspend fun emit(value: Int) {
        refreshAndHide(value)
    }
}
