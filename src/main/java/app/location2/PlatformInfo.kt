/*
 * Pairs a required platform type string with an optional OS type.
 */
package app.location2

internal data class PlatformInfo(val platformType: String, val osType: String?)
