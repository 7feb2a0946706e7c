package app.database

/**
 * Migration adding the allowPosting column to the location table.
 */
internal class AllowPostingMigration(
    startVersion: Int,
    endVersion: Int,
) : n6.a_2(startVersion, endVersion) {
    /**
     * Existing rows get 1 through the default, which NOT NULL requires when adding a column.
     */
    override fun a(db: u6.a_2) {
        db.o("ALTER TABLE location ADD COLUMN allowPosting INTEGER NOT NULL DEFAULT 1")
    }
}
