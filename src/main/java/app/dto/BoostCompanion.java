package app.dto;

public final class BoostCompanion {
    public final xv.a_2 serializer() {
        return VehicleVariantDtoSerializer.INSTANCE;
    }
}
