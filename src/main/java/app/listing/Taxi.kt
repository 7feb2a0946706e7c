package app.listing

data class Taxi(
    val slug: String?,
    val label: String?,
){
    /**
     * Prints a labelL1 that is not a field, always shown as null.
     */
    override fun toString(): String {
        return "Taxi(slug=$slug, label=$label, labelL1=null)"
    }

    // labelL1 is always null and only adds a factor to the hash
    override fun hashCode(): Int {
        // With slug "a" and label null this gives (97*31+0)*31 = 93217.
        return ((slug?.hashCode() ?: 0) * 31 + (label?.hashCode() ?: 0)) * 31
    }
}
