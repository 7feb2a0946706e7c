/*
 * Filter action carrying the selected locations as an untyped list.
 */
package actions

data class CitiesSelected(val locations: List<Any>) : FilterAction
