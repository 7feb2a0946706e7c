/*
 * Builds a log line naming a batch on demand: invoke joins the owner's tag, a fixed phrase and the
 * batch id. Code 0 gives the updateBatch phrase, and every other code gives the writeBatch one.
 */
package app.logging.messages;

import entities.BatchEntity;
import kotlin.jvm.functions.Function0;
import app.modules.DeviceModule;

public final class BatchLogMessage implements Function0 {
    public final int type;
    public final DeviceModule.LocalRepository owner;
    public final BatchEntity batch;

    public BatchLogMessage(DeviceModule.LocalRepository owner, BatchEntity batch, int type) {
        this.type = type;
        this.owner = owner;
        this.batch = batch;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" updateBatch() : Updating batch, batch-id: ");
                // The batch is dereferenced in both branches, so it must be non-null when invoke
                // runs.
                sb.append(this.batch.id);
                return sb.toString();
            }
            default: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" writeBatch() : Batch-id: ");
                sb.append(this.batch.id);
                return sb.toString();
            }
        }
    }
}
