package session

/**
 * The kind of rating widget of an in-app rating nudge (RatingStyle.ratingType). No caller in the
 * tree names a kind; the values come from the campaign payload's parser, which the tree lacks.
 */
enum class RatingType
