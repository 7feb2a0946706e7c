package app.model3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Class representing user's in-session attributes.
 */
@Serializable(with = InSessionAttributesSerializer::class)
internal class InSessionAttributes(
    /**
     * Is visitType of session.
     */
    val visitType: VisitType,

    /**
     * Day of the week at which the session started.
     */
    val dayOfTheWeek: String,

    /**
     * Time of the day at which the session start.
     */
    val timeOfTheDay: String,

    /**
     * UTM source if set at the session start.
     */
    val source: String?,
) {
    /**
     * Every field, including a nullable source, takes part in equality; two null sources count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InSessionAttributes) return false

        if (visitType != other.visitType) return false
        if (dayOfTheWeek != other.dayOfTheWeek) return false
        if (timeOfTheDay != other.timeOfTheDay) return false
        if (source != other.source) return false

        return true
    }

    /**
     * Uses the same fields as equals, and a null source adds 0.
     */
    override fun hashCode(): Int {
        var result = visitType.hashCode()
        result = (31 * result) + dayOfTheWeek.hashCode()
        result = (31 * result) + timeOfTheDay.hashCode()
        result = (31 * result) + (source?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InSessionAttributes(" +
            "visitType=$visitType, " +
            "dayOfTheWeek=$dayOfTheWeek, " +
            "timeOfTheDay=$timeOfTheDay, " +
            "source=$source" +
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
            VisitType.serializer(),
            null,
            null,
            null,
        )
    }
}
