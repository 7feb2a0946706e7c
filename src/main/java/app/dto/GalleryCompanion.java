package app.dto;

public final class GalleryCompanion {
    public final xv.a_2 serializer() {
        return ContactDetailsDtoSerializer.INSTANCE;
    }
}
