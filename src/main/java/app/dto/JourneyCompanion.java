package app.dto;

public final class JourneyCompanion {
    public final xv.a_2 serializer() {
        return LocationDtoSerializer.instance;
    }
}
