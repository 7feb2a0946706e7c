/*
 * Declares the calls a remote measurement service exposes as an Android IInterface, so they can be
 * carried over Binder. Most members act on an UploadBatch passed in. The four query methods return
 * untyped Lists.
 */
package measurement;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface RemoteMeasurementService extends IInterface {
    void requestFiltered(UploadBatch batch, BatchFilter filter, FilterViewModel viewModel);

    void submitRequest(UploadRequest request, UploadBatch batch);

    void attachBatch(UploadBatch batch, BatchListener listener);

    void retryBatch(UploadBatch batch);

    List queryRecords(String packageName, String firstEventName, String dateFrom, boolean includeFirstOpen);

    void commitBatch(UploadBatch batch);

    /**
     * The only member that returns raw bytes. It takes a package name and a TransitionRunner
     * instead of a batch.
     */
    byte[] encodeTransition(String packageName, TransitionRunner r);

    String getBatchId(UploadBatch batch);

    void sendBatch(UploadBatch batch);

    List queryByDate(String dateFrom, String dateTo, UploadBatch batch);

    void routeBatch(UploadBatch batch, Bundle bundle, SignUpRoute signUpRoute);

    void resetBatch(UploadBatch batch);

    void clearBatch(UploadBatch batch);

    UploadBatchResult getBatchResult(UploadBatch batch);

    void prepareBatch(UploadBatch batch);

    List queryEvents(String packageName, String eventName, boolean includeFirstOpen, UploadBatch batch);

    List queryEntries(String packageName, String origin, String filter);

    void applyBundle(Bundle bundle, UploadBatch batch);

    void runTransition(TransitionRunner r, UploadBatch batch);

    /**
     * Takes a timestamp and three strings and no batch, unlike most members.
     */
    void recordEvent(long timestamp, String packageName, String dateFrom, String dateTo);

    void recordEntry(BatchEntry entry, UploadBatch batch);

    void cancelBatch(UploadBatch batch);
}
