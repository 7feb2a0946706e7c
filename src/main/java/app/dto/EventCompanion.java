package app.dto;

public final class EventCompanion {
    public final xv.a_2 serializer() {
        return ListingModelDtoSerializer.INSTANCE;
    }
}
