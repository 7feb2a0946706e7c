package app.auth

/** The mode sent with an e-mail link: the link signs the user in. */
object AuthModeValues {
    const val SIGN_IN = "sign_in"
}
