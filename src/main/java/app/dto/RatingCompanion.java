package app.dto;

public final class RatingCompanion {
    public final xv.a_2 serializer() {
        return CarSelectionSerializer.instance;
    }
}
