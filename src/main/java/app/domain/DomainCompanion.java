/*
 * Returns the shared SubmitAdReportDomainSerializer instance as the kotlinx serializer.
 */
package app.domain;

import kotlinx.serialization.KSerializer;

public final class DomainCompanion {
    public final KSerializer serializer() {
        return SubmitAdReportDomainSerializer.INSTANCE;
    }
}
