/*
 * Sample text for line-height measurement: SAMPLE_LINE is one line, and DOUBLE_LINE is two copies
 * joined by a newline.
 */
package textlayout;

public abstract class TextMeasureConstants {
    public static final String SAMPLE_LINE = cv.q_2.R(10, "H");

    /**
     * Static fields initialize in the order they are written, so SAMPLE_LINE must stay above this
     * line or it would still be null here.
     */
    public static final String DOUBLE_LINE = textlayout.TextMeasureConstants.SAMPLE_LINE + "\n" + textlayout.TextMeasureConstants.SAMPLE_LINE;
}
