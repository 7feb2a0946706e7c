/*
 * Forwards each LayoutInfo it is invoked with, unchanged, to receiver.b.
 */
package app.ui.animation

class ChangeObserver(private val receiver: k1.e_2) : (LayoutInfo) -> Unit {
    override fun invoke(value: LayoutInfo) {
        receiver.b(value)
    }
}
