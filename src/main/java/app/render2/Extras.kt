package app.render2

import maps.BackStackUtils

/** Holds a map of extra data. */
data class Extras(
    val data: Map<*, *>,
) {
    companion object {
        @JvmField
        val EMPTY = Extras(BackStackUtils.readOnly(LinkedHashMap<Any, Any>()))
    }
}
