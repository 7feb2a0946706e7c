/*
 * Pairs a fieldKey with a Location2 value and is sent as a RouteIntent.
 */
package form.event

import location.Location2

data class OnLocationSelected(
    override val fieldKey: String, val location: Location2,
) : RouteIntent
