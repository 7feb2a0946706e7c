package app.domain;

import app.serialization3.Serializer;

/**
 * Returns the same shared serializer instance on every call.
 */
public final class DomainCompanion {
    public final Serializer serializer() {
        return SubmitAdReportDomainSerializer.INSTANCE;
    }
}
