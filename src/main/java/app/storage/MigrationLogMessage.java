/*
 * Lazily supplies one of twelve fixed log texts about moving stored data between encrypted and
 * plain storage. They cover the start and end of each migration direction and the shared
 * preference and database steps. The index given at construction picks the text, and nothing is
 * returned until invoke runs.
 */
package app.storage;

import kotlin.jvm.functions.Function0;

import app.session.MultiRoleHolder;

public final class MigrationLogMessage implements Function0 {

    /**
     * Indexes 0 to 10 have their own case; any other value gives the encrypted-migration-completed
     * text, so case 10 and the default mark the start and end of migrateToEncryptedStorage.
     */
    public final int messageIndex;

    public final MultiRoleHolder migrationHandler;

    public MigrationLogMessage(MultiRoleHolder migrationHandler, int messageIndex) {
        this.messageIndex = messageIndex;
        this.migrationHandler = migrationHandler;
    }

    @Override
    public final Object invoke() {
        // Cases 4, 5 and 9 return bare method labels with no outcome detail.
        switch (messageIndex) {
            case 10:
                {
                    // Every branch calls getClass() on migrationHandler, so a null handler throws
                    // NullPointerException at invoke time for any index.
                    this.migrationHandler.getClass();
                    return "Core_MigrationHandler migrateToEncryptedStorage() : migration started";
                }
            case 9:
                {
                    this.migrationHandler.getClass();
                    return "Core_MigrationHandler migrateSharedPreference():";
                }
            case 8:
                {
                    this.migrationHandler.getClass();
                    return "Core_MigrationHandler migrateSharedPreference() : Shared preference migration completed";
                }
            case 7:
                {
                    this.migrationHandler.getClass();
                    return "Core_MigrationHandler migrateSharedPreference(): failed to fetch current shared pref";
                }
            case 6:
                {
                    this.migrationHandler.getClass();
                    return "Core_MigrationHandler migrateSharedPreference(): non-encrypted to non-encrypted migration not required";
                }
            case 5:
                {
                    this.migrationHandler.getClass();
                    return "Core_MigrationHandler migrateSharedPreference() : ";
                }
            case 4:
                {
                    this.migrationHandler.getClass();
                    return "Core_MigrationHandler migrateDatabase():";
                }
            case 3:
                {
                    this.migrationHandler.getClass();
                    return "Core_MigrationHandler migrateDatabase() : Database migration completed";
                }
            case 2:
                {
                    this.migrationHandler.getClass();
                    return "Core_MigrationHandler migrateToNonEncryptedStorage() : migration completed";
                }
            case 1:
                {
                    this.migrationHandler.getClass();
                    // Cases 1 and 2 mark the start and end of migrateToNonEncryptedStorage.
                    return "Core_MigrationHandler migrateToNonEncryptedStorage() : migration started";
                }
            case 0:
                {
                    this.migrationHandler.getClass();
                    // Case 0 alone names getCurrentSharedPreference.
                    return "Core_MigrationHandler getCurrentSharedPreference(): already on latest version";
                }
            default:
                {
                    this.migrationHandler.getClass();
                    return "Core_MigrationHandler migrateToEncryptedStorage() : migration completed";
                }
        }
    }
}
