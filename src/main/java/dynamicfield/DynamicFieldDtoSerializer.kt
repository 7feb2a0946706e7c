/*
 * Converts DynamicFieldDto to and from any kotlinx.serialization format through one object
 * serializer with 32 named, optional elements. The descriptor fixes each element's index and
 * serial name, and childSerializers gives the serializer for each index. serialize and deserialize
 * walk those same indices, so all four must keep the same order. Encoding writes only the elements
 * the encoder asks for as defaults or that differ from their default. Decoding takes elements in
 * whatever order the format yields them, records each index it sees in a bit mask, and fills
 * defaults for elements that never appeared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dynamicfield

import kotlinx.serialization.ExperimentalSerializationApi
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
 * The opt-ins cover the internal and experimental serialization API used below, such as
 * PluginGeneratedSerialDescriptor and GeneratedSerializer. UNCHECKED_CAST covers the casts of the
 * element 28 serializer in serialize and deserialize.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object DynamicFieldDtoSerializer : GeneratedSerializer<DynamicFieldDto> {

    /**
     * The first argument is the serial name formats see for this type, and 32 is the element
     * count. That count must equal the number of addElement calls and the size of the
     * childSerializers array. Passing this object lets the descriptor draw its element descriptors
     * from childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("postlisting.data.postad.dto.response.dynamicfield.DynamicFieldDto", this, 32)
            .also {
                with(it) {
                    // Each addElement call takes the next index, so id is 0 and tree is 31. The
                    // second argument marks the element optional: a missing key is not an error,
                    // and deserialize substitutes a default. The name is the key the format reads
                    // and writes, and it can differ from the Kotlin property, e.g. key_name for
                    // keyName.
                    addElement("id", true)
                    addElement("label", true)
                    addElement("label_l1", true)
                    addElement("key_name", true)
                    addElement("data_type", true)
                    addElement("place_holder", true)
                    addElement("place_holder_l1", true)
                    addElement("ui_type", true)
                    addElement("default_value", true)
                    addElement("default_value_l1", true)
                    addElement("is_required", true)
                    addElement("is_listable", true)
                    addElement("is_filterable", true)
                    addElement("display_order", true)
                    addElement("display", true)
                    addElement("max_length", true)
                    addElement("max_value", true)
                    addElement("min_length", true)
                    addElement("trigger_regex", true)
                    addElement("min_value", true)
                    addElement("is_popular", true)
                    addElement("destination_type", true)
                    addElement("multilang_enabled", true)
                    addElement("destination_key", true)
                    addElement("filter_type", true)
                    addElement("default_option_ids", true)
                    addElement("parent_id", true)
                    addElement("dynamic_section", true)
                    addElement("dynamic_field_options", true)
                    addElement("unit", true)
                    addElement("slug", true)
                    // Index 31, the last element; deserialize tracks its presence in the sign bit
                    // of its mask.
                    addElement("tree", true)
                }
            }

    /**
     * Returns one serializer per element in descriptor order, so entry n must describe the same
     * type that serialize and deserialize use for element n. Every entry is nullable except
     * element 28.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        DynamicFieldDto.fieldSerializers.run {
            // Inside run, this is DynamicFieldDto.fieldSerializers, so the entry for
            // dynamic_field_options (index 28) comes from that shared table, which serialize and
            // deserialize also read. The !! there throws if the table holds null at 28.
            arrayOf(
                Int.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer().nullable,
                Boolean.serializer().nullable,
                Boolean.serializer().nullable,
                Int.serializer().nullable,
                Boolean.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                String.serializer().nullable,
                Int.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Int.serializer().nullable,
                DynamicSectionDto.serializer().nullable,
                this[28]!!.value,
                String.serializer().nullable,
                String.serializer().nullable,
                DynamicFieldSubTreeDto.serializer().nullable
            )
        }

    /**
     * Writes value as one structure: every property is first read into a local, then emitted by
     * descriptor index between beginStructure and endStructure.
     */
    override fun serialize(encoder: Encoder, value: DynamicFieldDto) {
        // The reads run in reverse element order, but that has no effect on output; the order of
        // the encode calls below sets the written order, 0 through 31.
        val tree = value.subTree
        val slug = value.slug
        val unit = value.unit
        val listOptions = value.dynamicFieldOptions
        val dynamicSection = value.dynamicSection
        val parentId = value.parentId
        val defaultIds = value.defaultOptionIds
        val filterType = value.filterType
        val destKey = value.destinationKey
        val multilangEnabled = value.multilangEnabled
        val destType = value.destinationType
        val isPopular = value.isPopular
        val minVal = value.minValue
        val regEx = value.triggerRegex
        val minLength = value.minLength
        val maxVal = value.maxValue
        val maxLen = value.maxLength
        val displ = value.display
        val dOrd = value.displayOrder
        val isFilter = value.isFilterable
        val isListable = value.isListable
        val isReq = value.isRequired
        val defL1 = value.defaultValueL1
        val def = value.defaultValue
        val uiType = value.uiType
        val phL1 = value.placeHolderL1
        val ph = value.placeHolder
        val dataType = value.dataType
        val key = value.keyName
        val labelL1 = value.labelL1
        val label = value.label
        val id = value.id
        val serialDesc = descriptor
        // This must be matched by the endStructure call at the end. Every element write goes
        // through composite, not encoder.
        val composite = encoder.beginStructure(serialDesc)
        // Only entry 28 of this table is used, to serialize dynamic_field_options.
        val fieldSerializers = DynamicFieldDto.fieldSerializers
        // An element is written when the format asks for defaults to be encoded, or when the value
        // differs from its default, which is null for this and most other elements. With JSON not
        // encoding defaults, a value whose only non-null property is id = 3, with an empty options
        // list and a section equal to DynamicSectionDto(), produces just the id key.
        if (composite.shouldEncodeElementDefault(serialDesc, 0) || id != null) {
            composite.encodeNullableSerializableElement(serialDesc, 0, Int.serializer(), id)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 1) || label != null) {
            composite.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), label)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 2) || labelL1 != null) {
            composite.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), labelL1)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 3) || key != null) {
            composite.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), key)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 4) || dataType != null) {
            composite.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), dataType)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 5) || ph != null) {
            composite.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), ph)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 6) || phL1 != null) {
            composite.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), phL1)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 7) || uiType != null) {
            composite.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), uiType)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 8) || def != null) {
            composite.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), def)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 9) || defL1 != null) {
            composite.encodeNullableSerializableElement(serialDesc, 9, String.serializer(), defL1)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 10) || isReq != null) {
            composite.encodeNullableSerializableElement(serialDesc, 10, Boolean.serializer(), isReq)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 11) || isListable != null) {
            composite.encodeNullableSerializableElement(serialDesc, 11, Boolean.serializer(), isListable)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 12) || isFilter != null) {
            composite.encodeNullableSerializableElement(serialDesc, 12, Boolean.serializer(), isFilter)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 13) || dOrd != null) {
            composite.encodeNullableSerializableElement(serialDesc, 13, Int.serializer(), dOrd)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 14) || displ != null) {
            composite.encodeNullableSerializableElement(serialDesc, 14, Boolean.serializer(), displ)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 15) || maxLen != null) {
            composite.encodeNullableSerializableElement(serialDesc, 15, Int.serializer(), maxLen)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 16) || maxVal != null) {
            composite.encodeNullableSerializableElement(serialDesc, 16, Int.serializer(), maxVal)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 17) || minLength != null) {
            composite.encodeNullableSerializableElement(serialDesc, 17, Int.serializer(), minLength)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 18) || regEx != null) {
            composite.encodeNullableSerializableElement(serialDesc, 18, String.serializer(), regEx)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 19) || minVal != null) {
            composite.encodeNullableSerializableElement(serialDesc, 19, Int.serializer(), minVal)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 20) || isPopular != null) {
            // is_popular goes through the String serializer, the same type childSerializers and
            // deserialize give element 20.
            composite.encodeNullableSerializableElement(serialDesc, 20, String.serializer(), isPopular)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 21) || destType != null) {
            composite.encodeNullableSerializableElement(serialDesc, 21, String.serializer(), destType)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 22) || multilangEnabled != null) {
            composite.encodeNullableSerializableElement(serialDesc, 22, Boolean.serializer(), multilangEnabled)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 23) || destKey != null) {
            composite.encodeNullableSerializableElement(serialDesc, 23, String.serializer(), destKey)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 24) || filterType != null) {
            composite.encodeNullableSerializableElement(serialDesc, 24, String.serializer(), filterType)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 25) || defaultIds != null) {
            // default_option_ids is a single nullable String here, not a list.
            composite.encodeNullableSerializableElement(serialDesc, 25, String.serializer(), defaultIds)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 26) || parentId != null) {
            composite.encodeNullableSerializableElement(serialDesc, 26, Int.serializer(), parentId)
        }
        // Element 27 defaults to a fresh DynamicSectionDto() rather than null, the same value
        // deserialize uses when the key is missing. Whether it is skipped therefore depends on
        // DynamicSectionDto's equals. A null section never equals that instance, so it is written
        // as an explicit null.
        if (composite.shouldEncodeElementDefault(serialDesc, 27) || dynamicSection != DynamicSectionDto()) {
            composite.encodeNullableSerializableElement(
                serialDesc,
                27,
                DynamicSectionDto.serializer(),
                dynamicSection
            )
        }
        // Element 28 defaults to an empty list. List equality compares elements, so any empty
        // options list counts as the default and is skipped, while a list with one option is
        // written.
        if (composite.shouldEncodeElementDefault(serialDesc, 28) || listOptions != ArrayList<Any?>()) {
            // The list is non-null, so the non-nullable encode call is used. The serializer from
            // the shared table is cast to KSerializer<Any> so it accepts the list.
            composite.encodeSerializableElement(
                serialDesc,
                28,
                fieldSerializers[28]!!.value as KSerializer<Any>,
                listOptions
            )
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 29) || unit != null) {
            composite.encodeNullableSerializableElement(serialDesc, 29, String.serializer(), unit)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 30) || slug != null) {
            composite.encodeNullableSerializableElement(serialDesc, 30, String.serializer(), slug)
        }
        // tree holds value.subTree, which is written under the key tree at index 31.
        if (composite.shouldEncodeElementDefault(serialDesc, 31) || tree != null) {
            composite.encodeNullableSerializableElement(
                serialDesc,
                31,
                DynamicFieldSubTreeDto.serializer(),
                tree
            )
        }
        // Closes the structure opened above; for JSON this is where the closing brace is written.
        composite.endStructure(serialDesc)
    }

    /**
     * Reads elements until the decoder reports the end, then builds the DTO in one constructor
     * call. Presence is judged by the bit mask, not by nullness. An explicit null and a missing
     * key both leave a local null, but only the missing case gets the non-null defaults for
     * elements 27 and 28.
     */
    override fun deserialize(decoder: Decoder): DynamicFieldDto {
        // Bit n is set once element n has been read.
        var seen1 = 0
        var tree: DynamicFieldSubTreeDto? = null
        var slug: String? = null
        var unit: String? = null
        // Nullable only until element 28 is read; the constructor always receives a non-null list.
        var listOptions: ArrayList<DynamicFieldOptionDto>? = null
        var dynamicSection: DynamicSectionDto? = null
        var parentId: Int? = null
        var defIds: String? = null
        var filterType: String? = null
        var destKey: String? = null
        var multilangEnabled: Boolean? = null
        var destType: String? = null
        var isPopular: String? = null
        var minVal: Int? = null
        var regEx: String? = null
        var minLen: Int? = null
        var maxVal: Int? = null
        var maxLen: Int? = null
        var disp: Boolean? = null
        var dOrder: Int? = null
        var isFilter: Boolean? = null
        var isListable: Boolean? = null
        var isReq: Boolean? = null
        var defL1: String? = null
        var defVal: String? = null
        var uiType: String? = null
        var phl1: String? = null
        var ph: String? = null
        var dataType: String? = null
        var key: String? = null
        var labelL1: String? = null
        var label: String? = null
        var id: Int? = null
        val serDesc = descriptor
        // Must be matched by the endStructure call after the loop; every element read goes through
        // composite.
        val composite = decoder.beginStructure(serDesc)
        // The same table childSerializers and serialize use; only entry 28 is read here.
        val vararg = DynamicFieldDto.fieldSerializers
        var idx = 0
        // dec turns false once the decoder signals the end, and idx keeps the last index returned.
        var dec = true
        while (dec) {
            // Indices arrive in the order the input presents them, not descriptor order. The
            // decoder returns -1 (DECODE_DONE) when no elements remain. Any index outside 0..31
            // falls to the else branch and throws UnknownFieldException.
            idx = composite.decodeElementIndex(serDesc)
            when (idx) {
                -1 -> {
                    // Only leaves the loop; endStructure still runs afterwards.
                    dec = false
                }

                0 -> {
                    // The current local is passed as the previous value, so if a key appears twice
                    // the later read replaces or builds on the earlier one, as that serializer
                    // decides. The mask bit is set either way. Here 0x00000001 is 1 shl 0, and
                    // each later case sets 1 shl its own index, e.g. index 5 sets 0x20.
                    id = composite.decodeNullableSerializableElement(serDesc, 0, Int.serializer(), id)
                    seen1 = seen1 or 0x00000001
                }

                1 -> {
                    label = composite.decodeNullableSerializableElement(serDesc, 1, String.serializer(), label)
                    seen1 = seen1 or 0x00000002
                }

                2 -> {
                    labelL1 = composite.decodeNullableSerializableElement(serDesc, 2, String.serializer(), labelL1)
                    seen1 = seen1 or 0x00000004
                }

                3 -> {
                    key = composite.decodeNullableSerializableElement(serDesc, 3, String.serializer(), key)
                    seen1 = seen1 or 0x00000008
                }

                4 -> {
                    dataType = composite.decodeNullableSerializableElement(serDesc, 4, String.serializer(), dataType)
                    seen1 = seen1 or 0x00000010
                }

                5 -> {
                    ph = composite.decodeNullableSerializableElement(serDesc, 5, String.serializer(), ph)
                    seen1 = seen1 or 0x00000020
                }

                6 -> {
                    phl1 = composite.decodeNullableSerializableElement(serDesc, 6, String.serializer(), phl1)
                    seen1 = seen1 or 0x00000040
                }

                7 -> {
                    uiType = composite.decodeNullableSerializableElement(serDesc, 7, String.serializer(), uiType)
                    seen1 = seen1 or 0x00000080
                }

                8 -> {
                    defVal = composite.decodeNullableSerializableElement(serDesc, 8, String.serializer(), defVal)
                    seen1 = seen1 or 0x00000100
                }

                9 -> {
                    defL1 = composite.decodeNullableSerializableElement(serDesc, 9, String.serializer(), defL1)
                    seen1 = seen1 or 0x00000200
                }

                10 -> {
                    isReq = composite.decodeNullableSerializableElement(serDesc, 10, Boolean.serializer(), isReq)
                    seen1 = seen1 or 0x00000400
                }

                11 -> {
                    isListable = composite.decodeNullableSerializableElement(serDesc, 11, Boolean.serializer(), isListable)
                    seen1 = seen1 or 0x00000800
                }

                12 -> {
                    isFilter = composite.decodeNullableSerializableElement(serDesc, 12, Boolean.serializer(), isFilter)
                    seen1 = seen1 or 0x00001000
                }

                13 -> {
                    dOrder = composite.decodeNullableSerializableElement(serDesc, 13, Int.serializer(), dOrder)
                    seen1 = seen1 or 0x00002000
                }

                14 -> {
                    disp = composite.decodeNullableSerializableElement(serDesc, 14, Boolean.serializer(), disp)
                    seen1 = seen1 or 0x00004000
                }

                15 -> {
                    maxLen = composite.decodeNullableSerializableElement(serDesc, 15, Int.serializer(), maxLen)
                    seen1 = seen1 or 0x00008000
                }

                16 -> {
                    maxVal = composite.decodeNullableSerializableElement(serDesc, 16, Int.serializer(), maxVal)
                    seen1 = seen1 or 0x00010000
                }

                17 -> {
                    minLen = composite.decodeNullableSerializableElement(serDesc, 17, Int.serializer(), minLen)
                    seen1 = seen1 or 0x00020000
                }

                18 -> {
                    regEx = composite.decodeNullableSerializableElement(serDesc, 18, String.serializer(), regEx)
                    seen1 = seen1 or 0x00040000
                }

                19 -> {
                    minVal = composite.decodeNullableSerializableElement(serDesc, 19, Int.serializer(), minVal)
                    seen1 = seen1 or 0x00080000
                }

                20 -> {
                    isPopular = composite.decodeNullableSerializableElement(serDesc, 20, String.serializer(), isPopular)
                    seen1 = seen1 or 0x00100000
                }

                21 -> {
                    destType = composite.decodeNullableSerializableElement(serDesc, 21, String.serializer(), destType)
                    seen1 = seen1 or 0x00200000
                }

                22 -> {
                    multilangEnabled = composite.decodeNullableSerializableElement(serDesc, 22, Boolean.serializer(), multilangEnabled)
                    seen1 = seen1 or 0x00400000
                }

                23 -> {
                    destKey = composite.decodeNullableSerializableElement(serDesc, 23, String.serializer(), destKey)
                    seen1 = seen1 or 0x00800000
                }

                24 -> {
                    filterType = composite.decodeNullableSerializableElement(serDesc, 24, String.serializer(), filterType)
                    seen1 = seen1 or 0x01000000
                }

                25 -> {
                    defIds = composite.decodeNullableSerializableElement(serDesc, 25, String.serializer(), defIds)
                    seen1 = seen1 or 0x02000000
                }

                26 -> {
                    parentId = composite.decodeNullableSerializableElement(serDesc, 26, Int.serializer(), parentId)
                    seen1 = seen1 or 0x04000000
                }

                27 -> {
                    // The decoded section may be null when the input holds an explicit null; that
                    // null is kept, because bit 27 is then set.
                    dynamicSection = composite.decodeNullableSerializableElement(serDesc, 27, DynamicSectionDto.serializer(), dynamicSection)
                    seen1 = seen1 or 0x08000000
                }

                28 -> {
                    // The non-nullable decode call always yields a list on success, which is why
                    // the constructor can unwrap it with !! when bit 28 is set. The table entry is
                    // cast to the ArrayList<DynamicFieldOptionDto> serializer type the local
                    // expects.
                    listOptions = composite.decodeSerializableElement(serDesc, 28, vararg[28]!!.value as KSerializer<ArrayList<DynamicFieldOptionDto>>, listOptions)
                    seen1 = seen1 or 0x10000000
                }

                29 -> {
                    unit = composite.decodeNullableSerializableElement(serDesc, 29, String.serializer(), unit)
                    seen1 = seen1 or 0x20000000
                }

                30 -> {
                    slug = composite.decodeNullableSerializableElement(serDesc, 30, String.serializer(), slug)
                    seen1 = seen1 or 0x40000000
                }

                31 -> {
                    tree = composite.decodeNullableSerializableElement(serDesc, 31, DynamicFieldSubTreeDto.serializer(), tree)
                    // Bit 31 is the sign bit, and 0x80000000 would be a Long literal in Kotlin, so
                    // Int.MIN_VALUE supplies that bit. Once tree is seen, seen1 is negative.
                    seen1 = seen1 or Int.MIN_VALUE
                }

                else -> throw UnknownFieldException(idx)
            }
        }
        // Runs after the loop so the decoder can check and consume the end of the structure before
        // the object is built.
        composite.endStructure(serDesc)
        // Each argument tests bit n with (seen1 shr n) and 1, and a clear bit means the key never
        // appeared, so the default replaces the local. For input holding only id = 7 and tree =
        // null, seen1 is 0x80000001. id gets 7 and subTree gets the decoded null. dynamicSection
        // gets DynamicSectionDto() and dynamicFieldOptions gets an empty ArrayList. For subTree
        // the sign bit is tested directly with Integer.MIN_VALUE.
        return DynamicFieldDto(
            id = if (seen1 shr 0 and 0x00000001 == 0) null else id,
            label = if (seen1 shr 1 and 0x00000001 == 0) null else label,
            labelL1 = if (seen1 shr 2 and 0x00000001 == 0) null else labelL1,
            keyName = if (seen1 shr 3 and 0x00000001 == 0) null else key,
            dataType = if (seen1 shr 4 and 0x00000001 == 0) null else dataType,
            placeHolder = if (seen1 shr 5 and 0x00000001 == 0) null else ph,
            placeHolderL1 = if (seen1 shr 6 and 0x00000001 == 0) null else phl1,
            uiType = if (seen1 shr 7 and 0x00000001 == 0) null else uiType,
            defaultValue = if (seen1 shr 8 and 0x00000001 == 0) null else defVal,
            defaultValueL1 = if (seen1 shr 9 and 0x00000001 == 0) null else defL1,
            isRequired = if (seen1 shr 10 and 0x00000001 == 0) null else isReq,
            isListable = if (seen1 shr 11 and 0x00000001 == 0) null else isListable,
            isFilterable = if (seen1 shr 12 and 0x00000001 == 0) null else isFilter,
            displayOrder = if (seen1 shr 13 and 0x00000001 == 0) null else dOrder,
            display = if (seen1 shr 14 and 0x00000001 == 0) null else disp,
            maxLength = if (seen1 shr 15 and 0x00000001 == 0) null else maxLen,
            maxValue = if (seen1 shr 16 and 0x00000001 == 0) null else maxVal,
            minLength = if (seen1 shr 17 and 0x00000001 == 0) null else minLen,
            triggerRegex = if (seen1 shr 18 and 0x00000001 == 0) null else regEx,
            minValue = if (seen1 shr 19 and 0x00000001 == 0) null else minVal,
            isPopular = if (seen1 shr 20 and 0x00000001 == 0) null else isPopular,
            destinationType = if (seen1 shr 21 and 0x00000001 == 0) null else destType,
            multilangEnabled = if (seen1 shr 22 and 0x00000001 == 0) null else multilangEnabled,
            destinationKey = if (seen1 shr 23 and 0x00000001 == 0) null else destKey,
            filterType = if (seen1 shr 24 and 0x00000001 == 0) null else filterType,
            defaultOptionIds = if (seen1 shr 25 and 0x00000001 == 0) null else defIds,
            parentId = if (seen1 shr 26 and 0x00000001 == 0) null else parentId,
            dynamicSection = if (seen1 shr 27 and 0x00000001 == 0) DynamicSectionDto() else dynamicSection,
            dynamicFieldOptions = if (seen1 shr 28 and 0x00000001 == 0) ArrayList() else listOptions!!,
            unit = if (seen1 shr 29 and 0x00000001 == 0) null else unit,
            slug = if (seen1 shr 30 and 0x00000001 == 0) null else slug,
            subTree = if (seen1 and Integer.MIN_VALUE == 0) null else tree
        )

    }
}
