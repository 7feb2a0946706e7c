/*
 * Produces one of three log strings about a batch, picked by an integer code fixed at
 * construction; as a Function0 the text is built only when invoke runs. Each string ends with the
 * batch's string form.
 */
package inapp.internal;

import inapp.repository.InAppRepositoryImpl;

import kotlin.jvm.functions.Function0;

import app.inapp.test.BatchData;

/** Builds the log message chosen by {@code messageId} for a batch handled by the local repository. */
public final class BatchWriteMessageSupplier implements Function0 {
    /**
     * Selects the message: 0 and 1 give writeBatch texts, and any other value, negatives included,
     * gives the deleteTestInAppDataPoint text.
     */
    public final int messageId;
    public final InAppRepositoryImpl repository;
    public final BatchData batchData;

    public BatchWriteMessageSupplier(InAppRepositoryImpl localRepository, BatchData batchData, int i) {
        this.messageId = i;
        this.repository = localRepository;
        this.batchData = batchData;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.messageId) {
            case 0:
                // Throws NullPointerException if no repository was passed; the value is otherwise
                // unused.
                this.repository.getClass();
                StringBuilder sb = new StringBuilder();
                sb.append("InApp_9.9.1_LocalRepositoryImpl writeBatch() : TestInAppEvent \n: ");
                sb.append(this.batchData);
                return sb.toString();
            case 1:
                this.repository.getClass();
                StringBuilder sb2 = new StringBuilder();
                // Same as case 0 except that there is no space after the final colon.
                sb2.append("InApp_9.9.1_LocalRepositoryImpl writeBatch() : TestInAppEvent \n:");
                sb2.append(this.batchData);
                return sb2.toString();
            default:
                this.repository.getClass();
                StringBuilder sb3 = new StringBuilder();
                sb3.append("InApp_9.9.1_LocalRepositoryImpl deleteTestInAppDataPoint() : Deleting Batch: ");
                sb3.append(this.batchData);
                return sb3.toString();
        }
    }
}
