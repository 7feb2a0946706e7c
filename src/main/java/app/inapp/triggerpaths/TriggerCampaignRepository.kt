/*
 * Stores and reads trigger campaign paths in the TRIGGERED_CAMPAIGN_PATHS table, keyed by
 * campaign_id and grouped by module. saveCampaign converts a CampaignPathInfo's path set to JSON
 * with PathSetMapper, then uses hasCampaign to choose between updateCampaign and insertCampaign.
 * getTriggerCampaigns reverses that conversion on the rows that getCampaignPaths returns. Each
 * method catches Throwable and logs it, returning an empty list, false or null on failure, so
 * callers cannot tell a failure from an absent row. Database access goes through dependencies,
 * whose context and mapper are cast to BrileBexContext and CampaignDbMapper inside the try blocks,
 * so a wrong type is logged rather than thrown.
 */
package app.inapp.triggerpaths

import android.content.ContentValues
import android.database.Cursor
import app.support3.AssetLoader
import contract.TriggeredCampaignPathsTable
import app.model3.CoreComponents
import app.campaign.BrileBexContext
import database.DatabaseLogMessage
import database.DeletableDatabase
import app.interactions.InteractionsDbHelper
import dbclause.WhereClause
import dbquery.QueryParams
import app.ui2.DeferredAction
import app.sdk.core.Logger
import mapping.PathSetMapper
import payload.CampaignPayload
import campaign.TriggerCampaignEntity
import campaign.trigger.CampaignDbMapper
import triggerlocal.CampaignEntityMessage
import campaign.trigger.CampaignRepositoryLogMessage
import campaign.trigger.CampaignRepositoryMessage
import campaign.trigger.CampaignSaveMessage
import trigger.ArrayListMessage
import trigger.ScheduleMessage
import campaign.event.ActionType
import campaign.event.CampaignPathInfo

/**
 * saveCampaign and getTriggerCampaigns log and map through the sdkInstance field, while the other
 * methods use dependencies.sdkInstance, cast to CoreComponents.
 */
class TriggerCampaignRepository(
  val sdkInstance: CoreComponents,
  val dependencies: AssetLoader
) {

  /**
   * Returns the campaign_id of every row whose module column equals module.toString(); the result
   * is empty when there are no rows, when the cursor is null, or when any exception occurs.
   */
  fun getCampaignIds(module: ActionType): List<String> {
    val loader = dependencies
    var campaignIds: List<String> = emptyList()
    var cursor: Cursor? = null

    try {
      cursor = (loader.context as BrileBexContext).source.query(
          "TRIGGERED_CAMPAIGN_PATHS",
          QueryParams(
              arrayOf("campaign_id"),
              WhereClause(
                  14,
                  "module = ? ",
                  arrayOf(module.toString())
              ), null, 0, 60
          )
      )

      // moveToFirst is false for an empty cursor, so the result stays emptyList; the do-while loop
      // reads the first row before it advances.
      if (cursor != null && cursor.moveToFirst()) {
        val list = ArrayList<String>()
        do {
          list.add(cursor.getString(0))
        } while (cursor.moveToNext())
        campaignIds = list
      }
    } catch (e: Throwable) {
      Logger.log((loader.sdkInstance as CoreComponents).getStorage(), 1, e, null, CampaignRepositoryLogMessage(loader, 4), 4)
    } finally {
      // The cursor is closed on every path, including after a caught exception.
      cursor?.close()
    }
    return campaignIds
  }

  /**
   * Works like getCampaignIds but reads the full projection and maps each row with
   * readCampaignPathInfo; because campaignPaths is assigned only after the loop, a failure partway
   * through returns an empty list rather than partial rows.
   */
  fun getCampaignPaths(module: ActionType): List<TriggerCampaignEntity> {
    var campaignPaths: List<TriggerCampaignEntity> = emptyList()
    val loader = dependencies
    val components = loader.sdkInstance as CoreComponents
    Logger.log(components.getStorage(), 0, null, null, CampaignRepositoryMessage(loader, module, 1), 7)
    var cursor: Cursor? = null

    try {
      val source = (loader.context as BrileBexContext).source
      val table:String  = "TRIGGERED_CAMPAIGN_PATHS"
      val queryParams: QueryParams =  QueryParams(
          TriggeredCampaignPathsTable.PROJECTION,
          WhereClause(
              14,
              "module = ? ",
              arrayOf(module.toString())
          ), null, 0, 60
      )

      cursor = source.query(table, queryParams)

      val mapper = loader.mapper as CampaignDbMapper

      if (cursor != null && cursor.moveToFirst()) {
        val list = ArrayList<TriggerCampaignEntity>()
        do {
          list.add(mapper.readCampaignPathInfo(cursor))
        } while (cursor.moveToNext())
        campaignPaths = list
      }
    } catch (e: Throwable) {
      Logger.log(components.getStorage(), 1, e, null, CampaignRepositoryLogMessage(loader, 2), 4)
    } finally {
      cursor?.close()
    }
    return campaignPaths
  }

  /**
   * Upserts one row keyed by campaignPathInfo.campaignId; exceptions from the JSON conversion or
   * the lookup are logged and the row is left unchanged.
   */
  fun saveCampaign(campaignPathInfo: CampaignPathInfo) {
    val sdkInstance = sdkInstance
    try {
      Logger.log(sdkInstance.getStorage(), 0, null, null, DeferredAction(29, this, campaignPathInfo), 7)

      // The path set is stored as a JSON string, and getTriggerCampaigns parses it back with toSet
      // on a mapper built with the same arguments.
      val campaignPathJson =   PathSetMapper(sdkInstance, 5)
    .toJson(campaignPathInfo)

      val campaignId =  campaignPathInfo.campaignId

       val entity: TriggerCampaignEntity =  TriggerCampaignEntity(
           campaignId,
          campaignPathInfo.module, campaignPathJson,
              campaignPathInfo.allowedDuration,
              campaignPathInfo.campaignExpiryTime,
           campaignPathInfo.primaryEventTime,
               campaignPathInfo.secondaryEventTime)

        // Update the stored path when the campaign already exists, otherwise insert it.
        if (hasCampaign(campaignId)) {
        // hasCampaign also returns false when its query throws, and in that case the else branch
        // inserts.
        updateCampaign(entity)
      } else {
        insertCampaign(entity)
      }
    } catch (e: Throwable) {
      Logger.log(sdkInstance.getStorage(), 1, e, null, TriggerRepositoryErrorMessage(this, 0), 4)
    }
  }

  /**
   * Rebuilds CampaignPathInfo objects from the stored entities. If any one row's JSON fails to
   * parse, the exception leaves the loop and the whole call returns an empty list. The constructor
   * takes module first and campaignId second, an order that differs from the entity constructor in
   * saveCampaign.
   */
  fun getTriggerCampaigns(module: ActionType): List<CampaignPathInfo> {
    val components = sdkInstance
    try {
      Logger.log(components.getStorage(), 0, null, null, CampaignPathMessage(0, this, module), 7)

      val campaignPaths:List<TriggerCampaignEntity>  = getCampaignPaths(module)

      val triggerCampaigns= ArrayList<CampaignPathInfo> ()

      val jsonMapper = PathSetMapper(components, 5)
      campaignPaths.forEach { campaignPath ->
       val  triggerPaths = jsonMapper
        .toSet(campaignPath.campaignPath)
        triggerCampaigns.add(
                CampaignPathInfo(campaignPath.module, campaignPath.campaignId, campaignPath.campaignExpiryTime, triggerPaths, campaignPath.allowedDuration, campaignPath.primaryEventTime, campaignPath.secondaryEventTime))
      }

      Logger.log(components.getStorage(), 0, null, null,
              ArrayListMessage(this, triggerCampaigns, 2), 7
      )

      return triggerCampaigns
    } catch (e: Throwable) {
      Logger.log(components.getStorage(), 1, e, null, TriggerRepositoryErrorMessage(this, 1), 4)
    }
    return emptyList()
  }

  /**
   * Returns true as soon as any row has this campaign_id; the return inside the try still runs the
   * finally block, so the cursor is closed.
   */
  fun hasCampaign(campaignId: String): Boolean {
    val loader = dependencies
    var cursor: Cursor? = null

    val components = loader.sdkInstance as CoreComponents
    Logger.log(components.getStorage(), 0, null, null, CampaignSaveMessage(loader, campaignId, 0), 7)

    try {
      val value:BrileBexContext  = (loader.context as BrileBexContext)
      val source =  value.source
      val format:String  =  "campaign_id = ? "
      cursor = source.query("TRIGGERED_CAMPAIGN_PATHS",
          QueryParams(
              TriggeredCampaignPathsTable.PROJECTION,  WhereClause(14, format, arrayOf(campaignId)), null, 0, 60
          ))
      if (cursor != null && cursor.moveToFirst()) {
        Logger.log(components.getStorage(), 0, null, null, CampaignSaveMessage(loader, campaignId, 1), 7)
        return true
      }
    } catch (e: Throwable) {
      Logger.log(components.getStorage(), 1, e, null, CampaignRepositoryLogMessage(loader, 0), 4)
    } finally {
      cursor?.close()
    }

    // This point is reached when no row matches or when the query threw.
    Logger.log(components.getStorage(), 0, null, null, CampaignSaveMessage(loader, campaignId, 2), 7)
    return false
  }

  /**
   * Maps the whole entity to ContentValues with triggerToContentValues and inserts it through
   * dbWrapper.insert; failures are logged and not rethrown.
   */
  fun insertCampaign(entity: TriggerCampaignEntity) {
    val loader = dependencies
    val components = loader.sdkInstance as CoreComponents
    try {
      Logger.log(components.getStorage(), 0, null, null, CampaignEntityMessage(loader, entity, 0), 7)
      val source =  (loader.context as BrileBexContext).source
      val values =       (loader.mapper as CampaignDbMapper)
    .triggerToContentValues(entity)

      source.dbWrapper.insert("TRIGGERED_CAMPAIGN_PATHS", values)

    } catch (e: Throwable) {
      Logger.log(components.getStorage(), 1, e, null, CampaignRepositoryLogMessage(loader, 6), 4)
    }
  }

  /**
   * Overwrites every mapped column of the rows whose campaign_id matches entity.campaignId, using
   * the writable database from the helper cast to InteractionsDbHelper.
   */
  fun updateCampaign(entity: TriggerCampaignEntity) {
    val loader = dependencies
    val components = loader.sdkInstance as CoreComponents
    try {
      Logger.log(components.getStorage(), 0, null, null, CampaignEntityMessage(loader, entity, 1), 7)
      val value = (loader.context as BrileBexContext).source
     val values:ContentValues  = (loader.mapper as CampaignDbMapper)
      .triggerToContentValues(entity)

      val array: Array<String> = arrayOf(entity.campaignId)
      val dbWrapper = value.dbWrapper
      // The inner catch logs database failures through Logger.print, so the outer catch only sees
      // failures from the casts or the mapping.
      try {
        (dbWrapper.dbHelper as InteractionsDbHelper).writableDatabase
            .update("TRIGGERED_CAMPAIGN_PATHS", values, "campaign_id = ?", array)
      } catch (e: Throwable) {
        Logger.print(1, e, DatabaseLogMessage(dbWrapper, 1))
      }
    } catch (e: Throwable) {
      Logger.log(components.getStorage(), 1, e, null, CampaignRepositoryLogMessage(loader, 7), 4)
    }
  }

  /**
   * Deletes every row for the module, using the same nested catch split as updateCampaign:
   * database errors go to Logger.print, and cast errors go to Logger.log.
   */
  fun deleteCampaignsForModule(module: ActionType){
    val loader = dependencies
    val components = loader.sdkInstance as CoreComponents
    try {
      Logger.log(components.getStorage(), 0, null, null, CampaignRepositoryMessage(loader, module, 0), 7)
      val  source: DeletableDatabase = (loader.context as BrileBexContext).source

      val whereArgs: Array<String> = arrayOf(module.toString())

      val dbWrapper = source.dbWrapper
      try {
        (dbWrapper.dbHelper as InteractionsDbHelper).writableDatabase
            .delete("TRIGGERED_CAMPAIGN_PATHS", "module = ? ", whereArgs)
      } catch (e: Throwable) {
        Logger.print(1, e, DatabaseLogMessage(dbWrapper, 4))
      }
    } catch (e: Throwable) {
      Logger.log(components.getStorage(), 1, e, null, CampaignRepositoryLogMessage(loader, 3), 4)
    }
  }

  /**
   * Reads only the trigger_campaign_path column for campaignId and passes the cursor, which may be
   * null, to readCampaignPayload; the result is null when that call throws.
   */
  fun getCampaignPath(campaignId: String): CampaignPayload? {
    val module: ActionType
    module = ActionType.IN_APP
    var cursor: Cursor? = null
    var value: CampaignPayload? =  null
    val loader = dependencies
    try {

      cursor =
          (loader.context as BrileBexContext).source
            .query("TRIGGERED_CAMPAIGN_PATHS",
            QueryParams(
                arrayOf("trigger_campaign_path"),
                WhereClause(
                    14,
                    "campaign_id = ?",
                    arrayOf(campaignId)
                ), null, 0, 60
            )
          )

      value = (loader.mapper as CampaignDbMapper).readCampaignPayload(cursor)
    }catch ( e: Throwable)
    {
      Logger.log((loader.sdkInstance as CoreComponents).getStorage(), 1, e, null, CampaignRepositoryLogMessage(loader, 5), 4)
    }finally {
      // The cursor is closed only after readCampaignPayload returns, so the mapper has to finish
      // reading before it returns.
      cursor?.close()
    }
  return value


    }
  /**
   * Changes only campaign_expiry_time and leaves the other columns as they are, unlike
   * updateCampaign; when no row has campaignId, the update affects zero rows and raises no error.
   */
  fun updateCampaignExpiry(expiry: Long, campaignId: String) {
    val loader = dependencies
    val components = loader.sdkInstance as CoreComponents
    try {
      Logger.log(components.getStorage(), 0, null, null, ScheduleMessage(loader, campaignId, expiry, 1), 7)
      val values = ContentValues()

       values.put("campaign_expiry_time", expiry)

      val database = (loader.context as BrileBexContext).source
      val whereArgs: Array<String> =  arrayOf(campaignId)
      val dbWrapper = database.dbWrapper
      try {
        (dbWrapper.dbHelper as InteractionsDbHelper).writableDatabase
            .update("TRIGGERED_CAMPAIGN_PATHS", values, "campaign_id = ?", whereArgs)
      } catch (e: Throwable) {
        Logger.print(1, e, DatabaseLogMessage(dbWrapper, 1))
      }
    } catch (e: Throwable) {
      Logger.log(components.getStorage(), 1, e, null, CampaignRepositoryLogMessage(loader, 8), 4)
    }

  }


}
