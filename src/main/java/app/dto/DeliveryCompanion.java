package app.dto;

public final class DeliveryCompanion {
    public final xv.a_2 serializer() {
        return DeliveryModel.INSTANCE;
    }
}
