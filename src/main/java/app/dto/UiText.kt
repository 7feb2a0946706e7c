/*
 * Represents UI text as either an Android string resource with optional format arguments or a
 * ready-made string, and resolve turns either form into a String.
 */
package app.dto

import android.content.Context

sealed class UiText {

    data class StringResource(
        val resId: Int,
        val args: List<Any> = emptyList()
    ) : UiText()

    data class DynamicString(val value: String) : UiText()

    /**
     * Needs the Context only for resource lookups; when args is empty, getString is called without
     * format arguments.
     */
    fun resolve(context: Context): String {
        return when (this) {
            is StringResource ->
                if (args.isEmpty()) context.getString(resId)
                else context.getString(resId, *args.toTypedArray())
            is DynamicString -> value
            is app.dto.StringResource ->
                if (args.isEmpty()) context.getString(resId)
                else context.getString(resId, *args.toTypedArray())
            is app.dto.DynamicString -> value
        }
    }
}
