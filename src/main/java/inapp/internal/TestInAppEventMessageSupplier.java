/*
 * Builds one of two log lines about a test in-app event record, appending the record's string form
 * after a fixed label when invoke is called.
 */
package inapp.internal;

import inapp.repository.InAppRepositoryImpl;

import kotlin.jvm.functions.Function0;

import app.record.EventRecord;

/** Builds the log message chosen by {@code messageId} for a test in-app event. */
public final class TestInAppEventMessageSupplier implements Function0 {
    /**
     * 0 gives the deleteTestInAppDataPoint line; any other value gives the addTestInAppEvent line.
     */
    public final int messageId;
    public final InAppRepositoryImpl repository;
    public final EventRecord eventRecord;

    public TestInAppEventMessageSupplier(InAppRepositoryImpl localRepository, EventRecord eventRecord, int i) {
        this.messageId = i;
        this.repository = localRepository;
        this.eventRecord = eventRecord;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.messageId) {
            case 0:
                this.repository.getClass();
                StringBuilder sb = new StringBuilder();
                sb.append("InApp_9.9.1_LocalRepositoryImpl deleteTestInAppDataPoint() : Deleting TestInApp DataPoint: ");
                // StringBuilder.append(Object) uses String.valueOf, so a null record prints as
                // null rather than failing.
                sb.append(this.eventRecord);
                return sb.toString();
            default:
                this.repository.getClass();
                StringBuilder sb2 = new StringBuilder();
                // The label contains a newline, so the record text appears on a new line after a
                // colon.
                sb2.append("InApp_9.9.1_LocalRepositoryImpl addTestInAppEvent() : TestInAppEvent \n: ");
                sb2.append(this.eventRecord);
                return sb2.toString();
        }
    }
}
