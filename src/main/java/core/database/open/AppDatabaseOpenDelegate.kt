/*
 * Gives Room the hand-written schema for version 2 of the database and the hooks it runs around
 * opening it. createAllTables builds eight tables and stores the identity hash in
 * room_master_table, and dropAllTables removes those same eight tables. onValidateSchema checks
 * each table against the live database and stops at the first mismatch. onOpen hands each opened
 * connection to the AppDatabase_Impl given at construction, and onPostMigrate clears FTS sync
 * triggers. Every column definition is repeated by hand in createAllTables and onValidateSchema,
 * and the table list also in dropAllTables, so a schema change has to be made in each of them.
 */
package core.database.open

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import core.database.db.AppDatabase_Impl

/**
 * version and identityHash describe this schema to Room; the identityHash string is the same
 * literal that createAllTables writes into room_master_table, and the two must stay equal.
 */
class AppDatabaseOpenDelegate(
    val database: AppDatabase_Impl,
) : RoomOpenDelegate(
    version = 2,
    identityHash = "52c9afbf8052c687c19a897a40c584e6",
    legacyIdentityHash = "ee58ce7c48629544a387f18321840809",
) {
    /**
     * Every statement uses IF NOT EXISTS, so running this against a database that already has a
     * table leaves that table untouched; changed columns are never applied to existing tables
     * here.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // In make, label is the only nullable column; label_l1, value, value_l1, slug, logo and
        // rank are all NOT NULL, and onValidateSchema expects exactly this.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `make` (`id` INTEGER NOT NULL, `label` TEXT, `label_l1` TEXT NOT NULL, `value` TEXT NOT NULL, `value_l1` TEXT NOT NULL, `slug` TEXT NOT NULL, `logo` TEXT NOT NULL, `rank` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // make_id has no FOREIGN KEY clause, so SQLite does not check that it points at an
        // existing make row; apart from id and make_id, every column here is nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `model` (`id` INTEGER NOT NULL, `make_id` INTEGER NOT NULL, `label` TEXT, `label_l1` TEXT, `value` TEXT, `value_l1` TEXT, `slug` TEXT, `rank` INTEGER, `logo` TEXT, PRIMARY KEY(`id`))")
        // model_id is likewise unchecked by SQLite, and start_year and end_year may both be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `variant` (`id` INTEGER NOT NULL, `model_id` INTEGER NOT NULL, `label` TEXT, `label_l1` TEXT, `value` TEXT, `value_l1` TEXT, `slug` TEXT, `start_year` INTEGER, `end_year` INTEGER, PRIMARY KEY(`id`))")
        // Columns here are spelled titleL1 and allowPosting, unlike the snake_case names in the
        // other tables; the keys in onValidateSchema must use the same spelling.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `location` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `titleL1` TEXT NOT NULL, `level` INTEGER, `slug` TEXT, `breadcrumbs` TEXT, `coordinates` TEXT, `hierarchy` TEXT NOT NULL, `rank` INTEGER NOT NULL, `allowPosting` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // favorite stores nothing but an integer id, which is also its primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The column name order is an SQL keyword and only works because it is quoted with
        // backticks; cars, ranges and choices are stored as plain TEXT and are all NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_search` (`id` TEXT NOT NULL, `order` INTEGER NOT NULL, `condition` TEXT NOT NULL, `cars` TEXT NOT NULL, `sort` TEXT NOT NULL, `ranges` TEXT NOT NULL, `choices` TEXT NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Only the two solvelor tables use AUTOINCREMENT ids; the others take their ids from the
        // caller, and recent_search keys on a TEXT id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `solvelor_impression` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_session_id` TEXT NOT NULL, `client_device_id` TEXT NOT NULL, `client_user_external_id` TEXT NOT NULL, `googleClientId` TEXT NOT NULL, `ad_source` TEXT NOT NULL, `ad_type` TEXT NOT NULL, `ad_external_id` INTEGER, `ad_product` TEXT, `app_type` TEXT NOT NULL, `metric_entity` TEXT NOT NULL, `metric_source` TEXT NOT NULL, `metric_action` TEXT NOT NULL)")
        // solvelor_lead starts with the same ten columns as solvelor_impression, in the same
        // order, and adds the ad, user and message fields; unique_event_id is NOT NULL, and the
        // user_ columns and message may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `solvelor_lead` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_session_id` TEXT NOT NULL, `client_device_id` TEXT NOT NULL, `client_user_external_id` TEXT NOT NULL, `googleClientId` TEXT NOT NULL, `ad_source` TEXT NOT NULL, `ad_type` TEXT NOT NULL, `ad_external_id` INTEGER, `ad_product` TEXT, `app_type` TEXT NOT NULL, `ad_price` INTEGER, `ad_title` TEXT, `attributions` TEXT, `unique_event_id` TEXT NOT NULL, `user_email_address` TEXT, `user_external_id` TEXT, `user_name` TEXT, `user_phone_number` TEXT, `message` TEXT, `metric_entity` TEXT NOT NULL, `metric_source` TEXT NOT NULL, `metric_action` TEXT NOT NULL)")
        // Room's bookkeeping table, which is not dropped by dropAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps one row however often this runs; the quoted
        // hash must match identityHash above, or Room will not accept the schema.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52c9afbf8052c687c19a897a40c584e6')")
    }

    /**
     * Drops only the eight entity tables, not room_master_table; IF EXISTS keeps a missing table
     * from failing the call, and because no table has foreign keys the drop order does not matter.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `make`")
        connection.execSQL("DROP TABLE IF EXISTS `model`")
        connection.execSQL("DROP TABLE IF EXISTS `variant`")
        connection.execSQL("DROP TABLE IF EXISTS `location`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite`")
        connection.execSQL("DROP TABLE IF EXISTS `recent_search`")
        connection.execSQL("DROP TABLE IF EXISTS `solvelor_impression`")
        connection.execSQL("DROP TABLE IF EXISTS `solvelor_lead`")
    }

    /**
     * Nothing extra runs after the tables are created.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Each opened connection is forwarded to the database instance held in database.
        database.onConnectionOpened(connection)
    }

    /**
     * Nothing runs before a migration.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
        // Removes Room's FTS sync triggers once a migration has finished; none of the tables
        // declared in this schema is an FTS table.
        dropFtsSyncTriggers(connection)
    }

    // Compares each table's expected schema with the one found in the database; no table has foreign keys or indices.
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // In each column the boolean is NOT NULL and the number after it the primary-key position,
        // 1 for id and 0 elsewhere; both must agree with the CREATE statement above.
        val makeColumns: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        makeColumns.put(key = "id", value = TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        makeColumns.put(key = "label", value = TableInfo.Column("label", "TEXT", false, 0, null, 1))
        makeColumns.put(key = "label_l1", value = TableInfo.Column("label_l1", "TEXT", true, 0, null, 1))
        makeColumns.put(key = "value", value = TableInfo.Column("value", "TEXT", true, 0, null, 1))
        makeColumns.put(key = "value_l1", value = TableInfo.Column("value_l1", "TEXT", true, 0, null, 1))
        makeColumns.put(key = "slug", value = TableInfo.Column("slug", "TEXT", true, 0, null, 1))
        makeColumns.put(key = "logo", value = TableInfo.Column("logo", "TEXT", true, 0, null, 1))
        makeColumns.put(key = "rank", value = TableInfo.Column("rank", "INTEGER", true, 0, null, 1))
        // Typed MutableSet<Nothing>, these sets can never hold an element, so adding a foreign key
        // or index would also require a set of the proper TableInfo type.
        val makeForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val makeIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val makeInfo: TableInfo = TableInfo(name = "make", columns = makeColumns, foreignKeys = makeForeignKeys, indices = makeIndices)
        // Reads the live table through the connection; a table that does not exist comes back with
        // no columns, so it fails the comparison below rather than passing.
        val makeExisting: TableInfo = TableInfo.read(connection, "make")
        // TableInfo equality compares the table name, columns and foreign keys, and compares
        // indices when both sides have them. For example, if the live make.label were NOT NULL,
        // its notNull would be true against the expected false, the check would fail, and the
        // tables after make would not be checked.
        if (!makeInfo.equals(other = makeExisting)) {
            // The message gives the table, its entity class, then the expected and found TableInfo
            // text, so the differing column can be read off when Room reports the failure.
            return ValidationResult(false, "make(core.database.entity.MakeEntity).\n" + " Expected:\n" + makeInfo + "\n" + " Found:\n" + makeExisting)
        }
        // Only id and make_id are NOT NULL in model, which matches the CREATE statement.
        val modelColumns: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        modelColumns.put(key = "id", value = TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        modelColumns.put(key = "make_id", value = TableInfo.Column("make_id", "INTEGER", true, 0, null, 1))
        modelColumns.put(key = "label", value = TableInfo.Column("label", "TEXT", false, 0, null, 1))
        modelColumns.put(key = "label_l1", value = TableInfo.Column("label_l1", "TEXT", false, 0, null, 1))
        modelColumns.put(key = "value", value = TableInfo.Column("value", "TEXT", false, 0, null, 1))
        modelColumns.put(key = "value_l1", value = TableInfo.Column("value_l1", "TEXT", false, 0, null, 1))
        modelColumns.put(key = "slug", value = TableInfo.Column("slug", "TEXT", false, 0, null, 1))
        // rank is nullable in model, although it is NOT NULL in make and location.
        modelColumns.put(key = "rank", value = TableInfo.Column("rank", "INTEGER", false, 0, null, 1))
        modelColumns.put(key = "logo", value = TableInfo.Column("logo", "TEXT", false, 0, null, 1))
        val modelForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val modelIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val modelInfo: TableInfo = TableInfo(name = "model", columns = modelColumns, foreignKeys = modelForeignKeys, indices = modelIndices)
        val modelExisting: TableInfo = TableInfo.read(connection, "model")
        if (!modelInfo.equals(other = modelExisting)) {
            return ValidationResult(false, "model(core.database.entity.ModelEntity).\n" + " Expected:\n" + modelInfo + "\n" + " Found:\n" + modelExisting)
        }
        // variant mirrors model: only id and model_id are NOT NULL.
        val variantColumns: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        variantColumns.put(key = "id", value = TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        variantColumns.put(key = "model_id", value = TableInfo.Column("model_id", "INTEGER", true, 0, null, 1))
        variantColumns.put(key = "label", value = TableInfo.Column("label", "TEXT", false, 0, null, 1))
        variantColumns.put(key = "label_l1", value = TableInfo.Column("label_l1", "TEXT", false, 0, null, 1))
        variantColumns.put(key = "value", value = TableInfo.Column("value", "TEXT", false, 0, null, 1))
        variantColumns.put(key = "value_l1", value = TableInfo.Column("value_l1", "TEXT", false, 0, null, 1))
        variantColumns.put(key = "slug", value = TableInfo.Column("slug", "TEXT", false, 0, null, 1))
        // Both year columns are nullable INTEGERs, so a variant may have either year, both or
        // neither.
        variantColumns.put(key = "start_year", value = TableInfo.Column("start_year", "INTEGER", false, 0, null, 1))
        variantColumns.put(key = "end_year", value = TableInfo.Column("end_year", "INTEGER", false, 0, null, 1))
        val variantForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val variantIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val variantInfo: TableInfo = TableInfo(name = "variant", columns = variantColumns, foreignKeys = variantForeignKeys, indices = variantIndices)
        val variantExisting: TableInfo = TableInfo.read(connection, "variant")
        if (!variantInfo.equals(other = variantExisting)) {
            return ValidationResult(false, "variant(core.database.entity.VariantEntity).\n" + " Expected:\n" + variantInfo + "\n" + " Found:\n" + variantExisting)
        }
        // The keys titleL1 and allowPosting have to match the camelCase names in the CREATE
        // statement exactly.
        val locationColumns: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        locationColumns.put(key = "id", value = TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        locationColumns.put(key = "title", value = TableInfo.Column("title", "TEXT", true, 0, null, 1))
        locationColumns.put(key = "titleL1", value = TableInfo.Column("titleL1", "TEXT", true, 0, null, 1))
        locationColumns.put(key = "level", value = TableInfo.Column("level", "INTEGER", false, 0, null, 1))
        locationColumns.put(key = "slug", value = TableInfo.Column("slug", "TEXT", false, 0, null, 1))
        locationColumns.put(key = "breadcrumbs", value = TableInfo.Column("breadcrumbs", "TEXT", false, 0, null, 1))
        locationColumns.put(key = "coordinates", value = TableInfo.Column("coordinates", "TEXT", false, 0, null, 1))
        locationColumns.put(key = "hierarchy", value = TableInfo.Column("hierarchy", "TEXT", true, 0, null, 1))
        locationColumns.put(key = "rank", value = TableInfo.Column("rank", "INTEGER", true, 0, null, 1))
        locationColumns.put(key = "allowPosting", value = TableInfo.Column("allowPosting", "INTEGER", true, 0, null, 1))
        val locationForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val locationIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val locationInfo: TableInfo = TableInfo(name = "location", columns = locationColumns, foreignKeys = locationForeignKeys, indices = locationIndices)
        val locationExisting: TableInfo = TableInfo.read(connection, "location")
        if (!locationInfo.equals(other = locationExisting)) {
            return ValidationResult(false, "location(core.database.entity.LocationEntity).\n" + " Expected:\n" + locationInfo + "\n" + " Found:\n" + locationExisting)
        }
        // favorite is checked for its single id column only.
        val favoriteColumns: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        favoriteColumns.put(key = "id", value = TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val favoriteForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val favoriteIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val favoriteInfo: TableInfo = TableInfo(name = "favorite", columns = favoriteColumns, foreignKeys = favoriteForeignKeys, indices = favoriteIndices)
        val favoriteExisting: TableInfo = TableInfo.read(connection, "favorite")
        if (!favoriteInfo.equals(other = favoriteExisting)) {
            return ValidationResult(false, "favorite(core.database.entity.FavoriteEntity).\n" + " Expected:\n" + favoriteInfo + "\n" + " Found:\n" + favoriteExisting)
        }
        val recentSearchColumns: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        // This is the only TEXT primary key in the schema, so its type here is TEXT rather than
        // INTEGER.
        recentSearchColumns.put(key = "id", value = TableInfo.Column("id", "TEXT", true, 1, null, 1))
        // The map key and column name are plain strings, so order needs no quoting here, unlike in
        // the SQL.
        recentSearchColumns.put(key = "order", value = TableInfo.Column("order", "INTEGER", true, 0, null, 1))
        recentSearchColumns.put(key = "condition", value = TableInfo.Column("condition", "TEXT", true, 0, null, 1))
        recentSearchColumns.put(key = "cars", value = TableInfo.Column("cars", "TEXT", true, 0, null, 1))
        recentSearchColumns.put(key = "sort", value = TableInfo.Column("sort", "TEXT", true, 0, null, 1))
        recentSearchColumns.put(key = "ranges", value = TableInfo.Column("ranges", "TEXT", true, 0, null, 1))
        recentSearchColumns.put(key = "choices", value = TableInfo.Column("choices", "TEXT", true, 0, null, 1))
        recentSearchColumns.put(key = "language", value = TableInfo.Column("language", "TEXT", true, 0, null, 1))
        val recentSearchForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val recentSearchIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val recentSearchInfo: TableInfo = TableInfo(name = "recent_search", columns = recentSearchColumns, foreignKeys = recentSearchForeignKeys, indices = recentSearchIndices)
        val recentSearchExisting: TableInfo = TableInfo.read(connection, "recent_search")
        if (!recentSearchInfo.equals(other = recentSearchExisting)) {
            return ValidationResult(false, "recent_search(core.database.entity.RecentSearchEntity).\n" + " Expected:\n" + recentSearchInfo + "\n" + " Found:\n" + recentSearchExisting)
        }
        // solvelor_impression has 13 columns: the id, the nine shared client, ad and app fields,
        // and the three metric columns.
        val impressionColumns: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        // TableInfo.Column has no autoincrement flag, so this check sees id only as an INTEGER
        // primary key and would not notice whether AUTOINCREMENT is present.
        impressionColumns.put(key = "id", value = TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        impressionColumns.put(key = "client_session_id", value = TableInfo.Column("client_session_id", "TEXT", true, 0, null, 1))
        impressionColumns.put(key = "client_device_id", value = TableInfo.Column("client_device_id", "TEXT", true, 0, null, 1))
        impressionColumns.put(key = "client_user_external_id", value = TableInfo.Column("client_user_external_id", "TEXT", true, 0, null, 1))
        impressionColumns.put(key = "googleClientId", value = TableInfo.Column("googleClientId", "TEXT", true, 0, null, 1))
        impressionColumns.put(key = "ad_source", value = TableInfo.Column("ad_source", "TEXT", true, 0, null, 1))
        impressionColumns.put(key = "ad_type", value = TableInfo.Column("ad_type", "TEXT", true, 0, null, 1))
        // The only nullable columns in solvelor_impression are ad_external_id and ad_product.
        impressionColumns.put(key = "ad_external_id", value = TableInfo.Column("ad_external_id", "INTEGER", false, 0, null, 1))
        impressionColumns.put(key = "ad_product", value = TableInfo.Column("ad_product", "TEXT", false, 0, null, 1))
        impressionColumns.put(key = "app_type", value = TableInfo.Column("app_type", "TEXT", true, 0, null, 1))
        impressionColumns.put(key = "metric_entity", value = TableInfo.Column("metric_entity", "TEXT", true, 0, null, 1))
        impressionColumns.put(key = "metric_source", value = TableInfo.Column("metric_source", "TEXT", true, 0, null, 1))
        impressionColumns.put(key = "metric_action", value = TableInfo.Column("metric_action", "TEXT", true, 0, null, 1))
        val impressionForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val impressionIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val impressionInfo: TableInfo = TableInfo(name = "solvelor_impression", columns = impressionColumns, foreignKeys = impressionForeignKeys, indices = impressionIndices)
        val impressionExisting: TableInfo = TableInfo.read(connection, "solvelor_impression")
        if (!impressionInfo.equals(other = impressionExisting)) {
            return ValidationResult(false, "solvelor_impression(core.database.entity.solvelor.SolvelorImpressionEntity).\n" + " Expected:\n" + impressionInfo + "\n" + " Found:\n" + impressionExisting)
        }
        // solvelor_lead has 22 columns: the first ten match solvelor_impression, followed by nine
        // lead-specific fields and the same three metric columns.
        val leadColumns: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        leadColumns.put(key = "id", value = TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        leadColumns.put(key = "client_session_id", value = TableInfo.Column("client_session_id", "TEXT", true, 0, null, 1))
        leadColumns.put(key = "client_device_id", value = TableInfo.Column("client_device_id", "TEXT", true, 0, null, 1))
        leadColumns.put(key = "client_user_external_id", value = TableInfo.Column("client_user_external_id", "TEXT", true, 0, null, 1))
        leadColumns.put(key = "googleClientId", value = TableInfo.Column("googleClientId", "TEXT", true, 0, null, 1))
        leadColumns.put(key = "ad_source", value = TableInfo.Column("ad_source", "TEXT", true, 0, null, 1))
        leadColumns.put(key = "ad_type", value = TableInfo.Column("ad_type", "TEXT", true, 0, null, 1))
        leadColumns.put(key = "ad_external_id", value = TableInfo.Column("ad_external_id", "INTEGER", false, 0, null, 1))
        leadColumns.put(key = "ad_product", value = TableInfo.Column("ad_product", "TEXT", false, 0, null, 1))
        leadColumns.put(key = "app_type", value = TableInfo.Column("app_type", "TEXT", true, 0, null, 1))
        // ad_price is a nullable INTEGER, so a lead row can be stored without a price.
        leadColumns.put(key = "ad_price", value = TableInfo.Column("ad_price", "INTEGER", false, 0, null, 1))
        leadColumns.put(key = "ad_title", value = TableInfo.Column("ad_title", "TEXT", false, 0, null, 1))
        leadColumns.put(key = "attributions", value = TableInfo.Column("attributions", "TEXT", false, 0, null, 1))
        // unique_event_id is the only lead-specific column that is NOT NULL.
        leadColumns.put(key = "unique_event_id", value = TableInfo.Column("unique_event_id", "TEXT", true, 0, null, 1))
        leadColumns.put(key = "user_email_address", value = TableInfo.Column("user_email_address", "TEXT", false, 0, null, 1))
        leadColumns.put(key = "user_external_id", value = TableInfo.Column("user_external_id", "TEXT", false, 0, null, 1))
        leadColumns.put(key = "user_name", value = TableInfo.Column("user_name", "TEXT", false, 0, null, 1))
        leadColumns.put(key = "user_phone_number", value = TableInfo.Column("user_phone_number", "TEXT", false, 0, null, 1))
        leadColumns.put(key = "message", value = TableInfo.Column("message", "TEXT", false, 0, null, 1))
        leadColumns.put(key = "metric_entity", value = TableInfo.Column("metric_entity", "TEXT", true, 0, null, 1))
        leadColumns.put(key = "metric_source", value = TableInfo.Column("metric_source", "TEXT", true, 0, null, 1))
        leadColumns.put(key = "metric_action", value = TableInfo.Column("metric_action", "TEXT", true, 0, null, 1))
        val leadForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val leadIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val leadInfo: TableInfo = TableInfo(name = "solvelor_lead", columns = leadColumns, foreignKeys = leadForeignKeys, indices = leadIndices)
        val leadExisting: TableInfo = TableInfo.read(connection, "solvelor_lead")
        if (!leadInfo.equals(other = leadExisting)) {
            return ValidationResult(false, "solvelor_lead(core.database.entity.solvelor.SolvelorLeadEntity).\n" + " Expected:\n" + leadInfo + "\n" + " Found:\n" + leadExisting)
        }
        // All eight tables matched, so the result is valid and carries no message.
        return ValidationResult(true, null)
    }
}
