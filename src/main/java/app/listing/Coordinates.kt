/*
 * Holds a latitude and longitude pair, and either value may be null.
 */
package app.listing

data class Coordinates(val lat: Double?, val lon: Double?)
