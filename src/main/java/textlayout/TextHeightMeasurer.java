/*
 * Works out layout constraints tall enough for a given number of text lines in one resolved style.
 * On the first call it lays out one sample line and then two, takes the first as the first-line
 * height and the difference as the height of each further line, and caches both. Later calls scale
 * those cached heights by the line count, clamp the result to the incoming maximum height, and
 * keep the incoming width bounds.
 */
package textlayout;

public final class TextHeightMeasurer {
    public static textlayout.TextHeightMeasurer cached;
    public final v3.m_2 textStyle;
    public final i3.q0_2 fontFamily;
    public final v3.d_2 density;
    public final m3.h_2 fontResolver;
    public final i3.q0_2 resolvedFontFamily;
    public float perLineHeight;
    public float firstLineHeight;

    public 
             TextHeightMeasurer(v3.m_2 textStyle, i3.q0_2 fontFamily, v3.d_2 density, m3.h_2 fontResolver) {
        this.textStyle = textStyle;
        this.fontFamily = fontFamily;
        this.density = density;
        this.fontResolver = fontResolver;
        this.resolvedFontFamily = i3.g0_2.j(fontFamily, textStyle);
        // NaN marks the heights as not yet measured; measureHeight fills in both on first use, and
        // the measured values stay for the life of this object.
        this.perLineHeight = Float.NaN;
        this.firstLineHeight = Float.NaN;
    }

    public final long measureHeight(int lineCount, long constraints) {
        float firstLineHeight;
        float perLineHeight;

        firstLineHeight = this.firstLineHeight;
        perLineHeight = this.perLineHeight;
        int height;
        // Line heights are measured once from sample text and then cached.
        if (Float.isNaN(firstLineHeight) || Float.isNaN(perLineHeight)) {
            String sampleLine = textlayout.TextMeasureConstants.SAMPLE_LINE;
            long sampleConstraints = v3.b_2.b(0, 0, 15);
            firstLineHeight = i3.g0_2.a(sampleLine, this.resolvedFontFamily, sampleConstraints, this.density, this.fontResolver, 1, 96).b();
            String doubleLine = textlayout.TextMeasureConstants.DOUBLE_LINE;
            long doubleConstraints = v3.b_2.b(0, 0, 15);
            // The height of each line after the first is the two-line height minus the one-line
            // height. For example, 44 - 20 gives 24.
            perLineHeight = i3.g0_2.a(doubleLine, this.resolvedFontFamily, doubleConstraints, this.density, this.fontResolver, 2, 96).b() - firstLineHeight;
            this.firstLineHeight = firstLineHeight;
            this.perLineHeight = perLineHeight;
        }

        if (lineCount == 1) {
            height = v3.a_2.i(constraints);
        } else {
            // With a first line of 20 and 24 per further line, lineCount 3 gives 20 + 48 = 68. A
            // maximum of 60 then clamps it to 60.
            height = Math.round(firstLineHeight + (perLineHeight * (lineCount - 1)));
            // lineCount 0 gives 20 - 24 = -4 in the example above, so the height is floored at 0.
            if (height < 0) {
                height = 0;
            }
            int heightLimit = v3.a_2.g(constraints);
            if (height > heightLimit) {
                height = heightLimit;
            }
        }

        int maxHeight = v3.a_2.g(constraints);

        // The width bounds pass through unchanged. Only the minimum height is replaced, and the
        // maximum stays that of the incoming constraints.
        return v3.b_2.a(v3.a_2.j(constraints), v3.a_2.h(constraints), height, maxHeight);
    }
}
