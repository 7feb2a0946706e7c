// Stands in for the in-app SDK's display trigger (its published package is not served here): what
// an in-app is shown on, a screen load or a new session (app.sdk.core.BackgroundTask kinds 3, 4).
package session

enum class SessionEvent {
    SCREEN_LOAD,
    SESSION_START,
}
