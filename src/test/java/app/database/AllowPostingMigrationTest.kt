/*
 * Creates a current-schema database file with one location and closes it. Plain SQLite then turns
 * it into a version-1 file by dropping allowPosting and setting the user version to 1. Reopening
 * through the same builder forces the migration to run, and the query result shows what that
 * migration wrote.
 */
package app.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import app.catalog.db.TopLocationsQuery
import app.search.model.LocationEntity
import core.database.db.AppDatabase
import data.serialization.SearchSerializer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A version-1 database (its locations without allowPosting) opens through the migration that
// DatabaseHolder hands the app's builder, keeps its locations and lets each of them take ads.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllowPostingMigrationTest {
    @Test
    fun aVersionOneDatabaseKeepsItsLocationsAndAllowsPosting() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Both opens share this builder, so they use the same file name, migrations and type
        // converter.
        fun open() = Room.databaseBuilder(context, AppDatabase::class.java, "EG_app_database_v1.db")
            .addMigrations(DatabaseHolder.defaultLogSupplier).addTypeConverter(SearchSerializer(Json)).allowMainThreadQueries().build()
        val maadi = LocationEntity(7, "Maadi", "المعادي", 2, "maadi", null, null, emptyList(), 3, false)
        // Closes Room's connection before the raw edit, so the file is not held open twice.
        open().let { db -> runBlocking { db.locationDao().replaceLocations(listOf(maadi)) }; db.close() }
        SQLiteDatabase.openDatabase(context.getDatabasePath("EG_app_database_v1.db").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("ALTER TABLE location DROP COLUMN allowPosting")
            // Setting the version to 1, below the schema's version, is what makes Room run the
            // added migration on the next open.
            it.version = 1
        }

        val db = open()
        // The location was written with allowPosting false and the column was then dropped, so the
        // true read here can only come from the migration.
        assertEquals(listOf(maadi.copy(allowPosting = true)), performBlocking(db, true, false, TopLocationsQuery(db.locationDao())))
        db.close()
    }
}
