/*
 * Converts a Health value, made of 27 optional Int and String properties, to and from a keyed
 * structure. The properties fall into age, features and unique_images groups of eight elements
 * that share one layout, followed by three overall elements. The descriptor fixes each key's name
 * and index, childSerializers gives the matching nullable serializer per index, and serialize and
 * deserialize handle every element by index. Encoding walks indexes 0 to 26 and skips null values
 * unless the format writes defaults. Decoding takes keys in input order into 27 locals, records
 * each key seen as one bit of an Int, and builds the Health only after the structure is closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Every element follows one pattern: a nullable Int or String property, optional in the
 * descriptor, written behind a null check and read by one when branch; the branches differ only in
 * index, serializer and property.
 */
internal object HealthSerializer : GeneratedSerializer<Health> {
    /**
     * The 27 given to the constructor must equal the number of addElement calls; the order of the
     * calls assigns indexes 0 to 26, which the other members use as literal numbers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("mylisting.data.dto.response.Health", this, 27)
            .apply {
                // Indexes 0 to 7 form the age group: three Ints (the leading value, a score and a
                // percentage score), then five Strings for title, title_l1, message, message_l1
                // and classification.
                addElement("age", true)
                addElement("age_score", true)
                addElement("age_percentage_score", true)
                addElement("age_title", true)
                addElement("age_title_l1", true)
                addElement("age_message", true)
                addElement("age_message_l1", true)
                addElement("age_classification", true)
                // Indexes 8 to 15 repeat the age layout for the features keys, with
                // features_selected as the leading Int.
                addElement("features_selected", true)
                addElement("features_score", true)
                addElement("features_percentage_score", true)
                addElement("features_title", true)
                addElement("features_title_l1", true)
                addElement("features_message", true)
                addElement("features_message_l1", true)
                addElement("features_classification", true)
                // Indexes 16 to 23 repeat the same layout again for unique_images.
                addElement("unique_images", true)
                addElement("unique_images_score", true)
                addElement("unique_images_percentage_score", true)
                addElement("unique_images_title", true)
                addElement("unique_images_title_l1", true)
                addElement("unique_images_message", true)
                addElement("unique_images_message_l1", true)
                addElement("unique_images_classification", true)
                // The overall group, indexes 24 to 26, has only a score, a percentage score and a
                // classification, with no title or message keys.
                addElement("overall_score", true)
                addElement("overall_percentage_score", true)
                // Index 26 is the last element. Adding a key means raising the 27 above and adding
                // a matching entry at the same index in childSerializers, serialize and
                // deserialize.
                addElement("overall_classification", true)
            }

    /**
     * Entry i must suit element i: the run Int, Int, Int, String, String, String, String, String
     * appears three times for indexes 0–23, then Int, Int, String for 24–26. Every entry is
     * nullable because every Health property may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
        )
    }

    /**
     * Writes the 27 elements strictly in index order, which is the key order the output shows.
     * Each element goes out when its value is non-null or when the format asks for default values
     * to be written, so an Int of 0 is always written while null is written only under that
     * setting.
     */
    override fun serialize(encoder: Encoder, value: Health) {
        // The composite encoder returned here must receive every element write and then the
        // endStructure call at the end.
        val output = encoder.beginStructure(descriptor)
        // Example: with default Json settings, a Health whose only non-null property is age = 3
        // encodes as {"age":3}, because the other 26 checks all fail and write nothing.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.age != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = IntSerializer,
                value = value.age
            )
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.ageScore != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = IntSerializer,
                value = value.ageScore
            )
        // agePercentageScore is checked and written like the other Ints; when it is null,
        // age_percentage_score is left out entirely unless defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.agePercentageScore != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = IntSerializer,
                value = value.agePercentageScore
            )
        // From index 3 the age group switches to StringSerializer, matching the String entries in
        // childSerializers.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.ageTitle != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = StringSerializer,
                value = value.ageTitle
            )
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.ageTitleL1 != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 4,
                serializer = StringSerializer,
                value = value.ageTitleL1
            )
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.ageMessage != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 5,
                serializer = StringSerializer,
                value = value.ageMessage
            )
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.ageMessageL1 != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 6,
                serializer = StringSerializer,
                value = value.ageMessageL1
            )
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.ageClassification != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 7,
                serializer = StringSerializer,
                value = value.ageClassification
            )
        // Index 8 starts the features group, which repeats the age layout: three Int elements,
        // then five Strings from index 11.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.featuresSelected != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 8,
                serializer = IntSerializer,
                value = value.featuresSelected
            )
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.featuresScore != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 9,
                serializer = IntSerializer,
                value = value.featuresScore
            )
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.featuresPercentageScore != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 10,
                serializer = IntSerializer,
                value = value.featuresPercentageScore
            )
        // Index 11 is the first String in the features group, at the same position index 3 holds
        // in the age group.
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.featuresTitle != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 11,
                serializer = StringSerializer,
                value = value.featuresTitle
            )
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.featuresTitleL1 != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 12,
                serializer = StringSerializer,
                value = value.featuresTitleL1
            )
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.featuresMessage != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 13,
                serializer = StringSerializer,
                value = value.featuresMessage
            )
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.featuresMessageL1 != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 14,
                serializer = StringSerializer,
                value = value.featuresMessageL1
            )
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.featuresClassification != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 15,
                serializer = StringSerializer,
                value = value.featuresClassification
            )
        // Index 16 starts the unique_images group with the same layout of three Ints followed by
        // five Strings.
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.uniqueImages != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 16,
                serializer = IntSerializer,
                value = value.uniqueImages
            )
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.uniqueImagesScore != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 17,
                serializer = IntSerializer,
                value = value.uniqueImagesScore
            )
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.uniqueImagesPercentageScore != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 18,
                serializer = IntSerializer,
                value = value.uniqueImagesPercentageScore
            )
        // Index 19 is the first String of the unique_images group, at the same offset as indexes 3
        // and 11.
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.uniqueImagesTitle != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 19,
                serializer = StringSerializer,
                value = value.uniqueImagesTitle
            )
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.uniqueImagesTitleL1 != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 20,
                serializer = StringSerializer,
                value = value.uniqueImagesTitleL1
            )
        if (output.shouldEncodeElementDefault(descriptor, 21) || value.uniqueImagesMessage != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 21,
                serializer = StringSerializer,
                value = value.uniqueImagesMessage
            )
        if (output.shouldEncodeElementDefault(descriptor, 22) || value.uniqueImagesMessageL1 != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 22,
                serializer = StringSerializer,
                value = value.uniqueImagesMessageL1
            )
        if (output.shouldEncodeElementDefault(descriptor, 23) || value.uniqueImagesClassification != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 23,
                serializer = StringSerializer,
                value = value.uniqueImagesClassification
            )
        // Indexes 24 and 25 are the overall Int scores; this group has no title or message
        // elements.
        if (output.shouldEncodeElementDefault(descriptor, 24) || value.overallScore != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 24,
                serializer = IntSerializer,
                value = value.overallScore
            )
        // A percentage score is written as a plain Int; no range check is made on encoding.
        if (output.shouldEncodeElementDefault(descriptor, 25) || value.overallPercentageScore != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 25,
                serializer = IntSerializer,
                value = value.overallPercentageScore
            )
        // The last element, a String at index 26, is written before the structure closes.
        if (output.shouldEncodeElementDefault(descriptor, 26) || value.overallClassification != null)
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 26,
                serializer = StringSerializer,
                value = value.overallClassification
            )
        // Closing the structure completes the object in the output and must follow every element
        // write.
        output.endStructure(descriptor)
    }

    /**
     * Reads a Health from keys in any order. Each decoded index selects one branch, which stores
     * the value in its local and sets the bit for that index in seen.
     */
    override fun deserialize(decoder: Decoder): Health {
        var input: CompositeDecoder?
        var age: Int? = null
        // Each of these locals starts as null, which is the value Health receives for any key
        // absent from the input.
        var ageScore: Int? = null
        var agePercentageScore: Int? = null
        var ageTitle: String? = null
        var ageTitleL1: String? = null
        var ageMessage: String? = null
        var ageMessageL1: String? = null
        var ageClassification: String? = null
        var featuresSelected: Int? = null
        var featuresScore: Int? = null
        var featuresPercentageScore: Int? = null
        var featuresTitle: String? = null
        var featuresTitleL1: String? = null
        var featuresMessage: String? = null
        var featuresMessageL1: String? = null
        var featuresClassification: String? = null
        var uniqueImages: Int? = null
        var uniqueImagesScore: Int? = null
        var uniqueImagesPercentageScore: Int? = null
        var uniqueImagesTitle: String? = null
        var uniqueImagesTitleL1: String? = null
        var uniqueImagesMessage: String? = null
        var uniqueImagesMessageL1: String? = null
        var uniqueImagesClassification: String? = null
        var overallScore: Int? = null
        var overallPercentageScore: Int? = null
        var overallClassification: String? = null
        // Holds the index from decodeElementIndex for the current key; DECODE_DONE is a negative
        // value, outside the range 0 to 26.
        var elementIndex: Int
        // bit mask of the elements present in the input
        var seen = 0
        // Stays true until DECODE_DONE; apart from that, the loop ends only through an exception
        // from a decode call or the else branch.
        var reading = true
        // The structure must be opened before the first decodeElementIndex call and closed after
        // the loop.
        input = decoder.beginStructure(descriptor)
        // The loop runs once per key plus a final pass that sees DECODE_DONE. Empty input makes
        // only that final pass and yields a Health with all properties null.
        while (reading) {
            // Keys arrive in input order, not index order: {"overall_score":72,"age":3} returns
            // 24, then 0, then DECODE_DONE.
            elementIndex = input.decodeElementIndex(descriptor)
            // An index outside 0 to 26 that is not DECODE_DONE falls to the else branch and throws
            // UnknownFieldException.
            when (elementIndex) {
                // DECODE_DONE ends the loop after the last key; the locals keep whatever was
                // stored so far.
                CompositeDecoder.DECODE_DONE -> {
                    reading = false
                }
                0 -> {
                    // A repeated key is decoded again, and for Int and String values the later one
                    // replaces the earlier.
                    age = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = IntSerializer,
                        previousValue = age
                    )
                    // Each branch sets the bit for its index in seen, here 1 shl 0 = 0x1; the bit
                    // is set even when the key held an explicit null.
                    seen = seen or 0x1
                }
                1 -> {
                    ageScore = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = IntSerializer,
                        previousValue = ageScore
                    )
                    // 0x2 is bit 1 for age_score; each bit value equals 1 shl index.
                    seen = seen or 0x2
                }
                2 -> {
                    agePercentageScore = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = IntSerializer,
                        previousValue = agePercentageScore
                    )
                    // 0x4 = 1 shl 2, for age_percentage_score.
                    seen = seen or 0x4
                }
                3 -> {
                    // From index 3 the branches read Strings; the deserializer here must agree
                    // with the String entry at the same index in childSerializers.
                    ageTitle = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = StringSerializer,
                        previousValue = ageTitle
                    )
                    // 0x8 = 1 shl 3, the first String element of the age group.
                    seen = seen or 0x8
                }
                4 -> {
                    ageTitleL1 = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 4,
                        deserializer = StringSerializer,
                        previousValue = ageTitleL1
                    )
                    seen = seen or 0x10
                }
                5 -> {
                    ageMessage = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 5,
                        deserializer = StringSerializer,
                        previousValue = ageMessage
                    )
                    seen = seen or 0x20
                }
                6 -> {
                    ageMessageL1 = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 6,
                        deserializer = StringSerializer,
                        previousValue = ageMessageL1
                    )
                    seen = seen or 0x40
                }
                7 -> {
                    ageClassification = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 7,
                        deserializer = StringSerializer,
                        previousValue = ageClassification
                    )
                    // 0x80 is bit 7, the last age bit; all eight age keys together give the mask
                    // 0xFF (255).
                    seen = seen or 0x80
                }
                8 -> {
                    // Index 8 repeats the age-group pattern with its own locals; copying a branch
                    // means changing the index in both the when label and the index argument.
                    featuresSelected = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 8,
                        deserializer = IntSerializer,
                        previousValue = featuresSelected
                    )
                    // Bit 8 = 0x100 (256) opens the features range, whose eight bits together form
                    // 0xFF00 (65280).
                    seen = seen or 0x100
                }
                9 -> {
                    featuresScore = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 9,
                        deserializer = IntSerializer,
                        previousValue = featuresScore
                    )
                    seen = seen or 0x200
                }
                10 -> {
                    // If decoding a value fails, the exception leaves deserialize at once, the
                    // structure is not closed and no Health is returned.
                    featuresPercentageScore = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 10,
                        deserializer = IntSerializer,
                        previousValue = featuresPercentageScore
                    )
                    seen = seen or 0x400
                }
                11 -> {
                    featuresTitle = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 11,
                        deserializer = StringSerializer,
                        previousValue = featuresTitle
                    )
                    // 0x800 = 1 shl 11, the features title, at the same offset in its group as 0x8
                    // in the age group.
                    seen = seen or 0x800
                }
                12 -> {
                    featuresTitleL1 = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 12,
                        deserializer = StringSerializer,
                        previousValue = featuresTitleL1
                    )
                    seen = seen or 0x1000
                }
                13 -> {
                    featuresMessage = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 13,
                        deserializer = StringSerializer,
                        previousValue = featuresMessage
                    )
                    seen = seen or 0x2000
                }
                14 -> {
                    featuresMessageL1 = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 14,
                        deserializer = StringSerializer,
                        previousValue = featuresMessageL1
                    )
                    seen = seen or 0x4000
                }
                15 -> {
                    featuresClassification = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 15,
                        deserializer = StringSerializer,
                        previousValue = featuresClassification
                    )
                    // 0x8000 (32768) is bit 15, the last features bit.
                    seen = seen or 0x8000
                }
                16 -> {
                    uniqueImages = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 16,
                        deserializer = IntSerializer,
                        previousValue = uniqueImages
                    )
                    // Bit 16 = 0x10000 (65536) opens the unique_images range, which forms 0xFF0000
                    // in total.
                    seen = seen or 0x10000
                }
                17 -> {
                    uniqueImagesScore = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 17,
                        deserializer = IntSerializer,
                        previousValue = uniqueImagesScore
                    )
                    seen = seen or 0x20000
                }
                18 -> {
                    uniqueImagesPercentageScore = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 18,
                        deserializer = IntSerializer,
                        previousValue = uniqueImagesPercentageScore
                    )
                    // 0x40000 = 1 shl 18, the unique_images percentage score.
                    seen = seen or 0x40000
                }
                19 -> {
                    uniqueImagesTitle = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 19,
                        deserializer = StringSerializer,
                        previousValue = uniqueImagesTitle
                    )
                    // 0x80000 = 1 shl 19, the first unique_images String element.
                    seen = seen or 0x80000
                }
                20 -> {
                    uniqueImagesTitleL1 = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 20,
                        deserializer = StringSerializer,
                        previousValue = uniqueImagesTitleL1
                    )
                    seen = seen or 0x100000
                }
                21 -> {
                    uniqueImagesMessage = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 21,
                        deserializer = StringSerializer,
                        previousValue = uniqueImagesMessage
                    )
                    seen = seen or 0x200000
                }
                22 -> {
                    uniqueImagesMessageL1 = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 22,
                        deserializer = StringSerializer,
                        previousValue = uniqueImagesMessageL1
                    )
                    seen = seen or 0x400000
                }
                23 -> {
                    uniqueImagesClassification = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 23,
                        deserializer = StringSerializer,
                        previousValue = uniqueImagesClassification
                    )
                    // 0x800000 (8388608) is bit 23, closing the unique_images range.
                    seen = seen or 0x800000
                }
                24 -> {
                    overallScore = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 24,
                        deserializer = IntSerializer,
                        previousValue = overallScore
                    )
                    // Bit 24 = 0x1000000 (16777216) starts the overall bits, which together form
                    // 0x7000000.
                    seen = seen or 0x1000000
                }
                25 -> {
                    overallPercentageScore = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 25,
                        deserializer = IntSerializer,
                        previousValue = overallPercentageScore
                    )
                    // 0x2000000 = 1 shl 25.
                    seen = seen or 0x2000000
                }
                26 -> {
                    overallClassification = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 26,
                        deserializer = StringSerializer,
                        previousValue = overallClassification
                    )
                    // Bit 26 is the highest used, so all 27 bits fit in an Int. Every key present
                    // gives 0x7FFFFFF (134217727), and the two-key example above gives 0x1000001.
                    seen = seen or 0x4000000
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // Closing the structure after DECODE_DONE lets the decoder finish the object before Health
        // is built from the 27 locals.
        input.endStructure(descriptor)
        // Every constructor argument is passed by name, so its position does not matter, but each
        // local must go to the property whose index its branch handles.
        return Health(
            age = age,
            ageScore = ageScore,
            agePercentageScore = agePercentageScore,
            ageTitle = ageTitle,
            ageTitleL1 = ageTitleL1,
            ageMessage = ageMessage,
            ageMessageL1 = ageMessageL1,
            ageClassification = ageClassification,
            featuresSelected = featuresSelected,
            featuresScore = featuresScore,
            featuresPercentageScore = featuresPercentageScore,
            featuresTitle = featuresTitle,
            featuresTitleL1 = featuresTitleL1,
            featuresMessage = featuresMessage,
            featuresMessageL1 = featuresMessageL1,
            featuresClassification = featuresClassification,
            uniqueImages = uniqueImages,
            uniqueImagesScore = uniqueImagesScore,
            uniqueImagesPercentageScore = uniqueImagesPercentageScore,
            uniqueImagesTitle = uniqueImagesTitle,
            uniqueImagesTitleL1 = uniqueImagesTitleL1,
            uniqueImagesMessage = uniqueImagesMessage,
            uniqueImagesMessageL1 = uniqueImagesMessageL1,
            uniqueImagesClassification = uniqueImagesClassification,
            overallScore = overallScore,
            overallPercentageScore = overallPercentageScore,
            overallClassification = overallClassification
        )
    }
}
