// Stands in for the MoEngage SDK's user-identity handler (its published package is not served here),
// which R8 left under this name. Type only: the log-text suppliers of app/user take it as their owner
// and read nothing of it; its identify/update work is the SDK's.
package app.user

class UserIdentityHandler
