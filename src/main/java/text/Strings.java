/*
 * Static helpers: a list-to-string joiner whose defaults are picked by a bit mask, and two methods
 * that throw NoSuchElementException or UnsupportedOperationException with the given message.
 */
package text;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

public abstract class Strings {
    // Bits of mask select the defaults: 1 separator, 2 prefix, 4 postfix, 0x20 transform.
    public static String joinToString(List list, String separator, Function1 transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        // A set bit 2 gives an empty prefix, while a clear bit gives the bracketed, tab-indented
        // opening. Example: mask 1 on [a, b] with a null transform gives "[\n\ta, b\n]", and mask
        // 7 gives "a, b".
        String prefix = (mask & 2) != 0 ? "" : "[\n\t";
        String postfix = (mask & 4) != 0 ? "" : "\n]";
        if ((mask & 0x20) != 0) {
            transform = null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefix);
        int size = list.size();
        int count = 0;
        for (int index = 0; index < size; ++index) {
            Object element = list.get(index);
            // count is raised before the check, so the separator goes before each element but the
            // first; an empty list gives just prefix plus postfix.
            if (++count > 1) {
                stringBuilder.append(separator);
            }
            if (transform != null) {
                // The transform result is cast to CharSequence; a null result is appended by
                // StringBuilder as the text "null".
                stringBuilder.append((CharSequence) transform.invoke(element));
                continue;
            }
            // Null elements also take this path, and StringBuilder appends them as the text
            // "null".
            if (element instanceof CharSequence ? true : element == null) {
                stringBuilder.append((CharSequence) element);
                continue;
            }
            if (element instanceof Character) {
                stringBuilder.append(((Character) element).charValue());
                continue;
            }
            stringBuilder.append(element.toString());
        }
        stringBuilder.append(postfix);
        return stringBuilder.toString();
    }

    /**
     * Never returns normally; the Void return type lets a call stand where a value is expected.
     */
    public static final Void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static final void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
