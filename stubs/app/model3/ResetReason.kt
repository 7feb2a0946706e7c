// Stands in for the push/in-app SDK's reason its stored data is cleared (its published package is
// not served here): the user logged out. The in-app repository keeps its campaigns, made inactive,
// on a logout and deletes them for any other reason.
package app.model3

enum class ResetReason {
    LOGOUT_USER,
}
