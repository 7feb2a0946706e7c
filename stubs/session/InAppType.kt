// Stands in for the in-app SDK's kind of campaign payload (its published package is not served
// here): a native in-app, built from the SDK's widgets, or an HTML one.
package session

enum class InAppType {
    NATIVE,
    HTML,
}
