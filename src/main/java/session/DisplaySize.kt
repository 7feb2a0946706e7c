package session

/**
 * How much of the screen an in-app container takes (ContainerStyle.displaySize). No caller in the
 * tree names a size; the values come from the campaign payload's parser, which the tree lacks.
 */
enum class DisplaySize
