/*
 * Models one user attribute as a name, a value of any type, its data type and a level that
 * defaults to PROJECT, and is serialized through AttributeSerializer. The companion's
 * childSerializers array is indexed by element position and is read by that serializer. Slot 0 is
 * left null because the name is written there with the plain string serializer, slot 1 handles the
 * untyped value, slot 2 the type enum and slot 3 the level. @JvmOverloads lets Java callers leave
 * out the level.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model3

import app.serializer.AnySerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Class representing a single user attribute value.
 */
@Serializable(with = AttributeSerializer::class)
internal class Attribute @JvmOverloads constructor(
    /**
     * Name of attribute.
     */
    val name: String,

    /**
     * Value of attribute.
     */
    val value: Any,

    /**
     * Data type of the attribute.
     */
    val attributeType: AttributeType,

    /**
     * Level of attribute.
     */
    val attributeLevel: AttributeLevel = AttributeLevel.PROJECT,
) {
    /**
     * Builds a new attribute rather than changing this one, keeping the name, type and level; the
     * original stays as it was.
     */
    fun withValue(value: Any): Attribute = Attribute(name, value, attributeType, attributeLevel)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attribute) return false

        if (name != other.name) return false
        if (value != other.value) return false
        if (attributeType != other.attributeType) return false
        if (attributeLevel != other.attributeLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + attributeType.hashCode()
        result = 31 * result + attributeLevel.hashCode()
        return result
    }

    @Suppress("ComplexMethod")
    override fun toString(): String {
        // Arrays are printed with contentToString so that their elements show, for example an
        // IntArray of 1 and 2 gives [1, 2]; any other value uses its own toString.
        val valueString = when (value) {
            is FloatArray -> value.contentToString()
            is IntArray -> value.contentToString()
            is ShortArray -> value.contentToString()
            is DoubleArray -> value.contentToString()
            is LongArray -> value.contentToString()
            is Array<*> -> value.contentToString()
            else -> value.toString()
        }
        return "Attribute(" +
            "name='$name', " +
            "value=$valueString, " +
            "attributeType=$attributeType, " +
            "attributeLevel=$attributeLevel" +
            ")"
    }

    /**
     * An object that contains information for serialization.
     */
    companion object {

        /**
         * Array of serializers.
         */
        internal val childSerializers = arrayOf<KSerializer<*>?>(
            null,
            AnySerializer(),
            createSimpleEnumSerializer(
                "com.moengage.core.internal.model.AttributeType",
                AttributeType.values()
            ),
            AttributeLevel.serializer(),
        )
    }
}
