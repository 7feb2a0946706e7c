/*
 * Yields constant log labels tracing two table migrations in the database migration helper,
 * selected by an integer code and produced when invoke runs.
 */
package inapp.internal;

import database.DatabaseMigrationHelper;

import kotlin.jvm.functions.Function0;

/** Builds the log message chosen by {@code messageId} for the database migration helper. */
public final class MigrationMessageSupplier implements Function0 {
    /**
     * Codes 0 to 2 cover migrateDalraVikTable and 3 onward cover migrateInAppV3Table; within each,
     * the order is start, completion, then the bare label. Any value other than 0 to 4 maps to the
     * bare migrateInAppV3Table label.
     */
    public final int messageId;
    public final DatabaseMigrationHelper helper;

    public MigrationMessageSupplier(DatabaseMigrationHelper databaseMigrationHelper, int i) {
        this.messageId = i;
        this.helper = databaseMigrationHelper;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.messageId) {
            case 0:
                // Throws NullPointerException when the helper is null; nothing else is read from
                // it.
                this.helper.getClass();
                return "InApp_9.9.1_DatabaseMigrationHelper migrateDalraVikTable() : will migrate data";
            case 1:
                this.helper.getClass();
                return "InApp_9.9.1_DatabaseMigrationHelper migrateDalraVikTable() : migration completed";
            case 2:
                this.helper.getClass();
                return "InApp_9.9.1_DatabaseMigrationHelper migrateDalraVikTable() : ";
            case 3:
                this.helper.getClass();
                return "InApp_9.9.1_DatabaseMigrationHelper migrateInAppV3Table() : will migrate data";
            case 4:
                this.helper.getClass();
                return "InApp_9.9.1_DatabaseMigrationHelper migrateInAppV3Table() : migration completed";
            default:
                this.helper.getClass();
                return "InApp_9.9.1_DatabaseMigrationHelper migrateInAppV3Table() : ";
        }
    }
}
