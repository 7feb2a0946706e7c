package app.auth

/**
 * How the user signs in: an email address (the input holds '@'), a phone number, or a Google
 * account.
 */
enum class LoginMethod {
    EMAIL,
    NUMBER,
    GOOGLE
}
