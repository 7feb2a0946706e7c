/*
 * Pairs a fieldKey with a Model value and is sent as a BrandFieldEvent.
 */
package form.event

import model.Model

data class OnModelSelected(
    override val fieldKey: String,
    val model: Model,
) : BrandFieldEvent
