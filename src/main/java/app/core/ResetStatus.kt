package app.core

/** Where MainViewModel's reset of the app state stands; it starts out [INITIAL]. */
enum class ResetStatus {
    INITIAL,
}
