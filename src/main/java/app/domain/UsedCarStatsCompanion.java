package app.domain;

import app.serialization3.Serializer;

/**
 * Returns the same shared serializer instance on every call.
 */
public final class UsedCarStatsCompanion {
    public final Serializer serializer() {
        return ReportAdReasonsDomainSerializer.INSTANCE;
    }
}
