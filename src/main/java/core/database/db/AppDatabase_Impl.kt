/*
 * Gives Room the concrete AppDatabase: the open delegate for the schema, an invalidation tracker
 * over the eight table names, table clearing, the converter each DAO needs, and the DAO accessors.
 * Each accessor reads a Lazy, so its DAO is built on the first call and the same object is
 * returned afterwards. No auto-migrations or migration specs are declared here.
 */
package core.database.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.catalog.db.LocationDao
import app.catalog.db.MakeFetcher
import app.catalog.db.MetricBatchWriter
import app.catalog.db.MetricDao
import app.catalog.db.RecentSearchDao
import app.catalog.db.RelationFetcher
import app.catalog.db.VariantDao
import core.database.open.AppDatabaseOpenDelegate
import dao.FavoriteDao
import dao.PlacementBlock
import data.serialization.SearchSerializer
import kotlin.reflect.KClass

/**
 * The class that Room's database builder instantiates for AppDatabase (found by the name
 * AppDatabase_Impl): the schema comes from AppDatabaseOpenDelegate, and each DAO is created once,
 * on first use.
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls from different threads
     * still create one DAO per database.
     */
    private val favoriteDao = lazy { FavoriteDao(this) }
    private val locationDao = lazy { LocationDao(this) }
    private val metricDao = lazy { MetricDao(this) }
    private val metricBatchWriter = lazy { MetricBatchWriter(this) }
    private val recentSearchDao = lazy { RecentSearchDao(this) }
    private val variantDao = lazy { VariantDao(this) }
    private val makeFetcher = lazy { MakeFetcher(this) }
    /**
     * This field backs the configDao accessor but holds a PlacementBlock; the field is named after
     * the accessor, not the class.
     */
    private val configDao = lazy { PlacementBlock(this) }
    private val relationFetcher = lazy { RelationFetcher(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = AppDatabaseOpenDelegate(this)

    /**
     * Both maps are empty: there are no shadow tables or views, so change notifications cover
     * exactly the names in TABLES.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *TABLES)

    override fun clearAllTables() {
        // false tells Room the tables have no foreign keys, so it does not defer constraint checks
        // while it deletes every row of each table in TABLES; the schema itself stays.
        performClear(false, *TABLES)
    }

    /** The two DAOs that store JSON columns read them through the SearchSerializer converter. */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(
        FavoriteDao::class to emptyList(),
        LocationDao::class to listOf(SearchSerializer::class),
        MetricDao::class to emptyList(),
        MetricBatchWriter::class to emptyList(),
        RecentSearchDao::class to emptyList(),
        VariantDao::class to emptyList(),
        MakeFetcher::class to emptyList(),
        PlacementBlock::class to listOf(SearchSerializer::class),
        RelationFetcher::class to emptyList(),
    )

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = emptyList()

    /** Called by the open delegate each time a connection opens, to start change tracking. */
    fun onConnectionOpened(connection: SQLiteConnection) {
        // This installs the tracker's hooks on the new connection; skipping it would leave
        // observers of table changes unnotified.
        internalInitInvalidationTracker(connection)
    }

    override fun favoriteDao(): FavoriteDao = favoriteDao.value

    override fun locationDao(): LocationDao = locationDao.value

    override fun metricDao(): MetricDao = metricDao.value

    override fun metricBatchWriter(): MetricBatchWriter = metricBatchWriter.value

    override fun recentSearchDao(): RecentSearchDao = recentSearchDao.value

    override fun variantDao(): VariantDao = variantDao.value

    override fun makeFetcher(): MakeFetcher = makeFetcher.value

    override fun configDao(): PlacementBlock = configDao.value

    override fun relationFetcher(): RelationFetcher = relationFetcher.value

    private companion object {
        /**
         * This list must name every table the schema creates; a table missing here is neither
         * cleared by clearAllTables nor tracked for invalidation.
         */
        val TABLES = arrayOf(
            "make", "model", "variant", "location", "favorite", "recent_search",
            "solvelor_impression", "solvelor_lead",
        )
    }
}
