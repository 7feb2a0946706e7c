// Stands in for the in-app SDK's font style of a text or button widget (its published package is
// not served here): TextStyle.font. The only member the tree reads is the text size that
// FocusHelper.applyButtonTextStyle sets on a button.
package appearance

data class FontConfig(val size: Float)
