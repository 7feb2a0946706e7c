package slots;

/**
 * A numbered slot. Its callers only create it with its index (HtmlMeta's empty-assets form makes
 * slot 0) and hold it (MessengerIpcClient's three-slot form), reading nothing back.
 */
public final class Slot {
    public final int index;

    public Slot(int index) {
        this.index = index;
    }
}
