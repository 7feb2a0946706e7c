package app.dto;

public final class JsonCompanion {
    public final xv.a_2 serializer() {
        return FuelTypeDtoSerializer.instance;
    }
}
