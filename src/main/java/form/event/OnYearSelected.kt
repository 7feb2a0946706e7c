/*
 * Pairs a fieldKey with the year as a String, not a number, as a BrandFieldEvent.
 */
package form.event

data class OnYearSelected(override val fieldKey: String, val year: String) : BrandFieldEvent
