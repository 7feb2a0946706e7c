/*
 * Six required fields with no defaults, so decoding fails unless every one is present.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = MyListingProductInformationSerializer::class)
data class MyListingProductInformation(
    val title: String,
    val slug: String,
    val isApplied: Boolean,
    val isApplicable: Boolean,
    val startDate: String,
    val endDate: String,
)
