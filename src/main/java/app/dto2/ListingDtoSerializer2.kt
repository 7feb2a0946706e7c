/*
 * Converts ListingDto2 to and from an eighteen-element structure in which every element is
 * optional and nullable. The descriptor fixes each key's index, and childSerializers lists the
 * matching serializers in the same order. serialize writes the elements in index order between
 * beginStructure and endStructure. deserialize handles whatever indices the decoder reports,
 * storing each into a local that starts null, and then builds the object. The two list elements,
 * images and platform_listings, use lazily created serializers held in
 * ListingDto2.childSerializers at slots 9 and 14; all other elements use fixed serializer objects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ListingDtoSerializer2 : GeneratedSerializer<ListingDto2> {
    /**
     * The count 18 must equal the number of addElement calls. Passing this lets the descriptor
     * take its element descriptors from childSerializers, so both share indices 0 through 17.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ListingDto", this, 18).apply {
        // The true argument marks each key as optional, so a missing key leaves the matching local
        // in deserialize at null instead of failing.
        addElement("id", true)
        addElement("title", true)
        addElement("title_l1", true)
        addElement("description", true)
        addElement("description_l1", true)
        addElement("location", true)
        addElement("price", true)
        addElement("listing_category", true)
        addElement("posted_by", true)
        // Index 9, "images", is the first of the two elements whose serializer comes from
        // ListingDto2.childSerializers rather than a fixed object.
        addElement("images", true)
        addElement("ad_license", true)
        addElement("trucheck", true)
        addElement("permit_number", true)
        addElement("dynamic_data", true)
        // Index 14, "platform_listings", is the other element served by
        // ListingDto2.childSerializers.
        addElement("platform_listings", true)
        addElement("url", true)
        addElement("url_l1", true)
        addElement("posted_at", true)
    }
    /**
     * Every entry is nullable because every property is nullable. The order must follow the
     * addElement order: for example, entry 0 is the Int serializer for "id" and entry 6 is the
     * Long serializer for "price".
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            LocationDtoSerializer.nullable,
            LongSerializer.nullable,
            ListingCategoryDtoSerializer.nullable,
            PostedByDtoSerializer.nullable,
            wl.i_2.h(ListingDto2.childSerializers[9].value),
            StringSerializer.nullable,
            TrucheckDtoSerializer.nullable,
            StringSerializer.nullable,
            DynamicDataDtoSerializer.nullable,
            wl.i_2.h(ListingDto2.childSerializers[14].value),
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
    )
    /**
     * Each property is read once into a local before beginStructure. The order of these reads does
     * not affect the output, which follows the element indices.
     */
    override fun serialize(encoder: Encoder, value: ListingDto2) {
        val postedAt = value.postedAt
        val urlL1 = value.urlL1
        val url = value.url
        val platformListingsDto = value.platformListingsDto
        val permitNumber = value.permitNumber
        val dynamicDataDto = value.dynamicDataDto
        val trucheckDto = value.trucheckDto
        val adLicense = value.adLicense
        val imageDtos = value.imageDtos
        val postedByDto = value.postedByDto
        val listingCategoryDto = value.listingCategoryDto
        val price = value.price
        val locationDto = value.locationDto
        val descriptionL1 = value.descriptionL1
        val description = value.description
        val titleL1 = value.titleL1
        val title = value.title
        val id = value.id
        val compositeOutput = encoder.beginStructure(descriptor)
        // A null element is skipped unless shouldEncodeElementDefault asks for defaults, because
        // null is the default of every property. With Json and encodeDefaults off, ListingDto2(id
        // = 5) writes only "id": 5. With encodeDefaults on, the null elements are also passed to
        // the encoder.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || id != null){
            // The non-null IntSerializer is passed because encodeNullableSerializableElement
            // handles the null case itself.
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, IntSerializer, id)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || title != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || titleL1 != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, StringSerializer, titleL1)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || description != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 3, StringSerializer, description)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || descriptionL1 != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 4, StringSerializer, descriptionL1)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || locationDto != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 5, LocationDtoSerializer, locationDto)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || price != null){
            // price is a Long while id at index 0 is an Int, so each index must keep the same
            // serializer in childSerializers, serialize and deserialize.
            compositeOutput.encodeNullableSerializableElement(descriptor, 6, LongSerializer, price)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || listingCategoryDto != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 7,
                ListingCategoryDtoSerializer, listingCategoryDto)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || postedByDto != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 8, PostedByDtoSerializer, postedByDto)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || imageDtos != null){
            // The lazy slot is cast to a serializer of ImageDto? lists. The cast does not check
            // the element type at runtime, so slot 9 must keep holding a serializer for ImageDto
            // lists.
            compositeOutput.encodeNullableSerializableElement(descriptor, 9,
                ListingDto2.childSerializers[9].value as KSerializer<List<ImageDto?>>, imageDtos)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 10) || adLicense != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 10, StringSerializer, adLicense)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 11) || trucheckDto != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 11, TrucheckDtoSerializer, trucheckDto)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 12) || permitNumber != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 12, StringSerializer, permitNumber)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 13) || dynamicDataDto != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 13,
                DynamicDataDtoSerializer, dynamicDataDto)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 14) || platformListingsDto != null){
            // Same pattern as index 9, using slot 14 and PlatformDto2 elements.
            compositeOutput.encodeNullableSerializableElement(descriptor, 14,
                ListingDto2.childSerializers[14].value as KSerializer<List<PlatformDto2?>>, platformListingsDto)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 15) || url != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 15, StringSerializer, url)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 16) || urlL1 != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 16, StringSerializer, urlL1)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 17) || postedAt != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 17, StringSerializer, postedAt)
        }
        // This must follow the last element check, because the encoder finishes the object here.
        compositeOutput.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): ListingDto2 {
        // Every local starts null, and that is what the constructor receives for any key the input
        // never supplies.
        var postedAt: String? = null
        var urlL1: String? = null
        var url: String? = null
        var platformListingsDto: List<PlatformDto2?>? = null
        var permitNumber: String? = null
        var dynamicDataDto: DynamicDataDto? = null
        var trucheckDto: TrucheckDto? = null
        var adLicense: String? = null
        var imageDtos: List<ImageDto?>? = null
        var postedByDto: PostedByDto? = null
        var listingCategoryDto: ListingCategoryDto? = null
        var price: Long? = null
        var locationDto: LocationDto? = null
        var descriptionL1: String? = null
        var description: String? = null
        var titleL1: String? = null
        var title: String? = null
        var id: Int? = null
        val compositeInput = decoder.beginStructure(descriptor)
        // The decoder chooses the order: it returns the index of each key it finds, in input
        // order, and returns -1 once the structure is exhausted. For input {"price": 100, "id":
        // 5}, the loop sees 6, then 0, then -1, and every other local stays null.
        while (true) {
            val index = compositeInput.decodeElementIndex(descriptor)
            // Any index that is neither -1 nor within 0 to 17 ends decoding with
            // UnknownFieldException.
            when(index) {
                -1 -> break
                // The current value is passed in as the previous value, so if a key appears twice,
                // the second decode is given the first result.
                0 -> id = compositeInput.decodeNullableSerializableElement(descriptor, index, IntSerializer, id)
                1 -> title = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, title)
                2 -> titleL1 = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, titleL1)
                3 -> description = compositeInput.decodeNullableSerializableElement(descriptor, index,
                    StringSerializer, description)
                4 -> descriptionL1 = compositeInput.decodeNullableSerializableElement(descriptor, index,
                    StringSerializer, descriptionL1)
                5 -> locationDto = compositeInput.decodeNullableSerializableElement(descriptor, index,
                    LocationDtoSerializer, locationDto)
                6 -> price = compositeInput.decodeNullableSerializableElement(descriptor, index, LongSerializer, price)
                7 -> listingCategoryDto = compositeInput.decodeNullableSerializableElement(descriptor, index,
                    ListingCategoryDtoSerializer, listingCategoryDto)
                8 -> postedByDto = compositeInput.decodeNullableSerializableElement(descriptor, index,
                    PostedByDtoSerializer, postedByDto)
                // Decoding uses the same lazy slot 9 as serialize, so both paths handle images
                // with one serializer.
                9 -> imageDtos = compositeInput.decodeNullableSerializableElement(descriptor, index,
                    ListingDto2.childSerializers[9].value as KSerializer<List<ImageDto?>>, imageDtos)
                10 -> adLicense = compositeInput.decodeNullableSerializableElement(descriptor, index,
                    StringSerializer, adLicense)
                11 -> trucheckDto = compositeInput.decodeNullableSerializableElement(descriptor, index,
                    TrucheckDtoSerializer, trucheckDto)
                12 -> permitNumber = compositeInput.decodeNullableSerializableElement(descriptor, index,
                    StringSerializer, permitNumber)
                13 -> dynamicDataDto = compositeInput.decodeNullableSerializableElement(descriptor, index,
                    DynamicDataDtoSerializer, dynamicDataDto)
                14 -> platformListingsDto = compositeInput.decodeNullableSerializableElement(descriptor, index,
                    ListingDto2.childSerializers[14].value as KSerializer<List<PlatformDto2?>>, platformListingsDto)
                15 -> url = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, url)
                16 -> urlL1 = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, urlL1)
                17 -> postedAt = compositeInput.decodeNullableSerializableElement(descriptor, index,
                    StringSerializer, postedAt)
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure is reached only after the decoder reports -1, and the object is built
        // afterwards, so a decoding failure never yields a partly filled ListingDto2.
        compositeInput.endStructure(descriptor)
        // Named arguments tie each local to its property, so the order of these lines does not
        // need to match the descriptor.
        return ListingDto2(
            id = id,
            title = title,
            titleL1 = titleL1,
            description = description,
            descriptionL1 = descriptionL1,
            locationDto = locationDto,
            price = price,
            listingCategoryDto = listingCategoryDto,
            postedByDto = postedByDto,
            imageDtos = imageDtos,
            adLicense = adLicense,
            trucheckDto = trucheckDto,
            permitNumber = permitNumber,
            dynamicDataDto = dynamicDataDto,
            platformListingsDto = platformListingsDto,
            url = url,
            urlL1 = urlL1,
            postedAt = postedAt,
        )
    }
}
