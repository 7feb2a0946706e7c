package app.dto;

public final class MediaCompanion {
    public final xv.a_2 serializer() {
        return HasWhatsappDtoSerializer.instance;
    }
}
