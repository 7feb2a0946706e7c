// Stands in for the MoEngage core SDK's storage-encryption helper (its published packages were
// refused here), under the name the in-app campaign mapper builds: it moves the SDK's preferences
// between the plain and the encrypted store and deletes the SDK's databases of one encryption
// state. The stand-ins keep the SDK's preferences in "pref_moe" alone and no encrypted database.
package app.database

import android.content.Context
import app.encryption.DataEncryptionType
import app.encryption.EncryptionStatus
import app.model3.CoreComponents

class DbHelper(context: Context, private val sdkInstance: CoreComponents) {
    // The stand-ins write no encrypted preferences, so there is nothing to move.
    fun migratePreferences(targetType: DataEncryptionType) {
        sdkInstance.logger.log { "DbHelper migratePreferences() : $targetType" }
    }

    // The stand-ins create no SDK database, so there is nothing to delete.
    fun deleteDatabases(status: EncryptionStatus) {
        sdkInstance.logger.log { "DbHelper deleteDatabases() : $status" }
    }
}
