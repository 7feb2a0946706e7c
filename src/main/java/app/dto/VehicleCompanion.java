package app.dto;

public final class VehicleCompanion {
    public final xv.a_2 serializer() {
        return MyListingImageSerializer.INSTANCE;
    }
}
