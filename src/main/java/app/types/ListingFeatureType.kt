package app.types

/** The paid features a listing may carry, by the slug the listing answer gives their products. */
enum class ListingFeatureType(val value: String) {
    SAVER_AD("saver-ad"),
    SIGNATURE("signature-listing"),
    TURBO("turbo"),
}
