package app.listing.mapper

import app.dto.ContactDetails
import app.dto.MyListingBadge
import app.dto.MyListingImage
import app.dto.MyListingImageSize
import app.dto.MyListingLocation
import app.dto.PostedBy
import app.listing.dto.ContactDetailsDto
import app.listing.dto.Disposition
import app.listing.dto.ImageDto
import app.listing.dto.LocationDto
import app.listing.dto.MyListingBadgeDto
import app.listing.dto.PostedByDto

/*
 * The seller's listing as the listing service sends it, mapped to the my-listings models. A text
 * sent in two languages is taken from its L1 variant when the language is exactly "l1" and that
 * variant is non-empty, else from the default text; a missing text becomes "" and a missing id 0.
 */

private fun pick(language: String, text: String?, textL1: String?): String =
    if (language == "l1" && !textL1.isNullOrEmpty()) textL1 else text ?: ""

fun ImageDto.toListingImage(): MyListingImage = MyListingImage(
    id = id ?: 0,
    uuid = uuid ?: "",
    order = order ?: 0,
    main = main ?: 0,
    size = MyListingImageSize(
        full = sizes?.full ?: "",
        large = sizes?.large ?: "",
        small = sizes?.small ?: "",
        medium = sizes?.medium ?: "",
        thumbnail = sizes?.thumbnail ?: "",
    ),
)

fun LocationDto.toLocation(language: String): MyListingLocation =
    MyListingLocation(id ?: 0, pick(language, title, titleL1), slug ?: "")

fun ContactDetailsDto.toContactDetails(language: String): ContactDetails =
    ContactDetails(pick(language, name, nameL1), mobile ?: "")

fun PostedByDto.toPostedBy(language: String): PostedBy =
    PostedBy(id ?: 0, pick(language, name, nameL1), profileImage ?: "")

fun MyListingBadgeDto.toBadge(language: String): MyListingBadge =
    MyListingBadge(pick(language, title, titleL1), slug ?: "")

fun Disposition.localizedName(language: String): String = pick(language, name, nameL1)

fun Disposition.localizedDescription(language: String): String = pick(language, description, descriptionL1)
