// Stands in for the in-app SDK's trigger-path node type (its published package is not served
// here): the place of an event node in a triggered campaign's path (EventNode.nodeType). No caller
// in the tree names a type; the path parser that set them is part of the absent SDK.
package campaign.event

enum class NodeType
