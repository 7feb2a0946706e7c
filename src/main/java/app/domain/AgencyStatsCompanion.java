package app.domain;

import app.serialization3.Serializer;

/**
 * Returns the single shared serializer instance on every call.
 */
public final class AgencyStatsCompanion {
    public final Serializer serializer() {
        return ReasonsDomainSerializer.INSTANCE;
    }
}
