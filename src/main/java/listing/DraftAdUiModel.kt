package listing

import app.dto.MyListingInfo
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * A draft listing of the user as the home screen's draft reminder shows it, with the currency the
 * price is shown in.
 */
data class DraftAdUiModel(
    val listingInfo: MyListingInfo,
    val currencySymbol: String,
    val currencyCode: String
) {
    /** The listing itself, as the card's actions read it. */
    val listing: MyListingInfo
        get() = listingInfo

    /**
     * URL of the draft's main image (the first image when none is marked main), or "" when the
     * draft has no image yet.
     */
    fun getPrimaryPhone(): String {
        val images = listingInfo.myListingImages
        val image = images.firstOrNull { it.main == 1 } ?: images.firstOrNull()
        return image?.size?.medium ?: ""
    }

    /**
     * "Make Model Year" from the draft's dynamic fields, skipping the parts not filled in; the make's
     * and model's labels in the reader's [language] ("l1" their label_l1, as my ads name a listing).
     */
    fun getMakeModelYear(language: String = ""): String =
        listOf("make", "model", "year").mapNotNull { fieldText(it, language) }.joinToString(" ")

    /** The name of the draft's disposition (its state, e.g. a draft waiting to be posted). */
    fun getSubtitle(): String = listingInfo.disposition.name

    private fun fieldText(key: String, language: String): String? {
        val text = when (val value = listingInfo.dynamicFields[key]) {
            is JsonObject -> ((value["label_l1"].takeIf { language == "l1" } ?: value["label"]) as? JsonPrimitive)?.contentOrNull
            is JsonPrimitive -> value.contentOrNull
            is JsonElement, null -> null
            else -> value.toString()
        }
        return text?.takeIf { it.isNotBlank() }
    }
}
