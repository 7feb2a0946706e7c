package app.dto;

public final class JobCompanion {
    public final xv.a_2 serializer() {
        return CoordinatesDtoSerializer.INSTANCE;
    }
}
