/*
 * Holds one car listing's id, image URL, title, price text, location and slug, compared by value:
 * equals checks all six and hashCode mixes them in the same order, starting from imageUrl.
 */
package app.shop.model

class CarAd(
    val id: Int,
    val imageUrl: String,
    val title: String,
    val price: String,
    val location: String,
    val slug: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarAd) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        // price is a String, so prices compare as text: "1000" and "1,000" are unequal.
        if (price != other.price) return false
        if (location != other.location) return false
        if (id != other.id) return false
        if (slug != other.slug) return false
        return true
    }

    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + id
        result = 31 * result + slug.hashCode()
        return result
    }

    override fun toString(): String {
        return "CarAd(imageUrl=$imageUrl, title=$title, price=$price, location=$location, id=$id, slug=$slug)"
    }
}
