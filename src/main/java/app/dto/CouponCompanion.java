package app.dto;

public final class CouponCompanion {
    public final xv.a_2 serializer() {
        return SpecDtoSerializer.INSTANCE;
    }
}
