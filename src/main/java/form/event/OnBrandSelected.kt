/*
 * Brand-field event carrying the chosen Make, routed by its field key.
 */
package form.event

import domain.make.Make

data class OnBrandSelected(

    override val fieldKey: String,

    val brand: Make,
) : BrandFieldEvent {
    override fun route(): String = fieldKey
}
