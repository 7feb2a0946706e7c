package action.model

/** Where a navigate action leads: a deep link, a rich landing page, or a screen of the app by name. */
enum class NavigationType {
    DEEP_LINK,
    RICH_LANDING,
    SCREEN,
}
