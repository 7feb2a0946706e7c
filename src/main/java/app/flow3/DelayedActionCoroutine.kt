/*
 * Sends a press to the owner's interaction controller when one exists.
 */
package app.flow3

import home.flow.m_2
import androidx.compose.foundation.interaction.PressInteraction
import home.flow.o_2

public class DelayedActionCoroutine(
    private val owner: FlowHost,
    private val request: PressInteraction.Press,
    private val kind: Int
) {

    public suspend fun run() {
        val controller = owner.interactions ?: return
        // Kinds 0 and 1 wrap with m_2, 2 sends raw, others wrap with o_2.
        when (kind) {
            0, 1 -> controller.a(m_2(request))
            2 -> controller.a(request)
            else -> controller.a(o_2(request))
        }
    }
}
