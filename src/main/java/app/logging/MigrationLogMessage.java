/*
 * Supplies migration log messages on demand: kind 0 gives the started text, kind 1 the completed
 * text, and any other kind the bare prefix. The helper is only touched through getClass, which
 * throws on null.
 */
package app.logging;

import app.firestore.bridge.DispatchHolder;

import kotlin.jvm.functions.Function0;

public final class MigrationLogMessage implements Function0 {
    public final int kind;
    public final DispatchHolder helper;

    /**
     * Argument order is helper, then kind.
     */
    public MigrationLogMessage(DispatchHolder dispatchHolder, int i) {
        this.kind = i;
        this.helper = dispatchHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.helper.getClass();
                return "CAMPAIGNS_CORE_1.4.0_DatabaseMigrationHelper migrateBrileBexDataPointsTable(): started";
            case 1:
                this.helper.getClass();
                return "CAMPAIGNS_CORE_1.4.0_DatabaseMigrationHelper migrateBrileBexDataPointsTable(): completed";
            default:
                this.helper.getClass();
                return "CAMPAIGNS_CORE_1.4.0_DatabaseMigrationHelper migrateBrileBexDataPointsTable(): ";
        }
    }
}
