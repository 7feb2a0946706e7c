/*
 * Builds log lines about test in-app metadata held as a string, joining a fixed label with the
 * meta value when invoke runs; the code picks which of three labels is used.
 */
package inapp.internal;

import inapp.repository.InAppRepositoryImpl;

import kotlin.jvm.functions.Function0;

/** Builds the log message chosen by {@code messageId} for stored test in-app metadata. */
public final class TestInAppMetaMessageSupplier implements Function0 {
    /**
     * 0 labels storing to preferences, 1 the storeTestInAppMeta call, and any other value the
     * getTestInAppMeta read.
     */
    public final int messageId;
    public final InAppRepositoryImpl repository;
    /**
     * Appended as is; a null value shows as the text null, since append(String) writes null for a
     * null argument.
     */
    public final String meta;

    public TestInAppMetaMessageSupplier(InAppRepositoryImpl localRepository, String str, int i) {
        this.messageId = i;
        this.repository = localRepository;
        this.meta = str;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.messageId) {
            case 0:
                // Only a null repository has any effect here, raising NullPointerException.
                this.repository.getClass();
                StringBuilder sb = new StringBuilder();
                sb.append("InApp_9.9.1_LocalRepositoryImpl Store TestInAppMeta to Preference ");
                sb.append(this.meta);
                return sb.toString();
            case 1:
                this.repository.getClass();
                StringBuilder sb2 = new StringBuilder();
                sb2.append("InApp_9.9.1_LocalRepositoryImpl storeTestInAppMeta() : TestInAppMeta : ");
                sb2.append(this.meta);
                return sb2.toString();
            default:
                this.repository.getClass();
                StringBuilder sb3 = new StringBuilder();
                sb3.append("InApp_9.9.1_LocalRepositoryImpl getTestInAppMeta() : TestInApp Data: ");
                sb3.append(this.meta);
                return sb3.toString();
        }
    }
}
