package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A model with its labels and values in the default language and in the "l1" language.
 *
 * @param makeId  Id of the make this model belongs to; may be null.
 *
 * @param labelL1 Label for the "l1" language
 * @param valueL1 Value for the "l1" language
 * @param rank    Rank of the model, -1 when not set
 */
@SerialName("domain.model.model.Model")
@Serializable
data class Model(
    val id: Int,
    val makeId: Int?,
    val label: String = "",
    @SerialName("label_l1") val labelL1: String = "",
    val value: String = "",
    @SerialName("value_l1") val valueL1: String = "",
    val slug: String,
    val rank: Int = -1,
    val logo: String = "",
) {
    /** Returns [labelL1] for the "l1" language config when it is not empty, else [label]. */
    fun labelFor(languageConfig: String): String =
        if (languageConfig == "l1" && labelL1.isNotEmpty()) labelL1 else label
    
    /**
     * Empty companion object gives a target for companion extension functions declared elsewhere.
     */
    companion object
}
