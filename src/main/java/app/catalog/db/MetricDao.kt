package app.catalog.db

import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import androidx.room.RoomDatabase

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

  public companion object {
    // Stored strings have to match the enum names exactly; an unknown or differently cased value
    // throws IllegalArgumentException, for example "phone".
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

    // The dao parameter is not used; these mappings are the reverse of the parse functions above.
    @JvmStatic
    public fun entityToString(dao: MetricDao, mee: MetricEntityEnum): String = when (mee) {
      MetricEntityEnum.AD -> "AD"
      MetricEntityEnum.PHONE -> "PHONE"
      MetricEntityEnum.WHATSAPP -> "WHATSAPP"
    }

    @JvmStatic
    public fun sourceToString(dao: MetricDao, mse: MetricSourceEnum): String = when (mse) {
      MetricSourceEnum.DETAILS -> "DETAILS"
      MetricSourceEnum.SEARCH -> "SEARCH"
      MetricSourceEnum.HOME -> "HOME"
      MetricSourceEnum.FAVORITES -> "FAVORITES"
    }
  }
}
