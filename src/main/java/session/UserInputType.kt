package session

/**
 * The widget a user-input action reads: the rating bar, or the rating bar drawn with custom icons.
 * No file in the build names a value; the values come from the campaign payload's parser, which
 * the tree lacks.
 */
enum class UserInputType
