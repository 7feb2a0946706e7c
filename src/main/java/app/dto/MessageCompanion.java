package app.dto;

public final class MessageCompanion {
    public final xv.a_2 serializer() {
        return MyListingBadgeSerializer.instance;
    }
}
