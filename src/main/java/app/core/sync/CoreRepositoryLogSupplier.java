/*
 * Supplies fixed log-message text for different CoreRepository operations, chosen by a numeric id.
 * Being a Function0, it builds the text only when it is invoked, not when it is created. The
 * constructor takes the repository first and the id second.
 */
package app.core.sync;

import app.modules.DeviceModule;

public final class CoreRepositoryLogSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Ids 0 to 9 each select their own message; any other value, including negative ones, selects
     * the saveSyncedCrashData message.
     */
    public final int messageId;
    public final DeviceModule repository;

    public CoreRepositoryLogSupplier(DeviceModule repository, int messageId) {
        this.messageId = messageId;
        this.repository = repository;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.messageId) {
            case 0:
                // The result of getClass() is discarded. The call still dereferences repository,
                // so a null repository throws NullPointerException before any message is returned.
                this.repository.getClass();
                return "Core_CoreRepository syncConfig() : SDK disabled or User state check failed.";
            case 1:
                this.repository.getClass();
                return "Core_CoreRepository syncReports(): ";
            case 2:
                this.repository.getClass();
                return "Core_CoreRepository getSyncPendingDeviceAttributeDataPoints(): ";
            case 3:
                this.repository.getClass();
                return "Core_CoreRepository updateSyncedDeviceDataPoints(): ";
            case 4:
                this.repository.getClass();
                return "Core_CoreRepository syncLogs() : Syncing logs.";
            case 5:
                this.repository.getClass();
                return "Core_CoreRepository syncLogs() : ";
            case 6:
                this.repository.getClass();
                return "Core_CoreRepository syncConfig() : Syncing config";
            case 7:
                this.repository.getClass();
                return "Core_CoreRepository syncDeviceInfo() : Syncing device info";
            case 8:
                this.repository.getClass();
                return "Core_CoreRepository saveCrashTrace(): ";
            case 9:
                this.repository.getClass();
                return "Core_CoreRepository deleteSyncedCrashes(): ";
            default:
                this.repository.getClass();
                return "Core_CoreRepository saveSyncedCrashData(): ";
        }
    }
}
