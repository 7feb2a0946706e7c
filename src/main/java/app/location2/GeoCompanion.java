package app.location2;

public final class GeoCompanion {
    /**
     * Returns the single shared GeoLocationSerializer instance used for GeoLocation values.
     */
    public final xv.a_2 serializer() {
        return GeoLocationSerializer.INSTANCE;
    }
}
