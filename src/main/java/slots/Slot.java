package slots;

/**
 * A numbered slot. Its one caller only creates it with its index (HtmlMeta's empty-assets form
 * makes slot 0), reading nothing back.
 */
public final class Slot {
    public Slot(int index) {
    }
}
