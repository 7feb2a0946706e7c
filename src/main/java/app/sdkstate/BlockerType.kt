package app.sdkstate

/** A reason that keeps the SDK instance from doing work; see BlockerManager. */
enum class BlockerType {
    ACCOUNT_SUSPENDED,
    SDK_DISABLED,
    USER_STATE_CONTEXT_INVALID,
}
