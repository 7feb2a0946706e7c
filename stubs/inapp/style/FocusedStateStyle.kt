// Stands in for the in-app SDK's focused-state style of a widget (its published package is not
// served here): the look a text or button widget takes while it has focus (TextStyle.focusedStateStyle,
// null when the widget has no focused look). Type only: nothing in the build builds or reads one (its
// subclass, inapp/style/FocusedStateTextStyle.java, is left out).
package inapp.style

class FocusedStateStyle
