/*
 * Pairs a fieldKey with a Variant held as trim, sent as a BrandFieldEvent.
 */
package form.event

import app.variant.model.Variant

data class OnTrimSelected(
    override val fieldKey: String,
    val trim: Variant,
) : BrandFieldEvent
