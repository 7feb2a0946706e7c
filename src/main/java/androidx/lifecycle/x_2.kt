package androidx.lifecycle

/**
 * Holds an observer together with the state it was last brought to.
 */
class x_2 {
    @JvmField
    var a: p_2? = null

    @JvmField
    var b: u_2? = null

    /**
     * Lowers the tracked state to the event's target state if that is smaller,
     * hands the event to the observer, then takes on the target state.
     */
    fun a(owner: w_2, event: o_2) {
        val state1 = event.a()
        val state2 = a!!
        // A lowering event takes effect before dispatch, while a raising one applies only after
        // the observer has handled it.
        a = if (state1 < state2) state1 else state2
        b!!.g(owner, event)
        a = state1
    }
}
