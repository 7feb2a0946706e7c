package app.enums.serializers

/**
 * What an entry of a listing's options sheet does; the listing actions log it as "edit", "share"
 * or "remove" and open the editor, the share sheet or the removal flow.
 */
enum class ListingOptionType {
    EDIT,
    SHARE,
    REMOVE
}
