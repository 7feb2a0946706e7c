package app.dto;

public final class VoucherCompanion {
    public final xv.a_2 serializer() {
        return VehicleMakeDtoSerializer.INSTANCE;
    }
}
