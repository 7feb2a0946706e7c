package app.dto;

public final class ExpiryCompanion {
    public final xv.a_2 serializer() {
        return AgencyDtoSerializer.INSTANCE;
    }
}
