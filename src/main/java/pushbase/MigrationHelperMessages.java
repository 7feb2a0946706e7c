/*
 * Supplies log lines for two database table migrations, selected by a case number fixed at
 * construction and returned from invoke on demand.
 */
package pushbase;

import kotlin.jvm.functions.Function0;

import app.session.ContextProvider;

public final class MigrationHelperMessages implements Function0 {
    public final int caseIndex;
    public final ContextProvider migrationHelper;

    public MigrationHelperMessages(final ContextProvider migrationHelper, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.migrationHelper = migrationHelper;
    }

    @Override
    public final Object invoke() {
        // Each migration uses three cases in order, a start message, a completion message and a
        // bare prefix: 0 to 2 cover the campaign list table, while 3, 4 and the default cover the
        // repost table, so any number above 4 or below 0 gives the repost prefix.
        switch (this.caseIndex) {
            case 0:
                return "PushBase_9.5.0_DatabaseMigrationHelper migrateCampaignListTable() : will migrate data";
            case 1:
                return "PushBase_9.5.0_DatabaseMigrationHelper migrateCampaignListTable() : migration completed";
            case 2:
                return "PushBase_9.5.0_DatabaseMigrationHelper migrateCampaignListTable() : ";
            case 3:
                return "PushBase_9.5.0_DatabaseMigrationHelper migratePushRepostCampaignsTable() : will migrate data";
            case 4:
                return "PushBase_9.5.0_DatabaseMigrationHelper migratePushRepostCampaignsTable() : migration completed";
            default:
                return "PushBase_9.5.0_DatabaseMigrationHelper migratePushRepostCampaignsTable() : ";
        }
    }
}
