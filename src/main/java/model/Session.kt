package model

/** The signed-in session: the access token sent with API requests, empty when signed out. */
data class Session(val accessToken: String)
