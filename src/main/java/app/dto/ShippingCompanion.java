package app.dto;

public final class ShippingCompanion {
    public final xv.a_2 serializer() {
        return UserDataSerializer.instance;
    }
}
