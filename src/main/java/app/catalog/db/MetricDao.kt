/*
 * Stores and reads lead and impression rows through Room connections. Writes run writable inside a
 * transaction, and reads run read-only without one. Inserts go through the two MetricInsertAdapter
 * instances, which call back into the companion converters with this dao, and deletes go through
 * the update/delete adapters. Reads prepare a SELECT over one table and hand the statement to a
 * private reader that maps each row to an entity. Enum columns hold their upper-case names, so the
 * converter text and the parse functions round-trip.
 */
package app.catalog.db

import app.metrics2.SolvelorImpressionEntity
import app.metrics2.SolvelorLeadEntity
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

public class MetricDao(
  public val database: RoomDatabase,
) {
  /**
   * Kind 0 builds the solvelor_impression insert and any other kind builds the solvelor_lead insert.
   */
  public val impressionAdapter: MetricInsertAdapter = MetricInsertAdapter(this, 0)

  public val leadAdapter: MetricInsertAdapter = MetricInsertAdapter(this, 1)

  public val updateAdapter: EntityUpdateDeleteAdapter = EntityUpdateDeleteAdapter(3)

  public val deleteAdapter: EntityUpdateDeleteAdapter = EntityUpdateDeleteAdapter(4)

  /** Stores one lead; its id of 0 lets the database assign the row id. */
  public suspend fun insertLead(lead: SolvelorLeadEntity): Unit =
    performSuspending(database, false, true) { connection -> leadAdapter.insert(connection, lead) }

  /** Stores the impressions in one transaction; an empty list writes nothing. */
  public suspend fun insertImpressions(impressions: List<SolvelorImpressionEntity>): Unit =
    performSuspending(database, false, true) { connection -> impressionAdapter.insert(connection, impressions) }

  /** Every stored lead, in row order. */
  public suspend fun getLeads(): List<SolvelorLeadEntity> = performSuspending(database, true, false) { connection ->
    connection.prepare("SELECT * FROM solvelor_lead").use { readLeads(it) }
  }

  /** Every stored impression, in row order. */
  public suspend fun getImpressions(): List<SolvelorImpressionEntity> = performSuspending(database, true, false) { connection ->
    connection.prepare("SELECT * FROM solvelor_impression").use { readImpressions(it) }
  }

  /** Deletes the given leads by id (the kind 4 statement). */
  public suspend fun deleteLeads(leads: List<SolvelorLeadEntity>) {
    performSuspending(database, false, true) { connection -> deleteAdapter.handleMultiple(connection, leads) }
  }

  /** Deletes the given impressions by id (the kind 3 statement). */
  public suspend fun deleteImpressions(impressions: List<SolvelorImpressionEntity>) {
    performSuspending(database, false, true) { connection -> updateAdapter.handleMultiple(connection, impressions) }
  }

  /**
   * Resolves every column index once by name before stepping, so a missing column throws from
   * getColumnIndexOrThrow before any row is read; position i in columns is the i-th constructor
   * argument.
   */
  private fun readLeads(statement: SQLiteStatement): List<SolvelorLeadEntity> {
    val columns = listOf("id", "client_session_id", "client_device_id", "client_user_external_id", "googleClientId",
      "ad_source", "ad_type", "ad_external_id", "ad_product", "app_type", "ad_price", "ad_title", "attributions",
      "unique_event_id", "user_email_address", "user_external_id", "user_name", "user_phone_number", "message",
      "metric_entity", "metric_source", "metric_action").map { getColumnIndexOrThrow(statement, it) }
    // Maps SQL NULL to null; the !! after text(i) on required columns throws NullPointerException
    // if such a column holds NULL.
    fun text(i: Int): String? = if (statement.isNull(columns[i])) null else statement.getText(columns[i])
    val result = ArrayList<SolvelorLeadEntity>()
    // step() returns true once per row and false after the last, so an empty table yields an empty
    // list.
    while (statement.step()) {
      // Integer columns 7 (ad_external_id) and 10 (ad_price) are checked with isNull and read as
      // longs, since text() only reads text; id and ad_external_id are narrowed to Int with toInt.
      result.add(
        SolvelorLeadEntity(
          statement.getLong(columns[0]).toInt(), text(1)!!, text(2)!!, text(3)!!, text(4)!!, text(5)!!, text(6)!!,
          if (statement.isNull(columns[7])) null else statement.getLong(columns[7]).toInt(), text(8), text(9)!!,
          if (statement.isNull(columns[10])) null else statement.getLong(columns[10]), text(11), text(12), text(13)!!,
          text(14), text(15), text(16), text(17), text(18),
          parseMetricEntity(text(19)!!), parseMetricSource(text(20)!!), parseMetricAction(text(21)!!)
        )
      )
    }
    return result
  }

  private fun readImpressions(statement: SQLiteStatement): List<SolvelorImpressionEntity> {
    // Impressions share the first ten lead columns and then go straight to the three metric
    // columns, so indices 10 to 12 here map to what are 19 to 21 in readLeads.
    val columns = listOf("id", "client_session_id", "client_device_id", "client_user_external_id", "googleClientId",
      "ad_source", "ad_type", "ad_external_id", "ad_product", "app_type", "metric_entity", "metric_source",
      "metric_action").map { getColumnIndexOrThrow(statement, it) }
    fun text(i: Int): String? = if (statement.isNull(columns[i])) null else statement.getText(columns[i])
    val result = ArrayList<SolvelorImpressionEntity>()
    while (statement.step()) {
      // Same row mapping as readLeads, without the price, title, attribution, event, user and
      // message columns.
      result.add(
        SolvelorImpressionEntity(
          statement.getLong(columns[0]).toInt(), text(1)!!, text(2)!!, text(3)!!, text(4)!!, text(5)!!, text(6)!!,
          if (statement.isNull(columns[7])) null else statement.getLong(columns[7]).toInt(), text(8), text(9)!!,
          parseMetricEntity(text(10)!!), parseMetricSource(text(11)!!), parseMetricAction(text(12)!!)
        )
      )
    }
    return result
  }

  /**
   * The parse functions match case-sensitively: "PHONE" gives MetricEntityEnum.PHONE while "phone"
   * throws IllegalArgumentException, which ends the whole read rather than skipping the row.
   */
  public companion object {
    @JvmStatic
    public fun parseMetricEntity(`value`: String): MetricEntityEnum = when (`value`) {
      "PHONE" -> MetricEntityEnum.PHONE
      "AD" -> MetricEntityEnum.AD
      "WHATSAPP" -> MetricEntityEnum.WHATSAPP
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + `value`)
    }

    @JvmStatic
    public fun parseMetricAction(`value`: String): MetricActionEnum = when (`value`) {
      "VIEW" -> MetricActionEnum.VIEW
      "LEAD" -> MetricActionEnum.LEAD
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + `value`)
    }

    @JvmStatic
    public fun parseMetricSource(`value`: String): MetricSourceEnum = when (`value`) {
      "DETAILS" -> MetricSourceEnum.DETAILS
      "SEARCH" -> MetricSourceEnum.SEARCH
      "HOME" -> MetricSourceEnum.HOME
      "FAVORITES" -> MetricSourceEnum.FAVORITES
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + `value`)
    }

    /**
     * Writes the same text parseMetricEntity reads, so a new enum value needs a branch here and in
     * the parser; the when is exhaustive, so a missing branch here fails to compile.
     */
    @JvmStatic
    public fun entityToString(dao: MetricDao, mee: MetricEntityEnum): String = when (mee) {
      MetricEntityEnum.AD -> "AD"
      MetricEntityEnum.PHONE -> "PHONE"
      MetricEntityEnum.WHATSAPP -> "WHATSAPP"
    }

    /**
     * Mirror of parseMetricSource: DETAILS, SEARCH, HOME and FAVORITES round-trip unchanged.
     */
    @JvmStatic
    public fun sourceToString(dao: MetricDao, mse: MetricSourceEnum): String = when (mse) {
      MetricSourceEnum.DETAILS -> "DETAILS"
      MetricSourceEnum.SEARCH -> "SEARCH"
      MetricSourceEnum.HOME -> "HOME"
      MetricSourceEnum.FAVORITES -> "FAVORITES"
    }
  }
}
