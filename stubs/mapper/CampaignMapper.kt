// Stands in for the MoEngage in-app SDK's campaign mapper (its published packages were refused
// here): a stored campaign row as the campaign the evaluators read. The SDK's meta JSON is not
// known here, so a campaign keeps its row's type, id and template type, with no nudge position, no
// expiry (-1) and no display delay. No campaign response reaches the stand-ins to be read.
package mapper

import app.entity.Campaign
import campaign2.CampaignContext
import campaign2.CampaignMeta
import campaign2.CampaignTimeStamps
import campaign2.DisplayContext
import campaign2.DisplayControl
import kotlinx.serialization.json.JsonObject

object CampaignMapper {
    fun campaignFromEntity(entity: Campaign): CampaignContext = CampaignContext(
        entity.type,
        CampaignMeta(
            entity.campaignId, entity.templateType, null, CampaignTimeStamps(-1L), DisplayControl(0),
            DisplayContext(entity.campaignId),
        ),
    )

    fun campaignsFromEntities(entities: List<Campaign>): List<CampaignContext> = entities.map { campaignFromEntity(it) }

    fun campaignEntityFromJson(json: JsonObject): Campaign =
        throw IllegalArgumentException("A campaign response is the SDK server's; none is read here.")
}

/** A stored campaign row as the campaign the evaluators read. */
fun Campaign.toCampaignContext(): CampaignContext = CampaignMapper.campaignFromEntity(this)
