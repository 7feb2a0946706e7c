package app.dto;

public final class ReviewCompanion {
    public final xv.a_2 serializer() {
        return PostedBySerializer.instance;
    }
}
