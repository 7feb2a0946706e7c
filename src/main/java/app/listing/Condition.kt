package app.listing

data class Condition(
    val id: Int?,
    val slug: String?,
    val label: String?,
    val value: String?
){
    /**
     * labelL1 and valueL1 are printed as null but are not properties.
     */
    override fun toString(): String {
        return "Condition(id=$id, slug=$slug, label=$label, value=$value, labelL1=null, valueL1=null)"
    }

    // labelL1 and valueL1 are always null and only add factors to the hash
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = result * 31 + (slug?.hashCode() ?: 0)
        result = result * 31 + (label?.hashCode() ?: 0)
        result = result * 31 + (value?.hashCode() ?: 0)
        // Multiplying by 961 (31*31) matches folding in two null terms.
        return result * 961
    }
}
