// Stands in for the in-app SDK's focused-state style of a widget (its published package is not
// served here): the background and border a text or button widget takes while it has focus
// (TextStyle.focusedStateStyle, null when the widget has no focused look).
package inapp.style

import appearance.BackgroundConfig
import appearance.BorderConfig

open class FocusedStateStyle(val background: BackgroundConfig?, val border: BorderConfig?)
