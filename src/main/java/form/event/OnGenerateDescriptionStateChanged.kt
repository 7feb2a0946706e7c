/*
 * Pairs a fieldKey with a Result of any type argument, compared by value as a data class.
 */
package form.event

import app.result.Result

data class OnGenerateDescriptionStateChanged(
    override val fieldKey: String,
    val resultState: Result<*>
) : RouteIntent
