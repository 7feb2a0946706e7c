// Stands in for the MoEngage in-app SDK's database (its published packages were refused here): the
// campaigns, stats and test in-app tables with the columns that the campaign mapper
// (campaign.trigger.CampaignDbMapper) writes and reads, kept per SDK instance.
package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DatabaseHelper(context: Context, name: String) : SQLiteOpenHelper(context, name, null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE INAPP_V3 (_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id TEXT, type TEXT, " +
                "status TEXT, state TEXT, priority INTEGER, last_updated_time INTEGER, template_type TEXT, " +
                "deletion_time INTEGER, last_received_time INTEGER, campaign_meta TEXT)"
        )
        db.execSQL(
            "CREATE TABLE INAPP_STATS (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, " +
                "request_id TEXT, payload TEXT, version INTEGER)"
        )
        db.execSQL(
            "CREATE TABLE TEST_INAPP_DATAPOINTS (_id INTEGER PRIMARY KEY AUTOINCREMENT, gtime INTEGER, " +
                "details TEXT, campaign_id TEXT)"
        )
        db.execSQL("CREATE TABLE TEST_INAPP_BATCH_DATA (_id INTEGER PRIMARY KEY AUTOINCREMENT, batch_data TEXT, bid TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
