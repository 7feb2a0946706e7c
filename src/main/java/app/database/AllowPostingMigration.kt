package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration adding the allowPosting column to the location table.
 */
internal class AllowPostingMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {
    /**
     * Existing rows get 1 through the default, which NOT NULL requires when adding a column.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE location ADD COLUMN allowPosting INTEGER NOT NULL DEFAULT 1")
    }
}
