package app.ui.theme

/**
 * The base of the spacing variants FullSpacing, NoSpacing and SizedSpacing (its size a Pair of
 * 24 and the given dimension); they add nothing to it but what they carry themselves.
 */
abstract class Spacing
