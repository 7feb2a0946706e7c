/*
 * Wraps a single app id string with data-class equality and copy.
 */
package app.location2

internal data class AccountMeta(val appId: String)
