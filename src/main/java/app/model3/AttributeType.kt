package app.model3

/**
 * Data type of a user attribute value; serialized by name through Attribute.childSerializers.
 */
internal enum class AttributeType {
    GENERAL,
    TIMESTAMP,
    LOCATION,
}
