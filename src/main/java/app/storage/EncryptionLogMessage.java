/*
 * Lazily supplies one of eight fixed log texts about storage encryption setup, preference
 * migration and saving state, chosen by the index given at construction. A text is returned only
 * when invoke runs.
 */
package app.storage;

import kotlin.jvm.functions.Function0;

import campaign.trigger.CampaignDbMapper;

public final class EncryptionLogMessage implements Function0 {

    /**
     * Indexes 0 to 5 pick setUpStorage texts and 6 the storeCurrentState text; any other value
     * gives the encryption-enabled text.
     */
    public final int messageIndex;

    public final CampaignDbMapper handler;

    public EncryptionLogMessage(CampaignDbMapper handler, int messageIndex) {
        this.messageIndex = messageIndex;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 5 return bare method labels, while cases 1 to 4 name a setup step.
        switch (messageIndex) {
            case 6:
                {
                    // Every branch calls getClass() on handler, so a null handler throws
                    // NullPointerException when invoke runs, whatever the index.
                    this.handler.getClass();
                    return "Core_EncryptionHandler storeCurrentState(): ";
                }
            case 5:
                {
                    this.handler.getClass();
                    return "Core_EncryptionHandler setUpStorage() ";
                }
            case 4:
                {
                    this.handler.getClass();
                    return "Core_EncryptionHandler setUpStorage(): storage setup completed ";
                }
            case 3:
                {
                    this.handler.getClass();
                    return "Core_EncryptionHandler setUpStorage(): migrating shared pref ";
                }
            case 2:
                {
                    this.handler.getClass();
                    return "Core_EncryptionHandler setUpStorage(): enabling storage encryption ";
                }
            case 1:
                {
                    this.handler.getClass();
                    return "Core_EncryptionHandler setUpStorage(): disabling storage encryption ";
                }
            case 0:
                {
                    this.handler.getClass();
                    return "Core_EncryptionHandler setUpStorage(): ";
                }
            // Reached for any index above 6 or below 0.
            default:
                {
                    this.handler.getClass();
                    return "Core_EncryptionHandler onStorageEncryptionEnabled() : Storage Encryption is enabled, will encrypt stored data";
                }
        }
    }
}
