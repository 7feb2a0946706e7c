/*
 * Holds only fieldKey, so two instances are equal exactly when their keys match.
 */
package form.event

data class OnGenerateDescription(override val fieldKey: String) : RouteIntent
