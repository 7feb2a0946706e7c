/*
 * Maps a ListingDetailDto to and from a structure of twenty keys, from "id" to
 * "platform_listings", for any kotlinx.serialization format. The descriptor fixes each key's
 * index, and childSerializers supplies the serializer for each index. serialize and deserialize
 * use the same pairing of index and serializer, so a key reads back the way it was written. Three
 * list-valued slots, 11, 13 and 19, come from ListingDetailDto.childSerializers rather than being
 * built here. Every key is optional and nullable, so a missing key and an explicit null both yield
 * a null property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.json.JsonElementSerializer

import kotlinx.serialization.json.JsonElement

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in is required because GeneratedSerializer and PluginGeneratedSerialDescriptor are
 * marked InternalSerializationApi.
 */
@OptIn(InternalSerializationApi::class)
internal object ListingSerializer : GeneratedSerializer<ListingDetailDto> {
    /**
     * The third argument, 20, must equal the number of addElement calls below. Formats and error
     * messages report the serial name string, not the Kotlin class name. Keys use snake_case while
     * properties use camelCase, and the key "location" maps to the property locationDto.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.Listing", this, 20).apply {
        addElement("id", true)
        addElement("external_id", true)
        addElement("title", true)
        addElement("title_l1", true)
        addElement("location", true)
        addElement("price", true)
        addElement("url", true)
        addElement("url_l1", true)
        addElement("listing_category", true)
        addElement("posted_by", true)
        addElement("images_count", true)
        addElement("images", true)
        addElement("health", true)
        addElement("videos", true)
        addElement("trucheck", true)
        addElement("description", true)
        addElement("description_l1", true)
        addElement("dynamic_data", true)
        addElement("search_text", true)
        addElement("platform_listings", true)
    }

    /**
     * Position i here must describe the same element as addElement number i and as index i in
     * serialize and deserialize, so inserting a key means shifting all three together. Slots 11,
     * 13 and 19 read .value of entries of ListingDetailDto.childSerializers after !!, so those
     * entries must be non-null or this call throws.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        LocationDtoSerializer.nullable,
        Long.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        ListingCategorySerializer.nullable,
        PostedBySerializer.nullable,
        Int.serializer().nullable,
        (ListingDetailDto.childSerializers[11]!!.value as KSerializer<Any>).nullable,
        HealthSerializer.nullable,
        (ListingDetailDto.childSerializers[13]!!.value as KSerializer<Any>).nullable,
        JsonElementSerializer.nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        DynamicDataSerializer.nullable,
        String.serializer().nullable,
        (ListingDetailDto.childSerializers[19]!!.value as KSerializer<Any>).nullable
    )

    /**
     * Opens one structure, writes each element in index order, and closes it. Every element call
     * must fall between beginStructure and endStructure.
     */
    override fun serialize(encoder: Encoder, value: ListingDetailDto) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // Fetched once and reused for the three list slots, so serialize and deserialize read the
        // same entries at 11, 13 and 19.
        val serialDescriptor1 = ListingDetailDto.childSerializers
        // Each element follows the same rule: a null property is skipped unless the format asks
        // for default values, and a non-null one is always written. For example, with JSON that
        // omits defaults, id = null and title = "Flat" yield only the "title" key for these two,
        // and reading that back gives id = null again.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.externalId != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.externalId)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.title != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.titleL1 != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.titleL1)
        }
        // The property is locationDto, but the key written is "location", as set at index 4 of the
        // descriptor.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.locationDto != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 4, LocationDtoSerializer, value.locationDto)
        }
        // Price is written as a Long, so values beyond the Int range survive a round trip.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.price != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 5, Long.serializer(), value.price)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.url != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.url)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || value.urlL1 != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.urlL1)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || value.listingCategory != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 8, ListingCategorySerializer, value.listingCategory)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || value.postedBy != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 9, PostedBySerializer, value.postedBy)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 10) || value.imagesCount != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 10, Int.serializer(), value.imagesCount)
        }
        // The serializer comes from ListingDetailDto.childSerializers and is cast to
        // KSerializer<Any>, so the element type of images is not checked here.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 11) || value.images != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 11, serialDescriptor1[11]!!.value as KSerializer<Any>, value.images)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 12) || value.health != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 12, HealthSerializer, value.health)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 13) || value.videos != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 13, serialDescriptor1[13]!!.value as KSerializer<Any>, value.videos)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 14) || value.trucheck != null) {
            // Index 14 uses JsonElementSerializer both here and in deserialize, matching the type JsonElement of the
            // local trucheck.
            compositeOutput.encodeNullableSerializableElement(descriptor, 14, JsonElementSerializer, value.trucheck)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 15) || value.description != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.description)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 16) || value.descriptionL1 != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.descriptionL1)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 17) || value.dynamicData != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 17, DynamicDataSerializer, value.dynamicData)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 18) || value.searchText != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.searchText)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 19) || value.platformListings != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 19, serialDescriptor1[19]!!.value as KSerializer<Any>, value.platformListings)
        }
        // Closing the structure lets the format finish it, which for JSON means the closing brace.
        // Without it the output stays incomplete.
        compositeOutput.endStructure(descriptor)
    }

    /**
     * Starts every field at null, then loops over decodeElementIndex, storing each decoded value
     * in the local for that index. The loop ends when the format signals the end with -1, and then
     * the DTO is built from the locals.
     */
    override fun deserialize(decoder: Decoder): ListingDetailDto {
        // This is the same shared array as in serialize, so slots 11, 13 and 19 decode with the
        // serializers used to write them.
        val serialDescriptor1 = ListingDetailDto.childSerializers
        var id: Int? = null
        var externalId: Int? = null
        var title: String? = null
        var titleL1: String? = null
        var location: LocationDto? = null
        var price: Long? = null
        var url: String? = null
        var urlL1: String? = null
        var listingCategory: ListingCategory? = null
        var postedBy: PostedByDto? = null
        var imagesCount: Int? = null
        // images and videos are held as List<*> while decoding and are cast to their element types
        // only when the DTO is built.
        var images: List<*>? = null
        var health: Health? = null
        var videos: List<*>? = null
        var trucheck: JsonElement? = null
        var description: String? = null
        var descriptionL1: String? = null
        var dynamicData: DynamicData? = null
        var searchText: String? = null
        var platformListings: List<PlatformListing>? = null
        var index: Int
        // Keys arrive in input order, not index order. A key absent from the input never triggers
        // its branch, so its local stays null.
        val compositeInput = decoder.beginStructure(descriptor)
        loop@while (true) {
            index = compositeInput.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    break@loop
                }
                0 -> {
                    // If a key appears twice, its branch runs twice and the later value replaces
                    // the earlier one. The current value is passed in as the previous value.
                    id = compositeInput.decodeNullableSerializableElement(descriptor, index, Int.serializer(), id)
                }
                1 -> {
                    externalId = compositeInput.decodeNullableSerializableElement(descriptor, index, Int.serializer(), externalId)
                }
                2 -> {
                    title = compositeInput.decodeNullableSerializableElement(descriptor, index, String.serializer(), title)
                }
                3 -> {
                    titleL1 = compositeInput.decodeNullableSerializableElement(descriptor, index, String.serializer(), titleL1)
                }
                4 -> {
                    // The key "location" lands in the local location, which becomes the
                    // constructor argument locationDto.
                    location = compositeInput.decodeNullableSerializableElement(descriptor, index, LocationDtoSerializer, location)
                }
                5 -> {
                    price = compositeInput.decodeNullableSerializableElement(descriptor, index, Long.serializer(), price)
                }
                6 -> {
                    url = compositeInput.decodeNullableSerializableElement(descriptor, index, String.serializer(), url)
                }
                7 -> {
                    urlL1 = compositeInput.decodeNullableSerializableElement(descriptor, index, String.serializer(), urlL1)
                }
                8 -> {
                    listingCategory = compositeInput.decodeNullableSerializableElement(descriptor, index, ListingCategorySerializer, listingCategory)
                }
                9 -> {
                    postedBy = compositeInput.decodeNullableSerializableElement(descriptor, index, PostedBySerializer, postedBy)
                }
                10 -> {
                    imagesCount = compositeInput.decodeNullableSerializableElement(descriptor, index, Int.serializer(), imagesCount)
                }
                11 -> {
                    // The result is cast only to List<*>, which checks that a list came back but
                    // not what its elements are.
                    images = compositeInput.decodeNullableSerializableElement(descriptor, index, serialDescriptor1[11]!!.value as KSerializer<Any>, images) as List<*>?
                }
                12 -> {
                    health = compositeInput.decodeNullableSerializableElement(descriptor, index, HealthSerializer, health)
                }
                13 -> {
                    videos = compositeInput.decodeNullableSerializableElement(descriptor, index, serialDescriptor1[13]!!.value as KSerializer<Any>, videos) as List<*>?
                }
                14 -> {
                    // With JSON input, a null here gives a null local rather than a JsonNull
                    // element, because the nullable path handles null before JsonElementSerializer
                    // runs.
                    trucheck = compositeInput.decodeNullableSerializableElement(descriptor, index, JsonElementSerializer, trucheck)
                }
                15 -> {
                    description = compositeInput.decodeNullableSerializableElement(descriptor, index, String.serializer(), description)
                }
                16 -> {
                    descriptionL1 = compositeInput.decodeNullableSerializableElement(descriptor, index, String.serializer(), descriptionL1)
                }
                17 -> {
                    dynamicData = compositeInput.decodeNullableSerializableElement(descriptor, index, DynamicDataSerializer, dynamicData)
                }
                18 -> {
                    searchText = compositeInput.decodeNullableSerializableElement(descriptor, index, String.serializer(), searchText)
                }
                19 -> {
                    // This cast is unchecked for the element type. It relies on index 19 of
                    // childSerializers producing a list of PlatformListing.
                    platformListings = compositeInput.decodeNullableSerializableElement(descriptor, index, serialDescriptor1[19]!!.value as KSerializer<Any>, platformListings) as List<PlatformListing>?
                }
                else -> {
                    // Any index without a branch, that is outside 0 to 19, ends decoding with
                    // UnknownFieldException. Whether an unrecognised key reaches this point or is
                    // handled earlier depends on the format's settings.
                    throw UnknownFieldException(index)
                }
            }
        }
        // Must follow the loop so the format can confirm the structure is finished before the DTO
        // is returned.
        compositeInput.endStructure(descriptor)
        // Arguments are passed by name, so the constructor's parameter order does not matter here.
        // The casts on images and videos are unchecked for elements and rely on slots 11 and 13 of
        // childSerializers producing lists of ImageDto? and JsonElement?.
        return ListingDetailDto(
            id = id,
            externalId = externalId,
            title = title,
            titleL1 = titleL1,
            locationDto = location,
            price = price,
            url = url,
            urlL1 = urlL1,
            listingCategory = listingCategory,
            postedBy = postedBy,
            imagesCount = imagesCount,
            images = images as List<ImageDto?>?,
            health = health,
            videos = videos as List<JsonElement?>?,
            trucheck = trucheck,
            description = description,
            descriptionL1 = descriptionL1,
            dynamicData = dynamicData,
            searchText = searchText,
            platformListings = platformListings
        )
    }
}
