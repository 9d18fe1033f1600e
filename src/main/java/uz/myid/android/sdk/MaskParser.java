/*
 * Reads one mask object from animation JSON into a LabelledItem holding a mode, a path shape, an
 * opacity provider and an inverted flag. Keys may arrive in any order.
 */
package uz.myid.android.sdk;

import java.io.EOFException;

public abstract class MaskParser {

    public static LabelledItem parse(JsonReader jsonReader, AnimationTarget animationTarget) throws EOFException, FileCacheException {
        jsonReader.beginObject();
        // Any missing key leaves its default, so the LabelledItem can receive null for mode, shape
        // or opacity, and false for inverted.
        LabelledItem.MaskMode maskMode = null;
        boolean inverted = false;
        ShapeData shapeData = null;
        ListItemProvider listItemProvider = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "mode":
                    String strNextString = jsonReader.nextString();
                    // Single-letter mode codes: "a" is add, "i" is intersect, "n" is none, and "s"
                    // is subtract.
                    switch (strNextString) {
                        case "a":
                            maskMode = LabelledItem.MaskMode.MASK_MODE_ADD;
                            break;
                        case "i":
                            // Intersect produces a warning but is still stored as
                            // MASK_MODE_INTERSECT.
                            animationTarget.warn("Animation contains intersect masks. They are not supported but will be treated like add masks.");
                            maskMode = LabelledItem.MaskMode.MASK_MODE_INTERSECT;
                            break;
                        case "n":
                            maskMode = LabelledItem.MaskMode.MASK_MODE_NONE;
                            break;
                        case "s":
                            maskMode = LabelledItem.MaskMode.MASK_MODE_SUBTRACT;
                            break;
                        default:
                            // An unrecognised code is logged and falls back to add, so parsing
                            // does not fail.
                            Log2.logInfo("Unknown mask mode " + strNextString + ". Defaulting to Add.");
                            maskMode = LabelledItem.MaskMode.MASK_MODE_ADD;
                            break;
                    }
                    break;
                case "o":
                    listItemProvider = ElementParsers.parseOpacity(jsonReader, animationTarget);
                    break;
                case "inv":
                    inverted = jsonReader.nextBoolean();
                    break;
                case "pt":
                    shapeData = ElementParsers.parseShapeData(jsonReader, animationTarget);
                    break;
                default:
                    // Unknown keys have their whole value skipped so the reader stays aligned on
                    // the next name.
                    jsonReader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this mask.
        jsonReader.endObject();
        return new LabelledItem(maskMode, shapeData, listItemProvider, inverted);
    }
}
