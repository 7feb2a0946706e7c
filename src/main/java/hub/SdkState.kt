package hub

/**
 * The SDK states that the state observers are told of. The order counts: AppEventHandler switches
 * on the ordinal (1 and 2 start a sync, 4 is the initialisation, 5 the shutdown).
 */
enum class SdkState {
    ACTIVE,
    ENABLE,
    ENABLE_DATA_TRACKING,
    DISABLE_DATA_TRACKING,
    SDK_INITIALISED,
    DISABLE,
}
