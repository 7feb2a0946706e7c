package app.serialization3

/**
 * Thrown when fields required for a type with a given serial name are missing.
 */
public class MissingSerialFieldException(
    message: String?,
    cause: MissingSerialFieldException?,
    /**
     * Names of the missing fields.
     */
    public val missingFields: List<String>,
    /**
     * The serial name of the type being deserialized.
     */
    public val serialName: String?,
) : InvalidSerialException(message, cause) {

    /**
     * @param serialName the serial name of the type being deserialized
     * @param fields names of all missing fields
     */
    public constructor(serialName: String, fields: ArrayList<String>) : this(
        if (fields.size == 1)
            "Field '" + fields[0] + "' is required for type with serial name '" + serialName + "', but it was missing"
        else
            "Fields " + fields + " are required for type with serial name '" + serialName + "', but they were missing",
        null,
        fields,
        serialName,
    )

    /**
     * @param field name of the missing field
     * @param serialName the serial name of the type being deserialized
     */
    public constructor(field: String, serialName: String) : this(
        "Field '" + field + "' is required for type with serial name '" + serialName + "', but it was missing",
        null,
        listOf(field),
        serialName,
    )
}
