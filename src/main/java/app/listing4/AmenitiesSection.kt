/*
 * Holds one amenity section as a display name plus slug.
 */
package app.listing4

data class AmenitiesSection(val name: String, val slug: String)
