/*
 * UiText variant holding a resource id and its format arguments.
 */
package app.dto

data class StringResource(
    val resId: Int,
    val args: List<Any>
) : UiText() {
    /**
     * Builds the variant with an empty argument list.
     */
    constructor(resId: Int) : this(resId, listOf())
}
