// Stands in for the MoEngage core SDK's user profile of a settings request (its published packages
// were refused here), under the name the in-app request wrapper (PayloadRequest) carries; nothing
// here reads it.
package app.model3

class UserProfile
