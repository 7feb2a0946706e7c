package app.database

import androidx.room.migration.Migration
import core.database.db.AppDatabase

/**
 * Process-wide cache of the open database: AppDependencies.getDatabase builds it when null and
 * PreferenceBackedConfig.reset clears it so the next call opens the current country's file.
 */
object DatabaseHolder {
    @Volatile
    var database: AppDatabase? = null

    /** The migration handed to the database builder: version 1 to 2 adds location.allowPosting. */
    val defaultLogSupplier: Migration = AllowPostingMigration(1, 2)
}
