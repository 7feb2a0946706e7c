/*
 * Returns the shared ReasonsDomainSerializer instance as the kotlinx serializer.
 */
package app.domain;

import kotlinx.serialization.KSerializer;

public final class AgencyStatsCompanion {
    public final KSerializer serializer() {
        return ReasonsDomainSerializer.INSTANCE;
    }
}
