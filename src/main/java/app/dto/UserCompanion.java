package app.dto;

public final class UserCompanion {
    public final xv.a_2 serializer() {
        return ProductsInformationSerializer.INSTANCE;
    }
}
