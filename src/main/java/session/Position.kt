package session

/**
 * Where an in-app close button sits on its container (CloseStyle.position). No caller in the tree
 * names a position; the values come from the campaign payload's parser, which the tree lacks.
 */
enum class Position
