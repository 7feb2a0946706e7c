package core.database.open

import com.bumptech.glide.c_2
import core.database.db.AppDatabase_Impl
import icons.IconFactory
import navigation.NavLambdaF
import persistence.FocusHelper
import persistence.ValidationResult
import schema.ColumnInfo
import schema.TableInfo
import storage.DatabaseConnection

/**
 * Creates, drops and validates the schema for version 2 of the database, and forwards open and
 * post-migration events.
 */
class AppDatabaseOpenDelegate(
    val database: AppDatabase_Impl,
) : NavLambdaF(
    version = 2,
    identityHash = "52c9afbf8052c687c19a897a40c584e6",
    legacyIdentityHash = "ee58ce7c48629544a387f18321840809",
) {
    /**
     * Every statement uses IF NOT EXISTS, so running this on a database that already has some
     * tables leaves them unchanged.
     */
    override fun createAllTables(connection: DatabaseConnection) {
        c_2.o(connection, "CREATE TABLE IF NOT EXISTS `make` (`id` INTEGER NOT NULL, `label` TEXT, `label_l1` TEXT NOT NULL, `value` TEXT NOT NULL, `value_l1` TEXT NOT NULL, `slug` TEXT NOT NULL, `logo` TEXT NOT NULL, `rank` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        c_2.o(connection, "CREATE TABLE IF NOT EXISTS `model` (`id` INTEGER NOT NULL, `make_id` INTEGER NOT NULL, `label` TEXT, `label_l1` TEXT, `value` TEXT, `value_l1` TEXT, `slug` TEXT, `rank` INTEGER, `logo` TEXT, PRIMARY KEY(`id`))")
        c_2.o(connection, "CREATE TABLE IF NOT EXISTS `variant` (`id` INTEGER NOT NULL, `model_id` INTEGER NOT NULL, `label` TEXT, `label_l1` TEXT, `value` TEXT, `value_l1` TEXT, `slug` TEXT, `start_year` INTEGER, `end_year` INTEGER, PRIMARY KEY(`id`))")
        c_2.o(connection, "CREATE TABLE IF NOT EXISTS `location` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `titleL1` TEXT NOT NULL, `level` INTEGER, `slug` TEXT, `breadcrumbs` TEXT, `coordinates` TEXT, `hierarchy` TEXT NOT NULL, `rank` INTEGER NOT NULL, `allowPosting` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        c_2.o(connection, "CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        c_2.o(connection, "CREATE TABLE IF NOT EXISTS `recent_search` (`id` TEXT NOT NULL, `order` INTEGER NOT NULL, `condition` TEXT NOT NULL, `cars` TEXT NOT NULL, `sort` TEXT NOT NULL, `ranges` TEXT NOT NULL, `choices` TEXT NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Only the two solvelor tables use AUTOINCREMENT ids; the others take their ids from the
        // caller, and recent_search keys on a TEXT id.
        c_2.o(connection, "CREATE TABLE IF NOT EXISTS `solvelor_impression` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_session_id` TEXT NOT NULL, `client_device_id` TEXT NOT NULL, `client_user_external_id` TEXT NOT NULL, `googleClientId` TEXT NOT NULL, `ad_source` TEXT NOT NULL, `ad_type` TEXT NOT NULL, `ad_external_id` INTEGER, `ad_product` TEXT, `app_type` TEXT NOT NULL, `metric_entity` TEXT NOT NULL, `metric_source` TEXT NOT NULL, `metric_action` TEXT NOT NULL)")
        c_2.o(connection, "CREATE TABLE IF NOT EXISTS `solvelor_lead` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_session_id` TEXT NOT NULL, `client_device_id` TEXT NOT NULL, `client_user_external_id` TEXT NOT NULL, `googleClientId` TEXT NOT NULL, `ad_source` TEXT NOT NULL, `ad_type` TEXT NOT NULL, `ad_external_id` INTEGER, `ad_product` TEXT, `app_type` TEXT NOT NULL, `ad_price` INTEGER, `ad_title` TEXT, `attributions` TEXT, `unique_event_id` TEXT NOT NULL, `user_email_address` TEXT, `user_external_id` TEXT, `user_name` TEXT, `user_phone_number` TEXT, `message` TEXT, `metric_entity` TEXT NOT NULL, `metric_source` TEXT NOT NULL, `metric_action` TEXT NOT NULL)")
        // room_master_table is created here but never dropped in dropAllTables, so the stored hash
        // survives a drop and recreate.
        c_2.o(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here must equal identityHash above, or the next open will see a schema
        // mismatch; id 42 is the single row this table holds.
        c_2.o(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52c9afbf8052c687c19a897a40c584e6')")
    }

    /**
     * Drops only the eight entity tables; any table added to createAllTables must also be added
     * here, or a destructive reset leaves it behind.
     */
    override fun dropAllTables(connection: DatabaseConnection) {
        c_2.o(connection, "DROP TABLE IF EXISTS `make`")
        c_2.o(connection, "DROP TABLE IF EXISTS `model`")
        c_2.o(connection, "DROP TABLE IF EXISTS `variant`")
        c_2.o(connection, "DROP TABLE IF EXISTS `location`")
        c_2.o(connection, "DROP TABLE IF EXISTS `favorite`")
        c_2.o(connection, "DROP TABLE IF EXISTS `recent_search`")
        c_2.o(connection, "DROP TABLE IF EXISTS `solvelor_impression`")
        c_2.o(connection, "DROP TABLE IF EXISTS `solvelor_lead`")
    }

    override fun onCreate(connection: DatabaseConnection) {
    }

    override fun onOpen(connection: DatabaseConnection) {
        // Lets the database class finish its own setup for the connection each time one is opened.
        database.onConnectionOpened(connection)
    }

    override fun onPreMigrate(connection: DatabaseConnection) {
    }

    override fun onPostMigrate(connection: DatabaseConnection) {
        // Runs after migrations complete, before the connection is used further.
        FocusHelper.finishMigration(connection)
    }

    // Compares each table's expected schema with the one found in the database; no table has foreign keys or indices.
    override fun onValidateSchema(connection: DatabaseConnection): ValidationResult {
        // In each ColumnInfo the first number is the primary-key position, 1 for id and 0
        // elsewhere, and the boolean is NOT NULL; both must agree with the CREATE statement above.
        val makeColumns: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        makeColumns.put(key = "id", value = ColumnInfo(1, "id", "INTEGER", null, true, 1))
        makeColumns.put(key = "label", value = ColumnInfo(0, "label", "TEXT", null, false, 1))
        makeColumns.put(key = "label_l1", value = ColumnInfo(0, "label_l1", "TEXT", null, true, 1))
        makeColumns.put(key = "value", value = ColumnInfo(0, "value", "TEXT", null, true, 1))
        makeColumns.put(key = "value_l1", value = ColumnInfo(0, "value_l1", "TEXT", null, true, 1))
        makeColumns.put(key = "slug", value = ColumnInfo(0, "slug", "TEXT", null, true, 1))
        makeColumns.put(key = "logo", value = ColumnInfo(0, "logo", "TEXT", null, true, 1))
        makeColumns.put(key = "rank", value = ColumnInfo(0, "rank", "INTEGER", null, true, 1))
        // Foreign-key and index sets stay empty because no CREATE statement declares any; adding
        // one there means adding it here too, or equality fails.
        val makeForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val makeIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val makeInfo: TableInfo = TableInfo(name = "make", columns = makeColumns, foreignKeys = makeForeignKeys, indices = makeIndices)
        val makeExisting: TableInfo = IconFactory.readTableInfo(connection = connection, tableName = "make")
        // Tables are checked in order and the first mismatch returns at once, so the diagnosis
        // reports only that table.
        if (!makeInfo.equals(other = makeExisting)) {
            return ValidationResult(diagnosis = "make(core.database.entity.MakeEntity).\n" + " Expected:\n" + makeInfo + "\n" + " Found:\n" + makeExisting, success = false)
        }
        val modelColumns: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        modelColumns.put(key = "id", value = ColumnInfo(1, "id", "INTEGER", null, true, 1))
        modelColumns.put(key = "make_id", value = ColumnInfo(0, "make_id", "INTEGER", null, true, 1))
        // Unlike make, every model column except id and make_id is nullable, matching its CREATE
        // statement.
        modelColumns.put(key = "label", value = ColumnInfo(0, "label", "TEXT", null, false, 1))
        modelColumns.put(key = "label_l1", value = ColumnInfo(0, "label_l1", "TEXT", null, false, 1))
        modelColumns.put(key = "value", value = ColumnInfo(0, "value", "TEXT", null, false, 1))
        modelColumns.put(key = "value_l1", value = ColumnInfo(0, "value_l1", "TEXT", null, false, 1))
        modelColumns.put(key = "slug", value = ColumnInfo(0, "slug", "TEXT", null, false, 1))
        modelColumns.put(key = "rank", value = ColumnInfo(0, "rank", "INTEGER", null, false, 1))
        modelColumns.put(key = "logo", value = ColumnInfo(0, "logo", "TEXT", null, false, 1))
        val modelForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val modelIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val modelInfo: TableInfo = TableInfo(name = "model", columns = modelColumns, foreignKeys = modelForeignKeys, indices = modelIndices)
        val modelExisting: TableInfo = IconFactory.readTableInfo(connection = connection, tableName = "model")
        if (!modelInfo.equals(other = modelExisting)) {
            return ValidationResult(diagnosis = "model(core.database.entity.ModelEntity).\n" + " Expected:\n" + modelInfo + "\n" + " Found:\n" + modelExisting, success = false)
        }
        val variantColumns: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        variantColumns.put(key = "id", value = ColumnInfo(1, "id", "INTEGER", null, true, 1))
        variantColumns.put(key = "model_id", value = ColumnInfo(0, "model_id", "INTEGER", null, true, 1))
        variantColumns.put(key = "label", value = ColumnInfo(0, "label", "TEXT", null, false, 1))
        variantColumns.put(key = "label_l1", value = ColumnInfo(0, "label_l1", "TEXT", null, false, 1))
        variantColumns.put(key = "value", value = ColumnInfo(0, "value", "TEXT", null, false, 1))
        variantColumns.put(key = "value_l1", value = ColumnInfo(0, "value_l1", "TEXT", null, false, 1))
        variantColumns.put(key = "slug", value = ColumnInfo(0, "slug", "TEXT", null, false, 1))
        variantColumns.put(key = "start_year", value = ColumnInfo(0, "start_year", "INTEGER", null, false, 1))
        variantColumns.put(key = "end_year", value = ColumnInfo(0, "end_year", "INTEGER", null, false, 1))
        val variantForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val variantIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val variantInfo: TableInfo = TableInfo(name = "variant", columns = variantColumns, foreignKeys = variantForeignKeys, indices = variantIndices)
        val variantExisting: TableInfo = IconFactory.readTableInfo(connection = connection, tableName = "variant")
        if (!variantInfo.equals(other = variantExisting)) {
            return ValidationResult(diagnosis = "variant(core.database.entity.VariantEntity).\n" + " Expected:\n" + variantInfo + "\n" + " Found:\n" + variantExisting, success = false)
        }
        val locationColumns: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        locationColumns.put(key = "id", value = ColumnInfo(1, "id", "INTEGER", null, true, 1))
        locationColumns.put(key = "title", value = ColumnInfo(0, "title", "TEXT", null, true, 1))
        // The column is named titleL1 here but label_l1 style elsewhere; the name must match the
        // CREATE statement exactly, since comparison is by name.
        locationColumns.put(key = "titleL1", value = ColumnInfo(0, "titleL1", "TEXT", null, true, 1))
        locationColumns.put(key = "level", value = ColumnInfo(0, "level", "INTEGER", null, false, 1))
        locationColumns.put(key = "slug", value = ColumnInfo(0, "slug", "TEXT", null, false, 1))
        locationColumns.put(key = "breadcrumbs", value = ColumnInfo(0, "breadcrumbs", "TEXT", null, false, 1))
        locationColumns.put(key = "coordinates", value = ColumnInfo(0, "coordinates", "TEXT", null, false, 1))
        locationColumns.put(key = "hierarchy", value = ColumnInfo(0, "hierarchy", "TEXT", null, true, 1))
        locationColumns.put(key = "rank", value = ColumnInfo(0, "rank", "INTEGER", null, true, 1))
        locationColumns.put(key = "allowPosting", value = ColumnInfo(0, "allowPosting", "INTEGER", null, true, 1))
        val locationForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val locationIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val locationInfo: TableInfo = TableInfo(name = "location", columns = locationColumns, foreignKeys = locationForeignKeys, indices = locationIndices)
        val locationExisting: TableInfo = IconFactory.readTableInfo(connection = connection, tableName = "location")
        if (!locationInfo.equals(other = locationExisting)) {
            return ValidationResult(diagnosis = "location(core.database.entity.LocationEntity).\n" + " Expected:\n" + locationInfo + "\n" + " Found:\n" + locationExisting, success = false)
        }
        val favoriteColumns: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        favoriteColumns.put(key = "id", value = ColumnInfo(1, "id", "INTEGER", null, true, 1))
        val favoriteForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val favoriteIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val favoriteInfo: TableInfo = TableInfo(name = "favorite", columns = favoriteColumns, foreignKeys = favoriteForeignKeys, indices = favoriteIndices)
        val favoriteExisting: TableInfo = IconFactory.readTableInfo(connection = connection, tableName = "favorite")
        if (!favoriteInfo.equals(other = favoriteExisting)) {
            return ValidationResult(diagnosis = "favorite(core.database.entity.FavoriteEntity).\n" + " Expected:\n" + favoriteInfo + "\n" + " Found:\n" + favoriteExisting, success = false)
        }
        val recentSearchColumns: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        // recent_search uses a TEXT primary key, so its id entry says TEXT rather than INTEGER.
        recentSearchColumns.put(key = "id", value = ColumnInfo(1, "id", "TEXT", null, true, 1))
        // order is a reserved SQL word, which is why the CREATE statement quotes every column name
        // with backticks.
        recentSearchColumns.put(key = "order", value = ColumnInfo(0, "order", "INTEGER", null, true, 1))
        recentSearchColumns.put(key = "condition", value = ColumnInfo(0, "condition", "TEXT", null, true, 1))
        recentSearchColumns.put(key = "cars", value = ColumnInfo(0, "cars", "TEXT", null, true, 1))
        recentSearchColumns.put(key = "sort", value = ColumnInfo(0, "sort", "TEXT", null, true, 1))
        recentSearchColumns.put(key = "ranges", value = ColumnInfo(0, "ranges", "TEXT", null, true, 1))
        recentSearchColumns.put(key = "choices", value = ColumnInfo(0, "choices", "TEXT", null, true, 1))
        recentSearchColumns.put(key = "language", value = ColumnInfo(0, "language", "TEXT", null, true, 1))
        val recentSearchForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val recentSearchIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val recentSearchInfo: TableInfo = TableInfo(name = "recent_search", columns = recentSearchColumns, foreignKeys = recentSearchForeignKeys, indices = recentSearchIndices)
        val recentSearchExisting: TableInfo = IconFactory.readTableInfo(connection = connection, tableName = "recent_search")
        if (!recentSearchInfo.equals(other = recentSearchExisting)) {
            return ValidationResult(diagnosis = "recent_search(core.database.entity.RecentSearchEntity).\n" + " Expected:\n" + recentSearchInfo + "\n" + " Found:\n" + recentSearchExisting, success = false)
        }
        val impressionColumns: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        impressionColumns.put(key = "id", value = ColumnInfo(1, "id", "INTEGER", null, true, 1))
        impressionColumns.put(key = "client_session_id", value = ColumnInfo(0, "client_session_id", "TEXT", null, true, 1))
        impressionColumns.put(key = "client_device_id", value = ColumnInfo(0, "client_device_id", "TEXT", null, true, 1))
        impressionColumns.put(key = "client_user_external_id", value = ColumnInfo(0, "client_user_external_id", "TEXT", null, true, 1))
        impressionColumns.put(key = "googleClientId", value = ColumnInfo(0, "googleClientId", "TEXT", null, true, 1))
        impressionColumns.put(key = "ad_source", value = ColumnInfo(0, "ad_source", "TEXT", null, true, 1))
        impressionColumns.put(key = "ad_type", value = ColumnInfo(0, "ad_type", "TEXT", null, true, 1))
        impressionColumns.put(key = "ad_external_id", value = ColumnInfo(0, "ad_external_id", "INTEGER", null, false, 1))
        impressionColumns.put(key = "ad_product", value = ColumnInfo(0, "ad_product", "TEXT", null, false, 1))
        impressionColumns.put(key = "app_type", value = ColumnInfo(0, "app_type", "TEXT", null, true, 1))
        impressionColumns.put(key = "metric_entity", value = ColumnInfo(0, "metric_entity", "TEXT", null, true, 1))
        impressionColumns.put(key = "metric_source", value = ColumnInfo(0, "metric_source", "TEXT", null, true, 1))
        impressionColumns.put(key = "metric_action", value = ColumnInfo(0, "metric_action", "TEXT", null, true, 1))
        val impressionForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val impressionIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val impressionInfo: TableInfo = TableInfo(name = "solvelor_impression", columns = impressionColumns, foreignKeys = impressionForeignKeys, indices = impressionIndices)
        val impressionExisting: TableInfo = IconFactory.readTableInfo(connection = connection, tableName = "solvelor_impression")
        if (!impressionInfo.equals(other = impressionExisting)) {
            return ValidationResult(diagnosis = "solvelor_impression(core.database.entity.solvelor.SolvelorImpressionEntity).\n" + " Expected:\n" + impressionInfo + "\n" + " Found:\n" + impressionExisting, success = false)
        }
        val leadColumns: MutableMap<String, ColumnInfo> = mutableMapOf<String, ColumnInfo>()
        leadColumns.put(key = "id", value = ColumnInfo(1, "id", "INTEGER", null, true, 1))
        leadColumns.put(key = "client_session_id", value = ColumnInfo(0, "client_session_id", "TEXT", null, true, 1))
        leadColumns.put(key = "client_device_id", value = ColumnInfo(0, "client_device_id", "TEXT", null, true, 1))
        leadColumns.put(key = "client_user_external_id", value = ColumnInfo(0, "client_user_external_id", "TEXT", null, true, 1))
        leadColumns.put(key = "googleClientId", value = ColumnInfo(0, "googleClientId", "TEXT", null, true, 1))
        leadColumns.put(key = "ad_source", value = ColumnInfo(0, "ad_source", "TEXT", null, true, 1))
        leadColumns.put(key = "ad_type", value = ColumnInfo(0, "ad_type", "TEXT", null, true, 1))
        leadColumns.put(key = "ad_external_id", value = ColumnInfo(0, "ad_external_id", "INTEGER", null, false, 1))
        leadColumns.put(key = "ad_product", value = ColumnInfo(0, "ad_product", "TEXT", null, false, 1))
        leadColumns.put(key = "app_type", value = ColumnInfo(0, "app_type", "TEXT", null, true, 1))
        leadColumns.put(key = "ad_price", value = ColumnInfo(0, "ad_price", "INTEGER", null, false, 1))
        leadColumns.put(key = "ad_title", value = ColumnInfo(0, "ad_title", "TEXT", null, false, 1))
        leadColumns.put(key = "attributions", value = ColumnInfo(0, "attributions", "TEXT", null, false, 1))
        leadColumns.put(key = "unique_event_id", value = ColumnInfo(0, "unique_event_id", "TEXT", null, true, 1))
        leadColumns.put(key = "user_email_address", value = ColumnInfo(0, "user_email_address", "TEXT", null, false, 1))
        leadColumns.put(key = "user_external_id", value = ColumnInfo(0, "user_external_id", "TEXT", null, false, 1))
        leadColumns.put(key = "user_name", value = ColumnInfo(0, "user_name", "TEXT", null, false, 1))
        leadColumns.put(key = "user_phone_number", value = ColumnInfo(0, "user_phone_number", "TEXT", null, false, 1))
        leadColumns.put(key = "message", value = ColumnInfo(0, "message", "TEXT", null, false, 1))
        leadColumns.put(key = "metric_entity", value = ColumnInfo(0, "metric_entity", "TEXT", null, true, 1))
        leadColumns.put(key = "metric_source", value = ColumnInfo(0, "metric_source", "TEXT", null, true, 1))
        leadColumns.put(key = "metric_action", value = ColumnInfo(0, "metric_action", "TEXT", null, true, 1))
        val leadForeignKeys: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val leadIndices: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val leadInfo: TableInfo = TableInfo(name = "solvelor_lead", columns = leadColumns, foreignKeys = leadForeignKeys, indices = leadIndices)
        val leadExisting: TableInfo = IconFactory.readTableInfo(connection = connection, tableName = "solvelor_lead")
        if (!leadInfo.equals(other = leadExisting)) {
            return ValidationResult(diagnosis = "solvelor_lead(core.database.entity.solvelor.SolvelorLeadEntity).\n" + " Expected:\n" + leadInfo + "\n" + " Found:\n" + leadExisting, success = false)
        }
        // Reached only when all eight tables match; room_master_table itself is never validated.
        return ValidationResult(diagnosis = null, success = true)
    }
}
