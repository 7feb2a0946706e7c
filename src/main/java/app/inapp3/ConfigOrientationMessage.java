/*
 * Produces log text about one dismissed in-app campaign during configuration changes, reading its
 * campaign id when invoked. Kind 0 reports the campaign as unsupported in the current orientation.
 * Any other kind reports it being removed from the config cache.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;
import app.inapp.InAppDismissData;

public final class ConfigOrientationMessage implements Function0 {
    public final int kind;
    public final ConfigurationChangeHandler configChange;
    public final InAppDismissData campaign;

    public ConfigOrientationMessage(ConfigurationChangeHandler configChange, InAppDismissData inAppDismissData, int kind) {
        this.kind = kind;
        this.configChange = configChange;
        this.campaign = inAppDismissData;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                StringBuilder builder = new StringBuilder();
                builder.append("InApp_9.9.1_ConfigurationChangeHandler showInAppOnConfigurationChange() : ");
                // This comes after the prefix is appended but before the id is read, so a null
                // handler throws before getCampaignId runs.
                this.configChange.getClass();
                return builder.append(this.campaign.getCampaignId()).append(" is not supported in current orientation.").toString();
            default:
                this.configChange.getClass();
                // A null campaign throws NullPointerException here on invoke, since getCampaignId
                // is called on it directly.
                return "InApp_9.9.1_ConfigurationChangeHandler clearNudgeInAppConfigCache(): Removing InApp, " + this.campaign.getCampaignId();
        }
    }
}
