// Stands in for the in-app SDK's font style of a text or button widget (its published package is
// not served here): TextStyle.font. Type only: its one reader in the tree, the button text size
// that FocusHelper.applyButtonTextStyle sets (app/util4/FocusHelperInAppViews.kt), is left out.
package appearance

class FontConfig
