package session

/**
 * What a track action records: an event, or an attribute of the user. No file in the build names
 * a value; the track actions are parsed by left-out files (notification/actions/ProfileInstallerHooks.kt).
 */
enum class TrackType
