// Stands in for the in-app SDK's exception (its published package is not served here) that
// HtmlNudgeViewEngine throws for a nudge position it can't place.
package app.errors

class InAppException(message: String) : Exception(message)
