/*
 * Filter action carrying one CarSelection as its only payload.
 */
package actions

import app.search4.CarSelection

data class CarSelected(
    val carSelection: CarSelection
) : FilterAction
