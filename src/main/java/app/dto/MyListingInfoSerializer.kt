/*
 * Converts MyListingInfo to and from kotlinx.serialization formats as one structure of 25 indexed
 * elements. Scalars go through the built-in Int, Long and String serializers. Nested objects go
 * through their own serializers. The images, product information, dynamic fields and badges
 * collections use the lazy MyListingInfo.childSerializers array. serialize writes every required
 * element in index order and skips optional ones that hold their empty value, unless the encoder
 * asks for defaults. deserialize accepts elements in any order, builds a 25-bit presence mask, and
 * passes it with all decoded values to the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object MyListingInfoSerializer : GeneratedSerializer<MyListingInfo> {
    override val descriptor: SerialDescriptor

    init {
        // 25 must equal the number of addElement calls. Each call's position is the index used in
        // childSerializers, serialize and deserialize, so inserting an element in the middle
        // shifts every later index and mask bit.
        val desc = PluginGeneratedSerialDescriptor("core.model.MyListingInfo", this, 25)
        desc.addElement("id", false)
        desc.addElement("externalId", false)
        desc.addElement("userId", false)
        desc.addElement("myListingImages", false)
        desc.addElement("adUrl", false)
        desc.addElement("price", false)
        desc.addElement("myListingLocation", false)
        desc.addElement("description", false)
        desc.addElement("purpose", false)
        desc.addElement("status", false)
        desc.addElement("disposition", false)
        desc.addElement("myListingProductInformation", false)
        // Only elements 12 to 16, 23 and 24 are flagged optional, and these are the only ones
        // serialize guards with shouldEncodeElementDefault.
        desc.addElement("views", true)
        desc.addElement("clicks", true)
        desc.addElement("totalLeads", true)
        desc.addElement("callLeads", true)
        desc.addElement("whatsappLeads", true)
        desc.addElement("contactDetails", false)
        desc.addElement("postedBy", false)
        desc.addElement("postedAt", false)
        desc.addElement("createdAt", false)
        desc.addElement("expiryDate", false)
        desc.addElement("dynamicFields", false)
        desc.addElement("source", true)
        desc.addElement("myListingBadges", true)
        descriptor = desc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Slots are filled into a nullable array and cast at the end. Every index from 0 to 24 is
        // assigned, so no null slot is returned.
        val serializers = arrayOfNulls<KSerializer<*>>(25)
        val lazySerializers = MyListingInfo.childSerializers
        serializers[0] = IntSerializer
        serializers[1] = IntSerializer
        serializers[2] = IntSerializer
        // Indices 3, 11, 22 and 24 are the collection elements whose serializers come from
        // MyListingInfo.childSerializers. The other slots use serializer objects directly.
        serializers[3] = lazySerializers[3].value
        serializers[4] = StringSerializer
        serializers[5] = LongSerializer
        serializers[6] = MyListingLocationSerializer
        serializers[7] = StringSerializer
        serializers[8] = StringSerializer
        serializers[9] = MyListingStatusSerializer
        serializers[10] = MyListingDispositionSerializer
        serializers[11] = lazySerializers[11].value
        // The counters at 12 to 16 use .nullable because serialize treats them as possibly null.
        // The required Int elements 0 to 2 use the plain IntSerializer.
        serializers[12] = IntSerializer.nullable
        serializers[13] = IntSerializer.nullable
        serializers[14] = IntSerializer.nullable
        serializers[15] = IntSerializer.nullable
        serializers[16] = IntSerializer.nullable
        serializers[17] = MyListingContactDetailsSerializer
        serializers[18] = PostedBySerializer
        serializers[19] = StringSerializer
        serializers[20] = StringSerializer
        serializers[21] = StringSerializer
        serializers[22] = lazySerializers[22].value
        // source is the only nullable string element. Every other string element is required.
        serializers[23] = StringSerializer.nullable
        serializers[24] = lazySerializers[24].value
        return (serializers as Array<KSerializer<*>>)
    }

    override fun serialize(encoder: Encoder, value: MyListingInfo) {
        val desc = descriptor
        val encoderV = encoder.beginStructure(desc)
        val lazySerializers = MyListingInfo.childSerializers
        val serializer = lazySerializers
        // These calls pass the descriptor first and the index second, like the neighbouring
        // element calls; the argument order must match whatever this encoder overload declares.
        encoderV.encodeIntElement(desc, 0, value.id)
        encoderV.encodeIntElement(desc, 1, value.externalId)
        encoderV.encodeIntElement(desc, 2, value.userId)
        // The collection serializers are read from the same lazy array as in childSerializers. The
        // cast lets the property value be passed without its generic type.
        encoderV.encodeSerializableElement(desc, 3, (serializer[3].value as KSerializer<Any?>), value.myListingImages)
        encoderV.encodeStringElement(desc, 4, value.adUrl)
        encoderV.encodeLongElement(desc,  5, value.price)
        encoderV.encodeSerializableElement(desc, 6, MyListingLocationSerializer, value.myListingLocation)
        encoderV.encodeStringElement(desc, 7, value.description)
        encoderV.encodeStringElement(desc, 8, value.purpose)
        encoderV.encodeSerializableElement(desc, 9, MyListingStatusSerializer, value.status)
        encoderV.encodeSerializableElement(desc, 10, MyListingDispositionSerializer, value.disposition)
        encoderV.encodeSerializableElement(desc, 11, (serializer[11].value as KSerializer<Any?>), value.myListingProductInformation)
        val views = value.views
        // A non-null counter is always written. A null one is written only when
        // shouldEncodeElementDefault is true for its index; in Json that is when encodeDefaults is
        // on. Example: views = null under default Json settings produces no views key.
        if (encoderV.shouldEncodeElementDefault(desc, 12) || views != null) {
            encoderV.encodeNullableSerializableElement(desc, 12, IntSerializer, views)
        }
        val clicks = value.clicks
        if (encoderV.shouldEncodeElementDefault(desc, 13) || clicks != null) {
            encoderV.encodeNullableSerializableElement(desc, 13, IntSerializer, clicks)
        }
        val totalLeads = value.totalLeads
        if (encoderV.shouldEncodeElementDefault(desc, 14) || totalLeads != null) {
            encoderV.encodeNullableSerializableElement(desc, 14, IntSerializer, totalLeads)
        }
        val callLeads = value.callLeads
        if (encoderV.shouldEncodeElementDefault(desc, 15) || callLeads != null) {
            encoderV.encodeNullableSerializableElement(desc, 15, IntSerializer, callLeads)
        }
        // eStreamUrls holds whatsappLeads and follows the same null-omission rule as the other
        // counters.
        val eStreamUrls = value.whatsappLeads
        if (encoderV.shouldEncodeElementDefault(desc, 16) || eStreamUrls != null) {
            encoderV.encodeNullableSerializableElement(desc, 16, IntSerializer, eStreamUrls)
        }
        // contactDetails and postedBy are required, so they are always passed to their
        // serializers.
        encoderV.encodeSerializableElement(desc, 17, MyListingContactDetailsSerializer, value.contactDetails)
        encoderV.encodeSerializableElement(desc, 18, PostedBySerializer, value.postedBy)
        encoderV.encodeStringElement(desc, 19, value.postedAt)
        encoderV.encodeStringElement(desc, 20, value.createdAt)
        encoderV.encodeStringElement(desc, 21, value.expiryDate)
        encoderV.encodeSerializableElement(desc, 22, (serializer[22].value as KSerializer<Any?>), value.dynamicFields)
        val source = value.source
        if (encoderV.shouldEncodeElementDefault(desc, 23) || source != null) {
            encoderV.encodeNullableSerializableElement(desc, 23, StringSerializer, source)
        }
        val myListingBadges = value.myListingBadges
        // Badges are left out when the list equals an empty list, not when it is null. List
        // equality compares contents, so any empty List counts. A list with any entry is always
        // written.
        if (encoderV.shouldEncodeElementDefault(desc, 24) || myListingBadges != emptyList<Any?>()) {
            encoderV.encodeSerializableElement(desc, 24, (serializer[24].value as KSerializer<Any?>), myListingBadges)
        }
        // This must follow the last element write, closing the structure that beginStructure
        // opened.
        encoderV.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): MyListingInfo {
        val desc = descriptor
        val encoderV = decoder.beginStructure(desc)
        val lazySerializers = MyListingInfo.childSerializers
        val deserializer = lazySerializers
        // bit mask of the elements that were present in the input
        var seen = 0
        // The Int and Long locals start at 0 and the rest at null. That starting value reaches the
        // constructor when an element is absent. videoUrls, externalId and innertubeApiKey receive
        // elements 0, 1 and 2: id, externalId and userId.
        var videoUrls = 0
        var externalId = 0
        var innertubeApiKey = 0
        // Mapping of the remaining locals by index: scheme 3, source 4 (adUrl), serverInfo 5
        // (price), location 6, newPipeEngineVersion 7 (description), errorCode 8 (purpose), status
        // 9, disposition 10, productInformation 11, generalHint 21 (expiryDate), dynamicFields 22,
        // follow 23 (source), errorMessageOptional 24 (badges). The counters, contactDetails,
        // postedBy, postedAt and createdAt share their element's name.
        var scheme: List<Any?>? = null
        var source: String? = null
        var serverInfo: Long = 0
        var location: MyListingLocation? = null
        var newPipeEngineVersion: String? = null
        var errorCode: String? = null
        var status: MyListingStatus? = null
        var disposition: MyListingDisposition? = null
        var productInformation: List<Any?>? = null
        var views: Int? = null
        var clicks: Int? = null
        var totalLeads: Int? = null
        var callLeads: Int? = null
        var whatsappLeads: Int? = null
        var contactDetails: ContactDetails? = null
        var postedBy: PostedBy? = null
        var postedAt: String? = null
        var createdAt: String? = null
        var generalHint: String? = null
        var dynamicFields: Map<Any?, Any?>? = null
        var follow: String? = null
        var errorMessageOptional: List<Any?>? = null
        var decode = true
        while (decode) {
            // Returns the next element index present in the input, or -1 when the structure ends.
            // Elements may arrive out of descriptor order, and the when handles each index
            // separately.
            val decoderDx = encoderV.decodeElementIndex(desc)
            when (decoderDx) {
                -1 -> decode = false
                0 -> {
                    videoUrls = encoderV.decodeIntElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    externalId = encoderV.decodeIntElement(desc, 1)
                    seen = seen or 2
                }
                2 -> {
                    innertubeApiKey = encoderV.decodeIntElement(desc, 2)
                    seen = seen or 4
                }
                3 -> {
                    // Collections are decoded with the value read so far passed back in, so a
                    // repeated element gives its serializer the earlier result.
                    scheme = encoderV.decodeSerializableElement(
                            desc, 3, (deserializer[3].value as KSerializer<Any?>), scheme
                                                                    ) as List<Any?>?
                    seen = seen or 8
                }
                4 -> {
                    source = encoderV.decodeStringElement(desc, 4)
                    // Each mask bit is 1 shl index: index 4 sets 0x10, index 15 sets 32768
                    // (0x8000), and index 24 sets 16777216 (0x1000000). Input holding every
                    // element sets 0x1FFFFFF.
                    seen = seen or 0x10
                }
                5 -> {
                    serverInfo = encoderV.decodeLongElement(desc, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    // Nested objects are delegated to their own serializers, which receive any
                    // earlier value for the same index.
                    location = encoderV.decodeSerializableElement(desc, 6, MyListingLocationSerializer, location)
                    seen = seen or 0x40
                }
                7 -> {
                    newPipeEngineVersion = encoderV.decodeStringElement(desc, 7)
                    seen = seen or 0x80
                }
                8 -> {
                    errorCode = encoderV.decodeStringElement(desc, 8)
                    seen = seen or 0x100
                }
                9 -> {
                    status = encoderV.decodeSerializableElement(desc, 9, MyListingStatusSerializer, status)
                    seen = seen or 0x200
                }
                10 -> {
                    disposition = encoderV.decodeSerializableElement(desc, 10, MyListingDispositionSerializer, disposition)
                    seen = seen or 0x400
                }
                11 -> {
                    productInformation = encoderV.decodeSerializableElement(
                            desc, 11, (deserializer[11].value as KSerializer<Any?>), productInformation
                                                                     ) as List<Any?>?
                    seen = seen or 0x800
                }
                12 -> {
                    // Optional counters and source (23) decode through
                    // decodeNullableSerializableElement. An explicit null in the input is
                    // therefore accepted and still sets the element's bit.
                    views = encoderV.decodeNullableSerializableElement(desc, 12, IntSerializer, views)
                    seen = seen or 0x1000
                }
                13 -> {
                    clicks = encoderV.decodeNullableSerializableElement(desc, 13, IntSerializer, clicks)
                    seen = seen or 0x2000
                }
                14 -> {
                    totalLeads = encoderV.decodeNullableSerializableElement(desc, 14, IntSerializer, totalLeads)
                    seen = seen or 0x4000
                }
                15 -> {
                    callLeads = encoderV.decodeNullableSerializableElement(desc, 15, IntSerializer, callLeads)
                    seen = seen or 32768
                }
                16 -> {
                    whatsappLeads = encoderV.decodeNullableSerializableElement(desc, 16, IntSerializer, whatsappLeads)
                    seen = seen or 65536
                }
                17 -> {
                    contactDetails = encoderV.decodeSerializableElement(desc, 17, MyListingContactDetailsSerializer, contactDetails)
                    seen = seen or 131072
                }
                18 -> {
                    postedBy = encoderV.decodeSerializableElement(desc, 18, PostedBySerializer, postedBy)
                    seen = seen or 262144
                }
                19 -> {
                    postedAt = encoderV.decodeStringElement(desc, 19)
                    seen = seen or 524288
                }
                20 -> {
                    createdAt = encoderV.decodeStringElement(desc, 20)
                    seen = seen or 1048576
                }
                21 -> {
                    generalHint = encoderV.decodeStringElement(desc, 21)
                    seen = seen or 2097152
                }
                22 -> {
                    dynamicFields = encoderV.decodeSerializableElement(
                            desc, 22, (deserializer[22].value as KSerializer<Any?>), dynamicFields
                                                                  ) as Map<Any?, Any?>?
                    seen = seen or 4194304
                }
                23 -> {
                    follow = encoderV.decodeNullableSerializableElement(desc, 23, StringSerializer, follow)
                    seen = seen or 8388608
                }
                24 -> {
                    errorMessageOptional = encoderV.decodeSerializableElement(
                            desc, 24, (deserializer[24].value as KSerializer<Any?>), errorMessageOptional
                                                                       ) as List<Any?>?
                    seen = seen or 16777216
                }
                else -> throw UnknownFieldException(decoderDx)
            }
        }
        // endStructure is reached only after -1. An unknown index throws from inside the loop
        // first.
        encoderV.endStructure(desc)
        // No missing-field check happens in this method. The mask goes to the constructor first,
        // followed by the 25 values in element index order.
        return MyListingInfo(seen, videoUrls, externalId, innertubeApiKey, scheme, source, serverInfo, location, newPipeEngineVersion, errorCode, status, disposition, productInformation, views, clicks, totalLeads, callLeads, whatsappLeads, contactDetails, postedBy, postedAt, createdAt, generalHint, dynamicFields, follow, errorMessageOptional)
    }
}
