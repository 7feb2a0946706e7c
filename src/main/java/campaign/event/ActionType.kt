package campaign.event

/** The module whose trigger campaigns a path belongs to; stored by name with each path. */
enum class ActionType {
    IN_APP,
}
