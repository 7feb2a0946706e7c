/*
 * Serializes and deserializes PlatformListingDto as an object of 22 optional, nullable elements,
 * mixing primitives, nested objects handled by their own serializers, and two lists whose
 * serializers come lazily from PlatformListingDto's typeSerializers at indices 11 and 12. The
 * descriptor sets each element's serial name and index; childSerializers, serialize and
 * deserialize all use those same indices, and the descriptor takes its element descriptors from
 * childSerializers. Deserialize gathers elements in any order, records each one read in a bit
 * mask, and hands that mask to the constructor ahead of the values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.dto2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object PlatformListingDtoSerializer : GeneratedSerializer<PlatformListingDto> {
    /**
     * The count 22 must equal the number of addElement calls; each call's index is its position,
     * from id at 0 to rega_info at 21, and the names are the keys in the data, so autorenewal_on
     * feeds autoRenewal even though the two names differ.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.PlatformListingDto", this, 22).apply {
        addElement("id", true)
        addElement("contact_details", true)
        addElement("created_at", true)
        addElement("disposition", true)
        addElement("extension", true)
        addElement("posted_at", true)
        addElement("health", true)
        addElement("listing_id", true)
        addElement("expiry_date", true)
        addElement("platform", true)
        addElement("platform_listing_id", true)
        addElement("products_information", true)
        addElement("badges", true)
        addElement("score", true)
        addElement("show_on_web", true)
        addElement("source", true)
        addElement("autorenewal_on", true)
        addElement("status", true)
        addElement("updated_at", true)
        addElement("url", true)
        addElement("url_l1", true)
        addElement("rega_info", true)
    }

    /**
     * Entry i must serialize the type of element i; index 3 uses DispositionDtoSerializer2 and
     * index 17 uses StatusDtoSerializer2, the same serializers that serialize and deserialize pass
     * for those indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val ta = PlatformListingDto.Companion.typeSerializers
        // ta[11] and ta[12] are lazies whose value builds each serializer on first use, and the
        // unchecked KSerializer<Any> cast lets that serializer be wrapped as nullable.
        return arrayOf(
            LongSerializer.nullable,
            ContactDetailsDtoSerializer.nullable,
            StringSerializer.nullable,
            DispositionDtoSerializer2.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            StringSerializer.nullable,
            PlatformDtoSerializer.nullable,
            LongSerializer.nullable,
            (ta[11].value as KSerializer<Any>).nullable,
            (ta[12].value as KSerializer<Any>).nullable,
            LongSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            StatusDtoSerializer2.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            RegaInfoDtoSerializer.nullable
        )
    }

    /**
     * Copies every property into a local, then writes elements strictly in index order 0 to 21
     * between beginStructure and endStructure.
     */
    override fun serialize(encoder: Encoder, value: PlatformListingDto) {
        val obj = value
        val id = obj.id
        val contactDetails = obj.contactDetails
        val createdAt = obj.createdAt
        val disposition = obj.disposition
        val extension = obj.extension
        val postedAt = obj.postedAt
        val health = obj.health
        val listingId = obj.listingId
        val expiryDate = obj.expiryDate
        val platform = obj.platform
        val platformListingId = obj.platformListingId
        val productsInformation = obj.productsInformation
        val badges = obj.badges
        val score = obj.score
        val showOnWeb = obj.showOnWeb
        val source = obj.source
        val autoRenewal = obj.autoRenewal
        val status = obj.status
        val updatedAt = obj.updatedAt
        val url = obj.url
        val urlL1 = obj.urlL1
        val regaInfo = obj.regaInfo
        
        val composite = encoder.beginStructure(descriptor)
        val ta = PlatformListingDto.Companion.typeSerializers
        
        // For each element, a non-null value is always written and a null one only when
        // shouldEncodeElementDefault returns true; a null extension, for example, is dropped from
        // the output unless the format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || id != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, LongSerializer, id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || contactDetails != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, ContactDetailsDtoSerializer, contactDetails)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || createdAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, createdAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || disposition != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, DispositionDtoSerializer2, disposition)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || extension != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, extension)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || postedAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, postedAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || health != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer, health)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || listingId != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, LongSerializer, listingId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || expiryDate != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, StringSerializer, expiryDate)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || platform != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, PlatformDtoSerializer, platform)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 10) || platformListingId != null) {
            composite.encodeNullableSerializableElement(descriptor, 10, LongSerializer, platformListingId)
        }
        // Both list elements resolve their serializer from ta at call time; the cast to
        // KSerializer<Any> lets the typed list pass through encodeNullableSerializableElement.
        if (composite.shouldEncodeElementDefault(descriptor, 11) || productsInformation != null) {
            composite.encodeNullableSerializableElement(descriptor, 11, ta[11].value as KSerializer<Any>, productsInformation)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 12) || badges != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, ta[12].value as KSerializer<Any>, badges)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 13) || score != null) {
            composite.encodeNullableSerializableElement(descriptor, 13, LongSerializer, score)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 14) || showOnWeb != null) {
            composite.encodeNullableSerializableElement(descriptor, 14, BooleanSerializer, showOnWeb)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 15) || source != null) {
            composite.encodeNullableSerializableElement(descriptor, 15, StringSerializer, source)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 16) || autoRenewal != null) {
            composite.encodeNullableSerializableElement(descriptor, 16, BooleanSerializer, autoRenewal)
        }
        // Here status is the StatusDto property, written with StatusDtoSerializer2, not a bit
        // mask.
        if (composite.shouldEncodeElementDefault(descriptor, 17) || status != null) {
            composite.encodeNullableSerializableElement(descriptor, 17, StatusDtoSerializer2, status)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 18) || updatedAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 18, StringSerializer, updatedAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 19) || url != null) {
            composite.encodeNullableSerializableElement(descriptor, 19, StringSerializer, url)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 20) || urlL1 != null) {
            composite.encodeNullableSerializableElement(descriptor, 20, StringSerializer, urlL1)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 21) || regaInfo != null) {
            composite.encodeNullableSerializableElement(descriptor, 21, RegaInfoDtoSerializer, regaInfo)
        }
        
        // endStructure must follow the last element so the format can close the object.
        composite.endStructure(descriptor)
    }

    /**
     * Every value starts at null, so an element absent from the input stays null in what reaches
     * the constructor; only the mask tells an absent element apart from an explicit null.
     */
    override fun deserialize(decoder: Decoder): PlatformListingDto {
        val ta = PlatformListingDto.Companion.typeSerializers
        // bit mask of the elements found in the input
        var mask = 0
        var platformListingId: Long? = null
        var platform: PlatformDto? = null
        var listingId: Long? = null
        var createdAt: String? = null
        var autoRenewal: Boolean? = null
        var id: Long? = null
        var postedAt: String? = null
        var health: String? = null
        var badges: List<ListingBadgeDto>? = null
        var regaInfo: RegaInfoDto? = null
        var extension: String? = null
        var contactDetails: ContactDetailsDto? = null
        var urlL1: String? = null
        var url: String? = null
        var disposition: ListingDispositionDto? = null
        var expiryDate: String? = null
        var score: Long? = null
        var source: String? = null
        var productsInformation: List<Pair<ProductDto, ListingStatusDto>>? = null
        var updatedAt: String? = null
        var showOnWeb: Boolean? = null
        var status: StatusDto? = null
        
        val composite = decoder.beginStructure(descriptor)
        
        var decoding = true
        
        // Loops until decodeElementIndex returns -1; keys may come in any order, and any index
        // above 21 throws UnknownFieldException.
        while (decoding) {
            val element = composite.decodeElementIndex(descriptor)
            // Element i sets bit 1 shl i: reading only id, platform and url gives 1 + 512 + 524288
            // = 524801, and reading all 22 gives 4194303; the highest bit used, 1 shl 21, fits
            // well inside a positive Int.
            when (element) {
                -1 -> {
                    decoding = false
                }
                0 -> {
                    // The current value goes in as the previous value, so a repeated key is
                    // decoded with the earlier result at hand; the variable keeps whatever comes
                    // back.
                    id = composite.decodeNullableSerializableElement(descriptor, 0, LongSerializer, id) as Long?
                    mask = mask or 1
                }
                1 -> {
                    contactDetails = composite.decodeNullableSerializableElement(descriptor, 1, ContactDetailsDtoSerializer, contactDetails) as ContactDetailsDto?
                    mask = mask or 2
                }
                2 -> {
                    createdAt = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, createdAt) as String?
                    mask = mask or 4
                }
                3 -> {
                    // Element 3 decodes to ListingDispositionDto through
                    // DispositionDtoSerializer2, not through the DispositionDto serializer.
                    disposition = composite.decodeNullableSerializableElement(descriptor, 3, DispositionDtoSerializer2, disposition) as ListingDispositionDto?
                    mask = mask or 8
                }
                4 -> {
                    extension = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, extension) as String?
                    mask = mask or 16
                }
                5 -> {
                    postedAt = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, postedAt) as String?
                    mask = mask or 32
                }
                6 -> {
                    health = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, health) as String?
                    mask = mask or 64
                }
                7 -> {
                    listingId = composite.decodeNullableSerializableElement(descriptor, 7, LongSerializer, listingId) as Long?
                    mask = mask or 128
                }
                8 -> {
                    expiryDate = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, expiryDate) as String?
                    mask = mask or 256
                }
                9 -> {
                    platform = composite.decodeNullableSerializableElement(descriptor, 9, PlatformDtoSerializer, platform) as PlatformDto?
                    mask = mask or 512
                }
                10 -> {
                    platformListingId = composite.decodeNullableSerializableElement(descriptor, 10, LongSerializer, platformListingId) as Long?
                    mask = mask or 1024
                }
                11 -> {
                    // The casts are unchecked: they trust that ta[11] yields a list of ProductDto
                    // and ListingStatusDto pairs and that ta[12] yields a list of ListingBadgeDto,
                    // and any element-type mismatch surfaces as a ClassCastException only when the
                    // list is used.
                    productsInformation = composite.decodeNullableSerializableElement(descriptor, 11, ta[11].value as KSerializer<Any>, productsInformation) as List<Pair<ProductDto, ListingStatusDto>>?
                    mask = mask or 2048
                }
                12 -> {
                    badges = composite.decodeNullableSerializableElement(descriptor, 12, ta[12].value as KSerializer<Any>, badges) as List<ListingBadgeDto>?
                    mask = mask or 4096
                }
                13 -> {
                    score = composite.decodeNullableSerializableElement(descriptor, 13, LongSerializer, score) as Long?
                    mask = mask or 8192
                }
                14 -> {
                    showOnWeb = composite.decodeNullableSerializableElement(descriptor, 14, BooleanSerializer, showOnWeb) as Boolean?
                    mask = mask or 16384
                }
                15 -> {
                    source = composite.decodeNullableSerializableElement(descriptor, 15, StringSerializer, source) as String?
                    mask = mask or 32768
                }
                16 -> {
                    autoRenewal = composite.decodeNullableSerializableElement(descriptor, 16, BooleanSerializer, autoRenewal) as Boolean?
                    mask = mask or 65536
                }
                17 -> {
                    // Here status is the decoded StatusDto, while the element bits live in mask.
                    status = composite.decodeNullableSerializableElement(descriptor, 17, StatusDtoSerializer2, status) as StatusDto?
                    mask = mask or 131072
                }
                18 -> {
                    updatedAt = composite.decodeNullableSerializableElement(descriptor, 18, StringSerializer, updatedAt) as String?
                    mask = mask or 262144
                }
                19 -> {
                    url = composite.decodeNullableSerializableElement(descriptor, 19, StringSerializer, url) as String?
                    mask = mask or 524288
                }
                20 -> {
                    urlL1 = composite.decodeNullableSerializableElement(descriptor, 20, StringSerializer, urlL1) as String?
                    mask = mask or 1048576
                }
                21 -> {
                    regaInfo = composite.decodeNullableSerializableElement(descriptor, 21, RegaInfoDtoSerializer, regaInfo) as RegaInfoDto?
                    mask = mask or 2097152
                }
                else -> throw UnknownFieldException(element)
            }
        }
        
        // endStructure runs only after -1, so all elements are consumed first.
        composite.endStructure(descriptor)
        // The mask goes first and the 22 values follow in descriptor index order, id through
        // regaInfo; when adding an element, keep this order, the descriptor count,
        // childSerializers and both switch blocks in step, with the new bit at 1 shl index.
        return PlatformListingDto(mask, id, contactDetails, createdAt, disposition, extension, postedAt, health, listingId, expiryDate, platform, platformListingId, productsInformation, badges, score, showOnWeb, source, autoRenewal, status, updatedAt, url, urlL1, regaInfo)
    }
}
