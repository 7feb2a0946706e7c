package app.model3

import app.campaign.CampaignPayload
import app.datapoint.DataPointBuilder
import kotlinx.serialization.Serializable
import app.support.ServiceLocator

/**
 * A tracked event with its attributes, data point and time.
 */
@Serializable(with = EventSerializer::class)
internal class Event {

    val name: String

    val attributes: CampaignPayload

    /**
     * Derived from attributes and name, never serialized; it is rebuilt on each construction.
     */
    val dataPoint: String

    val time: Long

    val isInteractiveEvent: Boolean

    constructor(attributes: CampaignPayload, name: String) {
        this.name = name
        this.attributes = attributes
        dataPoint = DataPointBuilder.build(attributes, name).toString()
        time = System.currentTimeMillis()
        // The flag is derived from the built data point, so dataPoint must be set first.
        isInteractiveEvent = ServiceLocator(6).isInteractiveDataPoint(dataPoint)
    }

    /**
     * Restores a decoded event; [seen] marks the decoded fields, and time (bit 4) and
     * isInteractiveEvent (bit 8) get their defaults when they were not decoded.
     */
    internal constructor(
        seen: Int,
        name: String,
        attributes: CampaignPayload,
        time: Long,
        isInteractiveEvent: Boolean
    ) {
        this.name = name
        this.attributes = attributes
        dataPoint = DataPointBuilder.build(attributes, name).toString()
        // A missing time becomes the decode moment, not the original event time.
        this.time = if ((seen and 4) == 0) System.currentTimeMillis() else time
        // Only decoded flags are kept; otherwise it is worked out again from the data point, as in
        // the public constructor.
        this.isInteractiveEvent =
            if ((seen and 8) == 0) ServiceLocator(6).isInteractiveDataPoint(dataPoint) else isInteractiveEvent
    }

    override fun toString(): String {
        return "Event(" +
            "name='$name', " +
            "attributes=$attributes, " +
            "dataPoint='$dataPoint', " +
            "time=$time, " +
            "isInteractiveEvent=$isInteractiveEvent" +
            ")"
    }
}
