package app.storage

import android.content.Context
import app.model3.CoreComponents

/**
 * Prepares the values that the SDK's tables store. Stored values are encrypted only by the SDK's
 * storage-security module, which this app does not ship, so values are written and read as they
 * are.
 */
object SdkUtils {
    /** The form in which [data] is written to the SDK's database. */
    @JvmStatic
    fun encryptAndStoreData(context: Context, data: String, sdkInstance: CoreComponents): String = data

    /** The plain form of [data] as read back from the SDK's database. */
    @JvmStatic
    fun encryptAndStoreBytes(context: Context, data: String, sdkInstance: CoreComponents): String = data
}
