/*
 * Serializes text styling values into an Android Parcel and exports the bytes as Base64. Callers
 * write values in sequence, mostly through writeSpanStyle, which emits a one-byte tag before each
 * attribute that is set. getBase64 marshals everything written since the last reset, and reset
 * recycles the parcel and starts a fresh one. Writes go straight to the shared parcel field, so
 * the byte layout is fixed purely by call order.
 */
package uz.myid.android.sdk;

import android.os.Parcel;
import android.util.Base64;

public final class ParcelWriter {
    /**
     * Obtained from the Parcel pool at construction and replaced only by reset.
     */
    public Parcel parcel = Parcel.obtain();

    public final void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    public final void writeLong(long value) {
        this.parcel.writeLong(value);
    }

    public final void writeByte(byte value) {
        this.parcel.writeByte(value);
    }

    public final void writeFloat(float value) {
        this.parcel.writeFloat(value);
    }

    public final void writeString(String value) {
        this.parcel.writeString(value);
    }

    /**
     * Writes the int value of the given object; writeSpanStyle uses it for the font weight.
     */
    public final void writeColor(Constraints3 color) {
        writeInt(color.getValue());
    }

    /**
     * Writes the color as a long, then the offset's high 32 bits and low 32 bits each
     * reinterpreted as a float, then the blur radius.
     */
    public final void writeShadow(ShadowValue shadow) {
        writeColorValue(shadow.getColor());
        writeFloat(Float.intBitsToFloat((int) (shadow.getOffset() >> 32)));
        writeFloat(Float.intBitsToFloat((int) (shadow.getOffset() & 4294967295L)));
        writeFloat(shadow.getBlurRadius());
    }

    // Each present attribute is written as a one-byte tag followed by its value
    public final void writeSpanStyle(SpanStyle spanStyle) {
        // Unspecified or null attributes write nothing, so a style with none set adds zero bytes;
        // tags run from 1 to 12 in this fixed order.
        long color = spanStyle.getColor();
        Color2.Companion companion = Color2.Companion;
        if (!Color2.equalsPacked(color, companion.getUnspecified())) {
            writeByte((byte)1);
            this.writeColorValue(spanStyle.getColor());
        }
        long fontSize = spanStyle.getFontSize();
        TextUnitValue.Companion textUnitCompanion = TextUnitValue.Companion;
        if (!TextUnitValue.isEqual(fontSize, textUnitCompanion.getUnspecified())) {
            writeByte((byte)2);
            writeTextUnit(spanStyle.getFontSize());
        }
        Constraints3 fontWeight = spanStyle.getFontWeight();
        if (fontWeight != null) {
            writeByte((byte)3);
            writeColor(fontWeight);
        }
        Orientation2 fontStyle = spanStyle.getFontStyle();
        if (fontStyle != null) {
            // Font style and synthesis are passed as their int values and each written as a single
            // byte by writeFontStyle and writeTextAlign.
            int value = fontStyle.getValue();
            writeByte((byte)4);
            writeFontStyle(value);
        }
        FontSynthesis fontSynthesis = spanStyle.getFontSynthesis();
        if (fontSynthesis != null) {
            int value = fontSynthesis.getValue();
            writeByte((byte)5);
            writeTextAlign(value);
        }
        String fontFeatureSettings = spanStyle.getFontFeatureSettings();
        if (fontFeatureSettings != null) {
            writeByte((byte)6);
            writeString(fontFeatureSettings);
        }

        if (!TextUnitValue.isEqual(spanStyle.getLetterSpacing(), textUnitCompanion.getUnspecified())) {
            writeByte((byte)7);
            writeTextUnit(spanStyle.getLetterSpacing());
        }
        BaselineShift baselineShift = spanStyle.getBaselineShift();
        if (baselineShift != null) {
            float alpha = baselineShift.getMultiplier();
            writeByte((byte)8);
            writeAlpha(alpha);
        }
        TextGeometricTransform transform = spanStyle.getTextGeometricTransform();
        if (transform != null) {
            writeByte((byte)9);
            writeGeometricTransform(transform);
        }
        if (!Color2.equalsPacked(spanStyle.getBackground(), companion.getUnspecified())) {
            writeByte((byte)10);
            writeColorValue(spanStyle.getBackground());
        }
        DecorationType decoration = spanStyle.getTextDecoration();
        if (decoration != null) {
            writeByte((byte)11);
            writeTextDecoration(decoration);
        }
        ShadowValue shadow = spanStyle.getShadow();
        if (shadow != null) {
            this.writeByte((byte)12);
            writeShadow(shadow);
        }
    }

    /**
     * Writes scaleX and then skewX as two floats.
     */
    public final void writeGeometricTransform(TextGeometricTransform transform) {
        writeFloat(transform.getScaleX());
        writeFloat(transform.getSkewX());
    }

    public final void writeColorValue(long color) {
        writeLong(color);
    }

    public final void writeTextDecoration(DecorationType textDecoration) {
        writeInt(textDecoration.getMask());
    }

    /**
     * Writes a type byte, 0 for unspecified, 1 for sp, 2 for em, then the float value unless the
     * type is unspecified; e.g. 14 sp gives byte 1 followed by 14.0f. A type matching none of
     * these writes byte 0 but is still followed by the float.
     */
    public final void writeTextUnit(long textUnit) {

        byte type;
        long type1 = TextUnitValue.getType(textUnit);
        TextUnit.Companion companion = TextUnit.Companion;
        if (TextUnit.isEqual(type1, companion.getUnspecified())) {
            type = 0;
        } else {
            type = 0;
            if (TextUnit.isEqual(type1, companion.getSp())) {
                type = 1;
            } else if (TextUnit.isEqual(type1, companion.getEm())) {
                type = 2;
            }
        }

        this.writeByte((byte)type);
        if (!TextUnit.isEqual(TextUnitValue.getType(textUnit), companion.getUnspecified())) {
            this.writeFloat(TextUnitValue.getFloatValue(textUnit));
        }
    }

    public final void writeAlpha(float alpha) {
        writeFloat(alpha);
    }

    /**
     * Writes 1 only for italic; normal and any other value write 0.
     */
    public final void writeFontStyle(int fontStyle) {
        boolean isItalic = false;

        if (Orientation2.isEqual(fontStyle, Orientation2.Companion.getNormal())) {
        } else {
            isItalic = Orientation2.isEqual(fontStyle, Orientation2.Companion.getItalic());
        }
        this.writeByte((byte)(isItalic ? 1 : 0));
    }

    /**
     * Maps the FontSynthesis values none, all, weight and style to bytes 0 to 3; any other value
     * writes 0.
     */
    public final void writeTextAlign(int textAlign) {
        int value = (byte)0;

        if (FontSynthesis.isEqual(textAlign, FontSynthesis.Companion.getNone())) {
            value = 0;
        } else if (FontSynthesis.isEqual(textAlign, FontSynthesis.Companion.getAll())) {
            value = 1;
        }
        else if (FontSynthesis.isEqual(textAlign, FontSynthesis.Companion.getWeight())) {
            value = 2;
        }
        else if (FontSynthesis.isEqual(textAlign, FontSynthesis.Companion.getStyle())) {
            value = 3;
        }
        this.writeByte((byte)value);
    }

    /**
     * Marshals the whole parcel and encodes it with flags 0, the default Base64 mode; the parcel
     * is not cleared, so later writes add to the same data.
     */
    public final String getBase64() {
        byte[] bytes = this.parcel.marshall();
        return Base64.encodeToString(bytes, 0);
    }

    /**
     * The old parcel is recycled and must not be used again, so any reference read from the public
     * field before reset becomes invalid.
     */
    public final void reset() {
        this.parcel.recycle();
        this.parcel = Parcel.obtain();
    }
}
