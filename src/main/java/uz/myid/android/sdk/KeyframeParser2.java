/*
 * Parses an animatable value from a JSON object whose keys select its form: either a keyframe list
 * under one key, or two separately parsed dimensions under two others. The reader must be
 * positioned at the object's start, and parsing consumes it through its end. String values in the
 * dimension slots are skipped and reported as an unsupported-expression warning on the
 * composition, and the parse does not fail.
 */
package uz.myid.android.sdk;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeParser2 {
    /**
     * Order matters: selectName returns 0 for k, 1 for x and 2 for y, and the branches below test
     * those indexes.
     */
    public static final JsonReader2.Options keyframeNames = JsonReader2.Options.of("k", "x", "y");

    public static AnimatableValue parseAnimatableValue(JsonReader2 parser, AnimationTarget composition) throws EOFException, FileCacheException {
        KeyframeList keyframeAnimation = null;
        DpSizeRef inFloat = null;
        DpSizeRef outFloat = null;
        boolean hasExpression = false;
        parser.beginObject();
        while (parser.peek() != JsonReader2.Token.END_OBJECT) {
            int selectName = parser.selectName(keyframeNames);
            if (selectName == 0) {
                keyframeAnimation = parseKeyframeList(parser, composition);
            } else if (selectName != 1) {
                if (selectName != 2) {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    parser.skipName();
                    parser.skipValue();
                } else if (parser.peek() == JsonReader2.Token.STRING) {
                    parser.skipValue();
                    hasExpression = true;
                } else {
                    inFloat = DimensionParser.parseDimension(parser, composition);
                }
            } else if (parser.peek() == JsonReader2.Token.STRING) {
                parser.skipValue();
                hasExpression = true;
            } else {
                outFloat = DimensionParser.parseDimension(parser, composition);
            }
        }
        parser.endObject();
        if (hasExpression) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        // When k was present, its keyframe list wins and any x or y values are discarded.
        // Otherwise the x value goes first and the y value second, and either one stays null if it
        // was absent.
        if (keyframeAnimation != null) {
            return keyframeAnimation;
        }
        return new SplitDimensionAnimatable(outFloat, inFloat);
    }

    public static KeyframeList parseKeyframeList(JsonReader2 parser, AnimationTarget composition) throws EOFException, FileCacheException {
        List keyframes = new ArrayList<>();
        if (parser.peek() == JsonReader2.Token.BEGIN_ARRAY) {
            parser.beginArray();
            while (parser.hasNext()) {
                keyframes.add(KeyframeFactory.parseKeyframe(parser, composition));
            }
            parser.endArray();
            // Keyframes are linked only after the whole array has been read, so each one is
            // complete by the time it is linked.
            KeyframeListParser.linkKeyframes(keyframes);
        } else {
            // A non-array value is a single static value, wrapped as a one-element keyframe list.
            keyframes.add(new SingleValueKeyframe(ValueParser.parseValue(parser, ParserOptions.getDefault())));
        }
        return new KeyframeList(keyframes);
    }
}
