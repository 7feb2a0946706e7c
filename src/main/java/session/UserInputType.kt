package session

/** The widget a user-input action reads: the rating bar, or the rating bar drawn with custom icons. */
enum class UserInputType {
    RATING,
    CUSTOM_RATING,
}
