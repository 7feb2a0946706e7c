// Stands in for the in-app SDK's trigger-path event type (its published package is not served
// here): the kind of an event node of a triggered campaign's path (EventNode.eventType). No caller
// in the tree names a kind; the path parser that set them is part of the absent SDK.
package campaign.event

enum class EventType
