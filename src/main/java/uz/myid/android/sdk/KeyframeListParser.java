/*
 * Reads the keyframes of one animated property from a streaming JSON reader and links them in
 * time. parseKeyframes walks the property object and hands each keyframe found under "k" to
 * KeyframeParser. It then calls linkKeyframes, which fills each keyframe's end frame, and its end
 * value when missing, from the keyframe after it.
 */
package uz.myid.android.sdk;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeListParser {
    /**
     * selectName returns 0 only for "k", so every other name in the property object is skipped.
     */
    public static JsonReader2.Options keyField = JsonReader2.Options.of("k");

    public static List parseKeyframes(JsonReader2 jsonReader2, AnimationTarget animationTarget, float f, JsonAdapter2 jsonAdapter2, boolean z) throws EOFException, FileCacheException {
        ArrayList arrayList = new ArrayList();
        // A string in place of an object produces a warning and an empty list instead of
        // keyframes.
        if (jsonReader2.peek() == JsonReader2.Token.STRING) {
            animationTarget.addWarning("Lottie doesn't support expressions.");
            return arrayList;
        }
        jsonReader2.beginObject();
        while (jsonReader2.hasNext()) {
            if (jsonReader2.selectName(keyField) != 0) {
                jsonReader2.skipValue();
            } else if (jsonReader2.peek() == JsonReader2.Token.BEGIN_ARRAY) {
                jsonReader2.beginArray();
                if (jsonReader2.peek() == JsonReader2.Token.NUMBER) {
                    arrayList.add(KeyframeParser.parseKeyframe(jsonReader2, animationTarget, f, jsonAdapter2, false, z));
                } else {
                    while (jsonReader2.hasNext()) {
                        arrayList.add(KeyframeParser.parseKeyframe(jsonReader2, animationTarget, f, jsonAdapter2, true, z));
                    }
                }
                jsonReader2.endArray();
            } else {
                // Any other "k" value is parsed as a single keyframe with the flag false.
                arrayList.add(KeyframeParser.parseKeyframe(jsonReader2, animationTarget, f, jsonAdapter2, false, z));
            }
        }
        jsonReader2.endObject();
        linkKeyframes(arrayList);
        return arrayList;
    }

    // Each keyframe ends where the next one starts; an incomplete last keyframe is dropped.
    public static void linkKeyframes(List list) {
        // An empty list is left as it is.
        int size = list.size();
        if (size == 0) {
            return;
        }
        int i = 0;
        while (true) {
            int i2 = size - 1;
            // Once every adjacent pair has been linked, only the last keyframe is checked.
            if (i >= i2) {
                Keyframe lastKeyframe = (Keyframe) list.get(i2);
                if (lastKeyframe.startValue == null || lastKeyframe.endValue == null) {
                    // An incomplete last keyframe is kept when it is the only one. For example,
                    // keyframes starting at 0, 10 and 20, with a null end value on the last, get
                    // end frames 10 and 20 and leave a two-element result.
                    if (list.size() > 1) {
                        list.remove(lastKeyframe);
                        return;
                    }
                    return;
                }
                return;
            }
            Keyframe keyframe = (Keyframe) list.get(i);
            i++;
            Keyframe nextKeyframe = (Keyframe) list.get(i);
            keyframe.endFrame = nextKeyframe.startFrame;
            Object obj;
            // An end value that is already set is never overwritten by the next keyframe's start
            // value.
            if (keyframe.endValue == null && (obj = nextKeyframe.startValue) != null) {
                keyframe.endValue = obj;
                // Path keyframes rebuild their path after gaining an end value.
                if (keyframe instanceof PathKeyframe) {
                    ((PathKeyframe) keyframe).createPath();
                }
            }
        }
    }
}
