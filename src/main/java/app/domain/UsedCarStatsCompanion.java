/*
 * Returns the shared ReportAdReasonsDomainSerializer instance as the kotlinx serializer.
 */
package app.domain;

import kotlinx.serialization.KSerializer;

public final class UsedCarStatsCompanion {
    public final KSerializer serializer() {
        return ReportAdReasonsDomainSerializer.INSTANCE;
    }
}
