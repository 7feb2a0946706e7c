package app.auth

/** How a login code went out: by SMS to a phone number or as a link to an e-mail address. */
enum class OtpType {
    SMS,
    EMAIL
}
