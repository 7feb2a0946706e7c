/*
 * Holds twenty-seven optional scoring values. They form three groups (age, features,
 * unique_images) of eight fields each, plus three overall fields. Each group has a count, a score,
 * a percentage score, a title, a message, the _l1 counterparts of title and message, and a
 * classification. Every property is nullable with a null default, so any subset of keys can be
 * built or decoded into the same type.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = HealthSerializer::class)
public data class Health(
    val age: Int? = null,
    @SerialName("age_score")
    val ageScore: Int? = null,
    @SerialName("age_percentage_score")
    val agePercentageScore: Int? = null,
    @SerialName("age_title")
    val ageTitle: String? = null,
    @SerialName("age_title_l1")
    val ageTitleL1: String? = null,
    @SerialName("age_message")
    val ageMessage: String? = null,
    @SerialName("age_message_l1")
    val ageMessageL1: String? = null,
    @SerialName("age_classification")
    val ageClassification: String? = null,
    @SerialName("features_selected")
    val featuresSelected: Int? = null,
    @SerialName("features_score")
    val featuresScore: Int? = null,
    @SerialName("features_percentage_score")
    val featuresPercentageScore: Int? = null,
    @SerialName("features_title")
    val featuresTitle: String? = null,
    @SerialName("features_title_l1")
    val featuresTitleL1: String? = null,
    @SerialName("features_message")
    val featuresMessage: String? = null,
    @SerialName("features_message_l1")
    val featuresMessageL1: String? = null,
    @SerialName("features_classification")
    val featuresClassification: String? = null,
    @SerialName("unique_images")
    val uniqueImages: Int? = null,
    @SerialName("unique_images_score")
    val uniqueImagesScore: Int? = null,
    @SerialName("unique_images_percentage_score")
    val uniqueImagesPercentageScore: Int? = null,
    @SerialName("unique_images_title")
    val uniqueImagesTitle: String? = null,
    @SerialName("unique_images_title_l1")
    val uniqueImagesTitleL1: String? = null,
    @SerialName("unique_images_message")
    val uniqueImagesMessage: String? = null,
    @SerialName("unique_images_message_l1")
    val uniqueImagesMessageL1: String? = null,
    @SerialName("unique_images_classification")
    val uniqueImagesClassification: String? = null,
    @SerialName("overall_score")
    val overallScore: Int? = null,
    @SerialName("overall_percentage_score")
    val overallPercentageScore: Int? = null,
    @SerialName("overall_classification")
    val overallClassification: String? = null
)
