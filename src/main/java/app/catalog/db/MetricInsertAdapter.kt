/*
 * Binds lead and impression entities to Room insert statements. kind picks one of two INSERT
 * statements in createQuery and the matching branch in bind, so a single instance always writes to
 * one table. value arrives as Any and is cast to the entity for that kind. Entity and source are
 * turned to text through the MetricDao companion, and action is mapped inline, producing the
 * strings MetricDao's parse functions read back.
 */
package app.catalog.db

import app.metrics2.SolvelorImpressionEntity
import app.metrics2.SolvelorLeadEntity
import core.model.enums.MetricActionEnum
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter

/** Insert adapter for impressions when [kind] is 0 and for leads otherwise. */
public class MetricInsertAdapter(
  public val converters: MetricDao,
  public val kind: Int,
) : EntityInsertAdapter<Any>() {
  /**
   * Both statements wrap the id placeholder in nullif(?, 0): a bound id of 0 becomes NULL, and any
   * other id is inserted as given. OR ABORT makes a constraint conflict fail the statement with an
   * error instead of replacing the row.
   */
  public override fun createQuery(): String = when (kind) {
    0 -> "INSERT OR ABORT INTO `solvelor_impression` (`id`,`client_session_id`,`client_device_id`,`client_user_external_id`,`googleClientId`,`ad_source`,`ad_type`,`ad_external_id`,`ad_product`,`app_type`,`metric_entity`,`metric_source`,`metric_action`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"
    else -> "INSERT OR ABORT INTO `solvelor_lead` (`id`,`client_session_id`,`client_device_id`,`client_user_external_id`,`googleClientId`,`ad_source`,`ad_type`,`ad_external_id`,`ad_product`,`app_type`,`ad_price`,`ad_title`,`attributions`,`unique_event_id`,`user_email_address`,`user_external_id`,`user_name`,`user_phone_number`,`message`,`metric_entity`,`metric_source`,`metric_action`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
  }

  /**
   * value must be an SolvelorImpressionEntity when kind is 0 and an SolvelorLeadEntity otherwise;
   * any other type throws ClassCastException at the cast.
   */
  public override fun bind(statement: SQLiteStatement, `value`: Any) {
    // Placeholder indices are 1-based and follow the column list in createQuery: impressions use 1
    // to 13 and leads 1 to 22, and each one is bound for every row.
    when (kind) {
      0 -> {
        `value` as SolvelorImpressionEntity
        statement.bindLong(1, `value`.id.toLong())
        statement.bindText(2, `value`.clientSessionId)
        statement.bindText(3, `value`.clientDeviceId)
        statement.bindText(4, `value`.clientUserExternalId)
        statement.bindText(5, `value`.googleClientId)
        statement.bindText(6, `value`.adSource)
        statement.bindText(7, `value`.adType)
        // Nullable fields bind NULL explicitly so every placeholder has a value; for example, a
        // null adExternalId binds NULL at 8, which readImpressions returns as null.
        val _tmpAdExternalId: Int? = `value`.adExternalId
        if (_tmpAdExternalId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpAdExternalId.toLong())
        }
        val _tmpAdProduct: String? = `value`.adProduct
        if (_tmpAdProduct == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAdProduct)
        }
        statement.bindText(10, `value`.appType)
        // The entity and source text come from the MetricDao companion; converters is passed
        // along, but the string depends only on the enum, e.g. PHONE binds "PHONE" at 11.
        val _tmp: String = MetricDao.entityToString(converters, `value`.metricEntity)
        statement.bindText(11, _tmp)
        val _tmp_1: String = MetricDao.sourceToString(converters, `value`.metricSource)
        statement.bindText(12, _tmp_1)
        // The action is mapped here rather than through MetricDao, yet it yields the same VIEW and
        // LEAD text that parseMetricAction accepts.
        val _tmp_2: String = when (`value`.metricAction) {
          MetricActionEnum.VIEW -> "VIEW"
          MetricActionEnum.LEAD -> "LEAD"
        }
        statement.bindText(13, _tmp_2)
      }
      else -> {
        // Lead branch: the first ten bindings match the impression branch, then price, title,
        // attributions, event id, user fields and message take 11 to 19, and the three enum texts
        // take 20 to 22.
        `value` as SolvelorLeadEntity
        statement.bindLong(1, `value`.id.toLong())
        statement.bindText(2, `value`.clientSessionId)
        statement.bindText(3, `value`.clientDeviceId)
        statement.bindText(4, `value`.clientUserExternalId)
        statement.bindText(5, `value`.googleClientId)
        statement.bindText(6, `value`.adSource)
        statement.bindText(7, `value`.adType)
        val _tmpAdExternalId: Int? = `value`.adExternalId
        if (_tmpAdExternalId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpAdExternalId.toLong())
        }
        val _tmpAdProduct: String? = `value`.adProduct
        if (_tmpAdProduct == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAdProduct)
        }
        statement.bindText(10, `value`.appType)
        // adPrice is already a Long, so it binds without conversion, unlike the Int ids.
        val _tmpAdPrice: Long? = `value`.adPrice
        if (_tmpAdPrice == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpAdPrice)
        }
        val _tmpAdTitle: String? = `value`.adTitle
        if (_tmpAdTitle == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpAdTitle)
        }
        val _tmpAttributions: String? = `value`.attributions
        if (_tmpAttributions == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpAttributions)
        }
        // uniqueEventId is non-null and bound directly; the nullable user fields below bind NULL
        // when absent.
        statement.bindText(14, `value`.uniqueEventId)
        val _tmpUserEmailAddress: String? = `value`.userEmailAddress
        if (_tmpUserEmailAddress == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpUserEmailAddress)
        }
        val _tmpUserExternalId: String? = `value`.userExternalId
        if (_tmpUserExternalId == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpUserExternalId)
        }
        val _tmpUserName: String? = `value`.userName
        if (_tmpUserName == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpUserName)
        }
        val _tmpUserPhoneNumber: String? = `value`.userPhoneNumber
        if (_tmpUserPhoneNumber == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpUserPhoneNumber)
        }
        val _tmpMessage: String? = `value`.message
        if (_tmpMessage == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpMessage)
        }
        val _tmp: String = MetricDao.entityToString(converters, `value`.metricEntity)
        statement.bindText(20, _tmp)
        val _tmp_1: String = MetricDao.sourceToString(converters, `value`.metricSource)
        statement.bindText(21, _tmp_1)
        val _tmp_2: String = when (`value`.metricAction) {
          MetricActionEnum.VIEW -> "VIEW"
          MetricActionEnum.LEAD -> "LEAD"
        }
        statement.bindText(22, _tmp_2)
      }
    }
  }
}
