package app.props

import f3.t_2
import f3.x_2
import kotlin.jvm.internal.Lambda

/**
 * Reads the [x_2.A] entry from a node's [t_2.k] container.
 */
class PropertyGetter(arity: Int) : Lambda<Any?>(arity), (t_2) -> Any? {
    /**
     * Returns the x_2.A entry, or whatever c yields when the entry is absent.
     */
    override fun invoke(v: t_2): Any? = v.k().a.c(x_2.A)

    companion object {
        @JvmField
        val INSTANCE = PropertyGetter(1)
    }
}
