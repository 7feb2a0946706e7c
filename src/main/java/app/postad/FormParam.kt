package app.postad

import app.form.ui.CarTypeUiModel
import app.form.ui.ColorSelectionUiModel
import app.form.ui.DescriptionInputUiModel
import app.form.ui.FeaturesUiModel
import app.form.ui.FormUiModel
import app.form.ui.LocationUiModel
import app.form.ui.NumberInputUiModel
import app.form.ui.PhoneInputUiModel
import app.form.ui.PhotosUiModel
import app.form.ui.SingleSelectionUiModel
import app.form.ui.SpecsUiModel
import app.form.ui.ToggleUiModel
import app.postad.data.DynamicData
import app.postad.data.Field
import app.postad.data.FieldSerializer
import app.postad.data.Listing
import app.postad.data.ListingImage
import app.variant.model.Variant
import domain.make.Make
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import model.Model
import postad.DynamicFieldOption

/**
 * What one field of the post-ad form puts into the ad request ([Listing]): a top-level part of it,
 * or entries of its dynamic fields in the form a listing stores them (what the fields' withJson
 * reads back when a listing is edited).
 */
sealed interface FormParam

/** The id of the ad that the form edits. */
data class AdIdParam(val id: String) : FormParam

data class PriceParam(val price: Long) : FormParam

data class DescriptionParam(val description: String) : FormParam

data class PhoneParam(val phone: String) : FormParam

data class LocationParam(val locationId: Int) : FormParam

data class ImagesParam(val images: List<ListingImage>) : FormParam

data class DynamicFieldsParam(val fields: Map<String, JsonElement>) : FormParam

/**
 * The field's part of the request; null when the field has nothing to send yet, or is hidden (a
 * field that its parent hides keeps its value for when it shows again, but asks nothing then).
 */
fun FormUiModel.toFormParam(json: Json): FormParam? = if (!isShowable) null else when (this) {
    // One field holds the four car values, stored under their fixed keys.
    is CarTypeUiModel -> DynamicFieldsParam(buildMap {
        brand?.let { put("make", json.encodeToJsonElement(Make.serializer(), it)) }
        model?.let { put("model", json.encodeToJsonElement(Model.serializer(), it)) }
        year?.let { put("year", JsonPrimitive(it)) }
        variant?.let { put("trim", json.encodeToJsonElement(Variant.serializer(), it)) }
    })
    is NumberInputUiModel -> selectedValue?.let {
        if (formKey == "price") PriceParam(it) else DynamicFieldsParam(mapOf(formKey to JsonPrimitive(it)))
    }
    is DescriptionInputUiModel -> description?.let { DescriptionParam(it) }
    // The field holds the local part; the request carries the whole number in international form
    // (the field's formatted number, which the phone check compares too), a leading 0 dropped.
    is PhoneInputUiModel -> selectedValue?.let { PhoneParam(getFormattedNumber) }
    is LocationUiModel -> selectedValue?.let { LocationParam(it.id) }
    // The first photo is the cover, numbered from 1 (the order my ads' card, MyListingAdUiModel, reads
    // as the main picture); photos already on the server keep their id, and those removed from the
    // edited ad go with destroy, so that the server deletes them.
    is PhotosUiModel -> ImagesParam(photos.mapIndexed { index, photo ->
        ListingImage(id = photo.backendId, name = photo.uuid ?: "", isMainImage = index == 0, order = index + 1)
    } + removedPhotos.map { ListingImage(id = it.backendId, name = it.uuid ?: "", isMainImage = false, order = 0, destroy = true) })
    is SingleSelectionUiModel -> selectedValue?.let { DynamicFieldsParam(mapOf(formKey to it.toField(json))) }
    is SpecsUiModel -> selectedValue?.let { DynamicFieldsParam(mapOf(formKey to it.toField(json))) }
    is ColorSelectionUiModel -> selectedValue?.let { DynamicFieldsParam(mapOf(formKey to it.toField(json))) }
    is FeaturesUiModel -> DynamicFieldsParam(
        mapOf(formKey to JsonArray(options.filter { it.isSelected }.map { it.data.toField(json) }))
    )
    is ToggleUiModel -> value?.let { DynamicFieldsParam(mapOf(formKey to JsonPrimitive(it))) }
    else -> null
}

private fun DynamicFieldOption.toField(json: Json): JsonElement = json.encodeToJsonElement(
    FieldSerializer,
    Field(label ?: "", labelL1 ?: "", value ?: "", valueL1 ?: "", slug ?: "", id ?: 0),
)

/** The ad request that the fields' params make up. */
fun List<FormParam>.toListing(): Listing = Listing(
    locationId = filterIsInstance<LocationParam>().firstOrNull()?.locationId,
    description = filterIsInstance<DescriptionParam>().firstOrNull()?.description,
    price = filterIsInstance<PriceParam>().firstOrNull()?.price,
    phone = filterIsInstance<PhoneParam>().firstOrNull()?.phone,
    listingImagesAttributes = filterIsInstance<ImagesParam>().firstOrNull()?.images,
    dynamicData = DynamicData(filterIsInstance<DynamicFieldsParam>().flatMap { it.fields.entries }.associate { it.key to it.value }),
)
