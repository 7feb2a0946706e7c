/*
 * Checks CampaignDbMapper's row mapping without a database: the ContentValues the mapper writes
 * are copied into a MatrixCursor under the table's column names, the cursor is moved to its first
 * row, and the mapper's reader rebuilds the object from it. One test covers a campaign with its
 * nested CampaignState, the other a test in-app batch whose payload is kept in the single
 * batch_data column beside its bid. Both mappers are built on a CoreComponents for an instance
 * named "inapp".
 */
package campaign.trigger

import android.content.Context
import android.database.MatrixCursor
import androidx.test.core.app.ApplicationProvider
import app.entity.Campaign
import app.inapp.test.BatchData
import app.inapp.test.BatchPayload
import app.model3.CoreComponents
import app.model3.InstanceInfo
import campaign2.CampaignState
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig

// A campaign, or a test in-app batch, written to a row of its table reads back as the same one.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CampaignDbMapperTest {
    /**
     * The campaign row's columns in cursor order; each cell is looked up by this name in the
     * written ContentValues, so a name the mapper did not write becomes a null cell.
     */
    private val columns = arrayOf(
        "_id", "campaign_id", "type", "status", "state", "priority", "last_updated_time",
        "template_type", "deletion_time", "last_received_time", "campaign_meta",
    )

    @Test
    fun campaignRowReadsBackAsTheCampaign() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val mapper = CampaignDbMapper(context, CoreComponents(InstanceInfo("inapp", false), SdkConfig("inapp")))
        val state = CampaignState(2L, 1700L, true)
        // Id 7 is kept, so the values include _id, unlike the id -1 case at the end.
        val values = mapper.campaignToContentValues(
            Campaign(7L, "c-1", "general", "ACTIVE", "POP_UP", state, 5L, 10L, 20L, 30L, "{\"k\":1}"),
        )
        // ContentValues.get returns null for a missing key, which the reader would then meet as a
        // null column.
        val cursor = MatrixCursor(columns).apply { addRow(columns.map { values.get(it) }) }
        cursor.moveToFirst()

        // use closes the cursor once the campaign has been read.
        val campaign = cursor.use { mapper.readCampaign(it) }

        assertEquals(listOf(7L, "c-1", "general", "ACTIVE", "POP_UP", 5L, 10L, 20L, 30L, "{\"k\":1}"),
            listOf(campaign.id, campaign.campaignId, campaign.type, campaign.status, campaign.templateType,
                campaign.priority, campaign.lastUpdatedTime, campaign.deletionTime, campaign.lastReceivedTime,
                campaign.campaignMeta))
        // The state is compared whole with equals, so every part of CampaignState(2, 1700, true)
        // must survive the row.
        assertEquals(state, campaign.state)
        // A new campaign (id -1) leaves the row id to the database.
        assertFalse(mapper.campaignToContentValues(Campaign(-1L, "c-2", "general", "ACTIVE", "POP_UP", state,
            0L, 0L, 0L, 0L, "{}")).containsKey("_id"))
    }

    @Test
    fun batchRowKeepsItsRequestId() {
        val mapper = CampaignDbMapper(ApplicationProvider.getApplicationContext(), CoreComponents(InstanceInfo("inapp", false), SdkConfig("inapp")))
        // The batch is written with id -1; the row is then given _id 4, so the id read back can
        // only come from the _id column.
        val values = mapper.batchToContentValues(BatchData(-1L, BatchPayload("c-1", JsonObject(emptyMap()), emptyList(), null), "req-1"))
        val cursor = MatrixCursor(arrayOf("_id", "batch_data", "bid")).apply { addRow(listOf(4L, values.get("batch_data"), values.get("bid"))) }
        cursor.moveToFirst()

        val batch = cursor.use { mapper.toBatchData(it) }

        // The campaign id "c-1" comes out of the serialized batch_data, the request id "req-1"
        // from the bid column.
        assertEquals(listOf(4L, "req-1", "c-1"), listOf(batch.batchId, batch.requestId, batch.payload.campaignId))
    }
}
