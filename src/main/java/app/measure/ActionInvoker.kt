/*
 * Routes one untyped payload to a DealerFilter update picked by the fixed kind, so one callback
 * type serves offset, active-flag, text-change and action events; a payload of the wrong type
 * throws ClassCastException.
 */
package app.measure

class ActionInvoker(
    private val owner: DealerFilter,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(payload: Any?): Any? = when (kind) {
        0 -> {
            val offset = payload as Offset
            owner.layoutResult()?.offset = offset
            Unit
        }
        1 -> {
            owner.activeState.value = payload as Boolean
            Unit
        }
        2 -> {
            val s = owner.primaryShown
            val newState = payload as SearchUiState
            // Only a real text change resets args to None and hides one panel, the primary if it
            // is shown and otherwise the secondary; both ranges are cleared either way.
            if (newState.content.text != owner.currentText?.text) {
                owner.argsState.value = ChangePasswordArgs.None
                if (s.value) s.value = false else owner.secondaryShown.value = false
            }
            val empty = TextRangeUtils.EMPTY
            owner.setPrimaryRange(empty)
            owner.setSecondaryRange(empty)
            owner.onValueChange(newState)
            owner.invalidator.invalidate()
            Unit
        }
        3 -> {
            owner.actionHandler.handle((payload as SearchRequest).action)
            Unit
        }
        else -> owner.actionHandler.handle((payload as SearchRequest).action)
    }
}
