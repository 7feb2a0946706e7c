/*
 * Converts ListingModelDto to and from any kotlinx.serialization format as a structure of 40 named
 * elements. The descriptor fixes each element's index and wire name. childSerializers, serialize
 * and deserialize all rely on that same index order, so an element added or moved must change in
 * all four places at once. serialize leaves out elements that still hold their default, unless the
 * encoder asks for defaults. deserialize accepts elements in any order, records which indices it
 * saw in two bitmasks, and passes both masks to the ListingModelDto constructor with the collected
 * values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stateless singleton, so one instance can serve every encode and decode call at once; all
 * per-call state lives in locals inside serialize and deserialize.
 */
object ListingModelDtoSerializer : GeneratedSerializer<ListingModelDto> {
    /**
     * Element indices follow the order of the addElement calls, from 0 for "id" to 39 for
     * "sold_at", and the capacity of 40 matches that count. The second argument, true, marks every
     * element optional, so a decoder may leave any key out. Passing this lets the descriptor reach
     * childSerializers for element types.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("core.model.ListingModelDto", this, 40).apply {
            // Wire names are snake_case keys that can differ from the Kotlin property names used
            // below; for example "listing_id" maps to listingId.
            addElement("id", true)
            addElement("listing_id", true)
            addElement("price", true)
            addElement("title", true)
            addElement("title_l1", true)
            addElement("location", true)
            addElement("contact_details", true)
            addElement("has_whatsapp", true)
            // Index 8, "images", is a non-null list property whose serializer comes from
            // ListingModelDto.childSerializers rather than a named object; indices 10 and 11 work
            // the same way.
            addElement("images", true)
            addElement("agency", true)
            addElement("products_information", true)
            // The key "badges" is read into and written from the sellableBadges property, not a
            // property named badges.
            addElement("badges", true)
            addElement("latest_product_application_date", true)
            addElement("classic", true)
            addElement("disabled", true)
            addElement("taxi", true)
            addElement("kasr_zero", true)
            addElement("imported", true)
            addElement("financed", true)
            // "km" at index 19 is carried as a nullable Int, and "year" at index 28 as a nullable
            // Int as well.
            addElement("km", true)
            addElement("fuel_type", true)
            addElement("transmission", true)
            addElement("spec", true)
            addElement("exterior_color", true)
            addElement("body_type", true)
            addElement("make", true)
            addElement("model", true)
            addElement("variant", true)
            addElement("year", true)
            addElement("power", true)
            addElement("condition", true)
            // Index 31, "dynamic_fields", is the last element tracked by the first decode bitmask,
            // and it is one of the few elements that is not nullable.
            addElement("dynamic_fields", true)
            // Index 32, "min_installment", is the first element tracked by the second decode
            // bitmask; indices 32 to 39 map to its bits 0 to 7.
            addElement("min_installment", true)
            addElement("description", true)
            addElement("description_l1", true)
            addElement("posted_at", true)
            addElement("updated_at", true)
            addElement("url", true)
            addElement("url_l1", true)
            addElement("sold_at", true)
        }

    /**
     * Returns one serializer per element, in descriptor index order; the array's position i must
     * describe element i. Nullable properties get a .nullable wrapper. dynamic_fields gets the
     * bare DynamicFieldsDtoSerializer because its property is never null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Indexed by element index; only slots 8, 10 and 11 are read here, each through .value, to
        // obtain the list serializers that have no named object.
        val lists = ListingModelDto.childSerializers
        return arrayOf(
            IntSerializer.nullable,
            IntSerializer.nullable,
            LongSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            LocationDtoSerializer.nullable,
            ContactDetailsDtoSerializer.nullable,
            HasWhatsappDtoSerializer.nullable,
            lists[8].value,
            AgencyDtoSerializer.nullable,
            lists[10].value,
            lists[11].value,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            DisabledDtoSerializer.nullable,
            TaxiDtoSerializer.nullable,
            BooleanSerializer.nullable,
            ImportedDtoSerializer.nullable,
            FinancedDtoSerializer.nullable,
            IntSerializer.nullable,
            FuelTypeDtoSerializer.nullable,
            TransmissionDtoSerializer.nullable,
            SpecDtoSerializer.nullable,
            ExteriorColorDtoSerializer.nullable,
            BodyTypeDtoSerializer.nullable,
            VehicleMakeDtoSerializer.nullable,
            VehicleModelDtoSerializer.nullable,
            VehicleVariantDtoSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            ConditionDtoSerializer.nullable,
            DynamicFieldsDtoSerializer,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )
    }

    /**
     * Writes each element only if the encoder requests defaults for it or the value differs from
     * its default: null for nullable fields, an empty list for the three lists, and
     * DynamicFields() for dynamic_fields. For example, with defaults off and only id = 5 and price
     * = 1000 set, just elements 0 and 2 are written.
     */
    override fun serialize(encoder: Encoder, value: ListingModelDto) {
        // Every element write must sit between beginStructure and the matching endStructure on the
        // same descriptor.
        val composite = encoder.beginStructure(descriptor)
        val lists = ListingModelDto.childSerializers
        // The non-null IntSerializer is passed here because encodeNullableSerializableElement
        // writes a null itself and calls the serializer only for a present value.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.id != null) composite.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.id)
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.listingId != null) composite.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.listingId)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.price != null) composite.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.price)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.title != null) composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.title)
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.titleL1 != null) composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.titleL1)
        // Nested objects are handed to their own serializers, which write their fields inside this
        // element.
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.location != null) composite.encodeNullableSerializableElement(descriptor, 5, LocationDtoSerializer, value.location)
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.contactDetails != null) composite.encodeNullableSerializableElement(descriptor, 6, ContactDetailsDtoSerializer, value.contactDetails)
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.hasWhatsapp != null) composite.encodeNullableSerializableElement(descriptor, 7, HasWhatsappDtoSerializer, value.hasWhatsapp)
        // Compared with emptyList by equals, so any empty list counts as the default and is left
        // out, whatever its concrete class. A list with one or more items is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.images != emptyList<Any?>()) composite.encodeSerializableElement(descriptor, 8, lists[8].value, value.images)
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.agency != null) composite.encodeNullableSerializableElement(descriptor, 9, AgencyDtoSerializer, value.agency)
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.productsInformation != emptyList<Any?>()) composite.encodeSerializableElement(descriptor, 10, lists[10].value, value.productsInformation)
        // The sellableBadges property is written under index 11, the element named "badges".
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.sellableBadges != emptyList<Any?>()) composite.encodeSerializableElement(descriptor, 11, lists[11].value, value.sellableBadges)
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.latestProductApplicationDate != null) composite.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.latestProductApplicationDate)
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.classic != null) composite.encodeNullableSerializableElement(descriptor, 13, BooleanSerializer, value.classic)
        if (composite.shouldEncodeElementDefault(descriptor, 14) || value.disabled != null) composite.encodeNullableSerializableElement(descriptor, 14, DisabledDtoSerializer, value.disabled)
        if (composite.shouldEncodeElementDefault(descriptor, 15) || value.taxi != null) composite.encodeNullableSerializableElement(descriptor, 15, TaxiDtoSerializer, value.taxi)
        if (composite.shouldEncodeElementDefault(descriptor, 16) || value.kasrZero != null) composite.encodeNullableSerializableElement(descriptor, 16, BooleanSerializer, value.kasrZero)
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.imported != null) composite.encodeNullableSerializableElement(descriptor, 17, ImportedDtoSerializer, value.imported)
        if (composite.shouldEncodeElementDefault(descriptor, 18) || value.financed != null) composite.encodeNullableSerializableElement(descriptor, 18, FinancedDtoSerializer, value.financed)
        if (composite.shouldEncodeElementDefault(descriptor, 19) || value.km != null) composite.encodeNullableSerializableElement(descriptor, 19, IntSerializer, value.km)
        if (composite.shouldEncodeElementDefault(descriptor, 20) || value.fuelType != null) composite.encodeNullableSerializableElement(descriptor, 20, FuelTypeDtoSerializer, value.fuelType)
        if (composite.shouldEncodeElementDefault(descriptor, 21) || value.transmission != null) composite.encodeNullableSerializableElement(descriptor, 21, TransmissionDtoSerializer, value.transmission)
        if (composite.shouldEncodeElementDefault(descriptor, 22) || value.spec != null) composite.encodeNullableSerializableElement(descriptor, 22, SpecDtoSerializer, value.spec)
        if (composite.shouldEncodeElementDefault(descriptor, 23) || value.exteriorColor != null) composite.encodeNullableSerializableElement(descriptor, 23, ExteriorColorDtoSerializer, value.exteriorColor)
        if (composite.shouldEncodeElementDefault(descriptor, 24) || value.bodyType != null) composite.encodeNullableSerializableElement(descriptor, 24, BodyTypeDtoSerializer, value.bodyType)
        if (composite.shouldEncodeElementDefault(descriptor, 25) || value.vehicleMake != null) composite.encodeNullableSerializableElement(descriptor, 25, VehicleMakeDtoSerializer, value.vehicleMake)
        if (composite.shouldEncodeElementDefault(descriptor, 26) || value.vehicleModel != null) composite.encodeNullableSerializableElement(descriptor, 26, VehicleModelDtoSerializer, value.vehicleModel)
        if (composite.shouldEncodeElementDefault(descriptor, 27) || value.vehicleVariant != null) composite.encodeNullableSerializableElement(descriptor, 27, VehicleVariantDtoSerializer, value.vehicleVariant)
        if (composite.shouldEncodeElementDefault(descriptor, 28) || value.year != null) composite.encodeNullableSerializableElement(descriptor, 28, IntSerializer, value.year)
        if (composite.shouldEncodeElementDefault(descriptor, 29) || value.power != null) composite.encodeNullableSerializableElement(descriptor, 29, StringSerializer, value.power)
        if (composite.shouldEncodeElementDefault(descriptor, 30) || value.condition != null) composite.encodeNullableSerializableElement(descriptor, 30, ConditionDtoSerializer, value.condition)
        // dynamicFields is compared with a freshly built DynamicFields() using equals. It is
        // written only when that comparison says they differ, or when defaults are requested. It
        // goes through encodeSerializableElement because the value can't be null.
        if (composite.shouldEncodeElementDefault(descriptor, 31) || value.dynamicFields != DynamicFields()) composite.encodeSerializableElement(descriptor, 31, DynamicFieldsDtoSerializer, value.dynamicFields)
        if (composite.shouldEncodeElementDefault(descriptor, 32) || value.minInstallment != null) composite.encodeNullableSerializableElement(descriptor, 32, IntSerializer, value.minInstallment)
        if (composite.shouldEncodeElementDefault(descriptor, 33) || value.description != null) composite.encodeNullableSerializableElement(descriptor, 33, StringSerializer, value.description)
        if (composite.shouldEncodeElementDefault(descriptor, 34) || value.descriptionL1 != null) composite.encodeNullableSerializableElement(descriptor, 34, StringSerializer, value.descriptionL1)
        if (composite.shouldEncodeElementDefault(descriptor, 35) || value.postedAt != null) composite.encodeNullableSerializableElement(descriptor, 35, StringSerializer, value.postedAt)
        if (composite.shouldEncodeElementDefault(descriptor, 36) || value.updatedAt != null) composite.encodeNullableSerializableElement(descriptor, 36, StringSerializer, value.updatedAt)
        if (composite.shouldEncodeElementDefault(descriptor, 37) || value.url != null) composite.encodeNullableSerializableElement(descriptor, 37, StringSerializer, value.url)
        if (composite.shouldEncodeElementDefault(descriptor, 38) || value.urlL1 != null) composite.encodeNullableSerializableElement(descriptor, 38, StringSerializer, value.urlL1)
        // soldAt, index 39, is the last element. The writes run in ascending index order, so
        // formats that write fields in sequence emit them in descriptor order.
        if (composite.shouldEncodeElementDefault(descriptor, 39) || value.soldAt != null) composite.encodeNullableSerializableElement(descriptor, 39, StringSerializer, value.soldAt)
        // Closes the structure opened above; some formats finish their output only here.
        composite.endStructure(descriptor)
    }

    /**
     * Reads elements in whatever order the decoder reports them until it signals the end. Each
     * index stores its value in a local and sets its bit in a mask. The locals and both masks then
     * go to the ListingModelDto constructor, so that elements that never appeared can be told
     * apart from those decoded as null.
     */
    override fun deserialize(decoder: Decoder): ListingModelDto {
        val composite = decoder.beginStructure(descriptor)
        val lists = ListingModelDto.childSerializers
        // Bit i of maskBits1 marks element i for indices 0 to 31. Bit (i - 32) of maskBits2 marks
        // indices 32 to 39. For example, postedAt at index 35 sets bit 3 of maskBits2, which is
        // 0x8.
        var maskBits1 = 0
        var maskBits2 = 0
        // Every local starts as null, including images, the other two lists and dynamicFields. A
        // null here means "not seen yet", and only the mask bit records that the element was read.
        var id: Int? = null
        var listingId: Int? = null
        var price: Long? = null
        var title: String? = null
        var titleL1: String? = null
        var location: LocationDto? = null
        var contactDetails: ContactDetailsDto? = null
        var hasWhatsapp: HasWhatsappDto? = null
        // The three list locals use List<Any?> and are later passed to the constructor in their
        // element positions.
        var images: List<Any?>? = null
        var agency: AgencyDto? = null
        var productsInformation: List<Any?>? = null
        var sellableBadges: List<Any?>? = null
        var latestProductApplicationDate: String? = null
        var classic: Boolean? = null
        var disabled: DisabledDto? = null
        var taxi: TaxiDto? = null
        var kasrZero: Boolean? = null
        var imported: ImportedDto? = null
        var financed: FinancedDto? = null
        var km: Int? = null
        var fuelType: FuelTypeDto? = null
        var transmission: TransmissionDto? = null
        var spec: SpecDto? = null
        var exteriorColor: ExteriorColorDto? = null
        var bodyType: BodyTypeDto? = null
        var vehicleMake: VehicleMakeDto? = null
        var vehicleModel: VehicleModelDto? = null
        var vehicleVariant: VehicleVariantDto? = null
        var year: Int? = null
        var power: String? = null
        var condition: ConditionDto? = null
        var dynamicFields: DynamicFields? = null
        var minInstallment: Int? = null
        var description: String? = null
        var descriptionL1: String? = null
        var postedAt: String? = null
        var updatedAt: String? = null
        var url: String? = null
        var urlL1: String? = null
        var soldAt: String? = null
        // The loop runs until decodeElementIndex returns -1, which is how a CompositeDecoder
        // reports that the structure has no more elements.
        var loop = true
        while (loop) {
            // Any index that is neither -1 nor 0 to 39 falls to the else branch and throws
            // UnknownFieldException with that index.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                // The current value is passed as the previous value, so if a key repeats, the
                // decoder receives the earlier result; the mask bit is set either way.
                0 -> { id = composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer, id); maskBits1 = maskBits1 or 0x00000001 }
                1 -> { listingId = composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer, listingId); maskBits1 = maskBits1 or 0x00000002 }
                2 -> { price = composite.decodeNullableSerializableElement(descriptor, 2, LongSerializer, price); maskBits1 = maskBits1 or 0x00000004 }
                3 -> { title = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, title); maskBits1 = maskBits1 or 0x00000008 }
                4 -> { titleL1 = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, titleL1); maskBits1 = maskBits1 or 0x00000010 }
                5 -> { location = composite.decodeNullableSerializableElement(descriptor, 5, LocationDtoSerializer, location); maskBits1 = maskBits1 or 0x00000020 }
                6 -> { contactDetails = composite.decodeNullableSerializableElement(descriptor, 6, ContactDetailsDtoSerializer, contactDetails); maskBits1 = maskBits1 or 0x00000040 }
                7 -> { hasWhatsapp = composite.decodeNullableSerializableElement(descriptor, 7, HasWhatsappDtoSerializer, hasWhatsapp); maskBits1 = maskBits1 or 0x00000080 }
                // Lists are decoded with decodeSerializableElement and the list serializer from
                // childSerializers slot 8. This matches the non-nullable encode path used for
                // images.
                8 -> { images = composite.decodeSerializableElement(descriptor, 8, lists[8].value, images); maskBits1 = maskBits1 or 0x00000100 }
                9 -> { agency = composite.decodeNullableSerializableElement(descriptor, 9, AgencyDtoSerializer, agency); maskBits1 = maskBits1 or 0x00000200 }
                10 -> { productsInformation = composite.decodeSerializableElement(descriptor, 10, lists[10].value, productsInformation); maskBits1 = maskBits1 or 0x00000400 }
                // Element 11, "badges", fills the sellableBadges local.
                11 -> { sellableBadges = composite.decodeSerializableElement(descriptor, 11, lists[11].value, sellableBadges); maskBits1 = maskBits1 or 0x00000800 }
                12 -> { latestProductApplicationDate = composite.decodeNullableSerializableElement(descriptor, 12, StringSerializer, latestProductApplicationDate); maskBits1 = maskBits1 or 0x00001000 }
                13 -> { classic = composite.decodeNullableSerializableElement(descriptor, 13, BooleanSerializer, classic); maskBits1 = maskBits1 or 0x00002000 }
                14 -> { disabled = composite.decodeNullableSerializableElement(descriptor, 14, DisabledDtoSerializer, disabled); maskBits1 = maskBits1 or 0x00004000 }
                15 -> { taxi = composite.decodeNullableSerializableElement(descriptor, 15, TaxiDtoSerializer, taxi); maskBits1 = maskBits1 or 0x00008000 }
                16 -> { kasrZero = composite.decodeNullableSerializableElement(descriptor, 16, BooleanSerializer, kasrZero); maskBits1 = maskBits1 or 0x00010000 }
                17 -> { imported = composite.decodeNullableSerializableElement(descriptor, 17, ImportedDtoSerializer, imported); maskBits1 = maskBits1 or 0x00020000 }
                18 -> { financed = composite.decodeNullableSerializableElement(descriptor, 18, FinancedDtoSerializer, financed); maskBits1 = maskBits1 or 0x00040000 }
                19 -> { km = composite.decodeNullableSerializableElement(descriptor, 19, IntSerializer, km); maskBits1 = maskBits1 or 0x00080000 }
                20 -> { fuelType = composite.decodeNullableSerializableElement(descriptor, 20, FuelTypeDtoSerializer, fuelType); maskBits1 = maskBits1 or 0x00100000 }
                21 -> { transmission = composite.decodeNullableSerializableElement(descriptor, 21, TransmissionDtoSerializer, transmission); maskBits1 = maskBits1 or 0x00200000 }
                22 -> { spec = composite.decodeNullableSerializableElement(descriptor, 22, SpecDtoSerializer, spec); maskBits1 = maskBits1 or 0x00400000 }
                23 -> { exteriorColor = composite.decodeNullableSerializableElement(descriptor, 23, ExteriorColorDtoSerializer, exteriorColor); maskBits1 = maskBits1 or 0x00800000 }
                24 -> { bodyType = composite.decodeNullableSerializableElement(descriptor, 24, BodyTypeDtoSerializer, bodyType); maskBits1 = maskBits1 or 0x01000000 }
                25 -> { vehicleMake = composite.decodeNullableSerializableElement(descriptor, 25, VehicleMakeDtoSerializer, vehicleMake); maskBits1 = maskBits1 or 0x02000000 }
                26 -> { vehicleModel = composite.decodeNullableSerializableElement(descriptor, 26, VehicleModelDtoSerializer, vehicleModel); maskBits1 = maskBits1 or 0x04000000 }
                27 -> { vehicleVariant = composite.decodeNullableSerializableElement(descriptor, 27, VehicleVariantDtoSerializer, vehicleVariant); maskBits1 = maskBits1 or 0x08000000 }
                28 -> { year = composite.decodeNullableSerializableElement(descriptor, 28, IntSerializer, year); maskBits1 = maskBits1 or 0x10000000 }
                29 -> { power = composite.decodeNullableSerializableElement(descriptor, 29, StringSerializer, power); maskBits1 = maskBits1 or 0x20000000 }
                30 -> { condition = composite.decodeNullableSerializableElement(descriptor, 30, ConditionDtoSerializer, condition); maskBits1 = maskBits1 or 0x40000000 }
                // Bit 31 is the sign bit of an Int, so it is written as -0x80000000, which is
                // Int.MIN_VALUE. The literal 0x80000000 would be a Long in Kotlin and could not be
                // or-ed into the Int mask.
                31 -> { dynamicFields = composite.decodeSerializableElement(descriptor, 31, DynamicFieldsDtoSerializer, dynamicFields); maskBits1 = maskBits1 or -0x80000000 }
                // From index 32 onward the bits go into maskBits2, starting again at 0x1.
                32 -> { minInstallment = composite.decodeNullableSerializableElement(descriptor, 32, IntSerializer, minInstallment); maskBits2 = maskBits2 or 0x00000001 }
                33 -> { description = composite.decodeNullableSerializableElement(descriptor, 33, StringSerializer, description); maskBits2 = maskBits2 or 0x00000002 }
                34 -> { descriptionL1 = composite.decodeNullableSerializableElement(descriptor, 34, StringSerializer, descriptionL1); maskBits2 = maskBits2 or 0x00000004 }
                35 -> { postedAt = composite.decodeNullableSerializableElement(descriptor, 35, StringSerializer, postedAt); maskBits2 = maskBits2 or 0x00000008 }
                36 -> { updatedAt = composite.decodeNullableSerializableElement(descriptor, 36, StringSerializer, updatedAt); maskBits2 = maskBits2 or 0x00000010 }
                37 -> { url = composite.decodeNullableSerializableElement(descriptor, 37, StringSerializer, url); maskBits2 = maskBits2 or 0x00000020 }
                38 -> { urlL1 = composite.decodeNullableSerializableElement(descriptor, 38, StringSerializer, urlL1); maskBits2 = maskBits2 or 0x00000040 }
                // Index 39 sets 0x80, bit 7 of maskBits2. The upper 24 bits of maskBits2 are never
                // set.
                39 -> { soldAt = composite.decodeNullableSerializableElement(descriptor, 39, StringSerializer, soldAt); maskBits2 = maskBits2 or 0x00000080 }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure is called only after the loop ends normally. If a decode step or
        // UnknownFieldException throws first, it is skipped and the exception propagates.
        composite.endStructure(descriptor)
        // The argument order must be the two masks first, then the values in descriptor index
        // order from id through soldAt. Swapping two values of the same type, such as two String
        // elements, would still compile but would put data in the wrong property.
        return ListingModelDto(
            maskBits1, maskBits2, id, listingId, price, title, titleL1, location, contactDetails, hasWhatsapp,
            images, agency, productsInformation, sellableBadges, latestProductApplicationDate, classic, disabled, taxi,
            kasrZero, imported, financed, km, fuelType, transmission, spec, exteriorColor, bodyType, vehicleMake,
            vehicleModel, vehicleVariant, year, power, condition, dynamicFields, minInstallment, description,
            descriptionL1, postedAt, updatedAt, url, urlL1, soldAt
        )
    }
}
