package actions

/** The step the car selector shows: the brand list, the model list, or the trims of a model. */
enum class SelectionTab {
    BRAND,
    MODEL,
    TRIM,
}
