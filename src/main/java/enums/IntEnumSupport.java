package enums;

/**
 * The shared helper that R8 writes for the enums it unboxes to ints: such an enum's value is its
 * ordinal + 1 (0 stands for null), so values(count) is the values() of an enum of count constants.
 * The enum switch tables size their ordinal maps by it.
 */
public final class IntEnumSupport {
    private IntEnumSupport() {
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
