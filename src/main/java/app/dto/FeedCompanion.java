package app.dto;

public final class FeedCompanion {
    public final xv.a_2 serializer() {
        return TaxiDtoSerializer.INSTANCE;
    }
}
