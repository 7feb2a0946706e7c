package app.sheet

/** One section of the my-listing sheet. */
data class SheetItem(val type: Type) {
    /** The sections, in the order of their ordinals: upgrade options, details, features, notes. */
    enum class Type {
        OPTIONS,
        DETAILS,
        FEATURES,
        NOTES,
    }
}
