package app.dto;

public final class NotificationCompanion {
    public final xv.a_2 serializer() {
        return DisabledDtoSerializer.instance;
    }
}
