package app.dto;

public final class YardCompanion {
    public final xv.a_2 serializer() {
        return SizesDtoSerializer.INSTANCE;
    }
}
