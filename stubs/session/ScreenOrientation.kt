// Stands in for the in-app SDK's screen orientation (its published package is not served here): the
// orientations a campaign supports, parsed by name from its payload, as InAppUtils matches them to
// the device's configuration.
package session

enum class ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}
