package data.maintenance

/**
 * Kind of a maintenance service; value is the string the server keeps in a log's service_type
 * (a free-text name for Other goes in service_type_other).
 */
enum class ServiceType(val value: String) {
    Other("other");

    companion object {
        /** The type whose server value is [value], or null for a value this app does not know. */
        fun findByValue(value: String): ServiceType? = entries.firstOrNull { it.value == value }
    }
}
