/*
 * Builds a clipboard entry from an AnnotatedString by wrapping the text in a SpannableString and
 * giving each style span an Annotation over the same range, whose value encodes only the
 * attributes that are set, in ascending tag order from 1 to 12. With no spans, the plain text is
 * copied unchanged. The class also holds the shared empty stack trace array that
 * StackFreeCancellation installs.
 */
package app.text;

import android.content.ClipData;
import android.os.Parcel;
import android.text.Annotation;
import android.text.SpannableString;
import android.util.Base64;

import androidx.compose.ui.platform.ClipEntry;

import kotlin.collections.EmptyList;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.foundation.lazy.staggeredgrid.SpanRange;
import androidx.compose.ui.text.SpanStyle;

import androidx.compose.ui.text.font.FontFamily;
import font.ListingFontOptions;
import font.ListingFontRequest;

import androidx.core.graphics.ColorUtils;
import graphics.ShadowStyle;

import snap.ParcelWriter;

import androidx.compose.ui.text.style.BaselineShift;
import style.ColorValue;
import style.GeometricTransform;
import androidx.compose.ui.text.style.TextDecoration;

import units.TextUnitUtils;

import java.util.List;

public abstract class AnnotatedTextClipboard {
    /**
     * It has zero length and is shared, so installing it allocates nothing; StackFreeCancellation
     * kind 0 uses it.
     */
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    // Each span style is marshalled into a Parcel (a tag byte per set attribute, then its value)
    // and attached to the copied text as a Base64 annotation.
    public static final ClipEntry toClipEntry(AnnotatedString annotatedString) {
        byte b;
        CharSequence text;
        // A null span list is treated like an empty one, so the text is copied without any
        // annotations.
        List list = annotatedString.spans;
        EmptyList emptyCollections = EmptyList.INSTANCE;
        if (list == null) {
            list = emptyCollections;
        }
        CharSequence text2 = annotatedString.text;
        if (!list.isEmpty()) {
            SpannableString spannableString = new SpannableString(text2);
            ParcelWriter parcelWriter = new ParcelWriter(6, false);
            parcelWriter.parcel = Parcel.obtain();
            List list2 = annotatedString.spans;
            if (list2 == null) {
                list2 = emptyCollections;
            }
            int size = list2.size();
            for (int i = 0; i < size; i++) {
                SpanRange spanRange = (SpanRange) list2.get(i);
                SpanStyle spanStyle = (SpanStyle) spanRange.style;
                // The annotation covers the same start and end offsets as the source span.
                int i2 = spanRange.start;
                int i3 = spanRange.end;
                ((Parcel) parcelWriter.parcel).recycle();
                parcelWriter.parcel = Parcel.obtain();
                ColorValue color = spanStyle.color;
                long j = spanStyle.background;
                long j2 = spanStyle.letterSpacing;
                long j3 = spanStyle.fontSize;
                // Color, background, font size and letter spacing are written only when they
                // differ from their unspecified sentinel, so an unset value adds no bytes.
                if (!ColorUtils.sameValue(color.packed(), ColorUtils.UNSPECIFIED)) {
                    parcelWriter.writeByte((byte) 1);
                    long packed = spanStyle.color.packed();
                    ((Parcel) parcelWriter.parcel).writeLong(packed);
                }
                // Font size (tag 2) and letter spacing (tag 7) are both written through
                // writeTextUnit.
                if (!TextUnitUtils.sameValue(j3, TextUnitUtils.UNSPECIFIED)) {
                    parcelWriter.writeByte((byte) 2);
                    parcelWriter.writeTextUnit(j3);
                }
                FontFamily listingFontContext = spanStyle.fontFamily;
                if (listingFontContext != null) {
                    parcelWriter.writeByte((byte) 3);
                    int i5 = listingFontContext.id;
                    ((Parcel) parcelWriter.parcel).writeInt(i5);
                }
                ListingFontRequest listingFontRequest = spanStyle.fontStyle;
                if (listingFontRequest != null) {
                    int i6 = listingFontRequest.value;
                    parcelWriter.writeByte((byte) 4);
                    // Font style maps value 0 to byte 0 and value 1 to byte 1; any other value
                    // also becomes byte 0, so in the output it looks the same as 0.
                    parcelWriter.writeByte(i6 == 0 ? (byte) 0 : i6 == 1 ? (byte) 1 : (byte) 0);
                }
                ListingFontOptions listingFontOptions = spanStyle.fontSynthesis;
                if (listingFontOptions != null) {
                    int i7 = listingFontOptions.value;
                    parcelWriter.writeByte((byte) 5);
                    // Font synthesis becomes one byte: 0 gives 0, 65535 gives 1, 1 gives 2, 2
                    // gives 3 and anything else gives 0. For example, value 2 writes tag 5 and
                    // then byte 3.
                    if (i7 == 0) {
                        b = 0;
                    } else if (i7 == 65535) {
                        b = 1;
                    } else if (i7 == 1) {
                        b = 2;
                    } else if (i7 == 2) {
                        b = 3;
                    } else {
                        b = 0;
                    }
                    parcelWriter.writeByte(b);
                }
                // Font features are written as a Parcel string after tag 6, and a null string
                // writes nothing.
                String str = spanStyle.fontFeatures;
                if (str != null) {
                    parcelWriter.writeByte((byte) 6);
                    ((Parcel) parcelWriter.parcel).writeString(str);
                }
                if (!TextUnitUtils.sameValue(j2, TextUnitUtils.UNSPECIFIED)) {
                    parcelWriter.writeByte((byte) 7);
                    parcelWriter.writeTextUnit(j2);
                }
                BaselineShift baselineShift = spanStyle.baselineShift;
                if (baselineShift != null) {
                    float f = baselineShift.multiplier;
                    parcelWriter.writeByte((byte) 8);
                    parcelWriter.writeFloat(f);
                }
                // Tag 9 is followed by two floats, scaleX first and then skewX, and a reader must
                // use the same order.
                GeometricTransform geometricTransform = spanStyle.transform;
                if (geometricTransform != null) {
                    parcelWriter.writeByte((byte) 9);
                    parcelWriter.writeFloat(geometricTransform.scaleX);
                    parcelWriter.writeFloat(geometricTransform.skewX);
                }
                // The background (tag 10) is checked after the transform, which keeps the tags in
                // ascending order even though its value was read at the top.
                if (!ColorUtils.sameValue(j, ColorUtils.UNSPECIFIED)) {
                    parcelWriter.writeByte((byte) 10);
                    ((Parcel) parcelWriter.parcel).writeLong(j);
                }
                TextDecoration textDecoration = spanStyle.textDecoration;
                if (textDecoration != null) {
                    parcelWriter.writeByte((byte) 11);
                    int mask = textDecoration.mask;
                    ((Parcel) parcelWriter.parcel).writeInt(mask);
                }
                ShadowStyle shadowStyle = spanStyle.shadow;
                if (shadowStyle != null) {
                    parcelWriter.writeByte((byte) 12);
                    long j4 = shadowStyle.color;
                    ((Parcel) parcelWriter.parcel).writeLong(j4);
                    long j5 = shadowStyle.offset;
                    // The shadow offset packs two floats into one long, with the high 32 bits
                    // first. For example, 0x3F80000040000000 writes 1.0f and then 2.0f, followed
                    // by the blur radius.
                    parcelWriter.writeFloat(Float.intBitsToFloat((int) (j5 >> 32)));
                    parcelWriter.writeFloat(Float.intBitsToFloat((int) (j5 & 0xffffffffL)));
                    parcelWriter.writeFloat(shadowStyle.blurRadius);
                }
                // The marshalled bytes hold exactly this span's tags and values, because the
                // parcel was renewed at the start of the iteration.
                byte[] marshall = ((Parcel) parcelWriter.parcel).marshall();
                // Flag 0 is Base64.DEFAULT, which pads the output and wraps it with line breaks.
                String encodeToString = Base64.encodeToString(marshall, 0);
                // Any code that restores the styles must look for annotations with this exact key.
                Annotation annotation = new Annotation("androidx.compose.text.SpanStyle", encodeToString);
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the annotation does not grow when
                // text is inserted at either edge.
                spannableString.setSpan(annotation, i2, i3, 33);
            }
            text = spannableString;
        } else {
            text = text2;
        }
        // The label is only a description; the annotations are attached to the CharSequence passed
        // as the clip text.
        ClipData newPlainText = ClipData.newPlainText("plain text", text);
        return new ClipEntry(newPlainText);
    }
}
