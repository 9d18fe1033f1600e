/*
 * Reads the fields of one JSON object into a ParsedResult2 by matching names against six short
 * keys. The three callback-valued fields are read through ResultFields.readField.
 */
package uz.myid.android.sdk;

import java.io.EOFException;

public abstract class ResultJsonAdapter {
    public static final JsonReader2.Options fieldNames = ((JsonReader2.Options) null).of("s", "e", "o", "nm", "m", "hd");

    public static ParsedResult2 read(JsonReader2 jsonReader2, AnimationTarget animationTarget) throws EOFException, FileCacheException {
        boolean hidden = false;
        String name = null;
        ParsedResult2.Builder mode = null;
        ResultCallback6 start = null;
        ResultCallback6 end = null;
        ResultCallback6 offset = null;
        // Indices follow fieldNames: 0 s to start, 1 e to end, 2 o to offset, 3 nm to name, 4 m to
        // mode via forId, 5 hd to hidden. Any other name has its value skipped. Absent keys leave
        // null or false, and a repeated key keeps its last value. The object's braces are left to
        // the caller.
        while (jsonReader2.hasNext()) {
            int index = jsonReader2.selectName(fieldNames);
            if (index == 0) {
                start = ResultFields.readField(jsonReader2, animationTarget, false);
            } else if (index == 1) {
                end = ResultFields.readField(jsonReader2, animationTarget, false);
            } else if (index == 2) {
                offset = ResultFields.readField(jsonReader2, animationTarget, false);
            } else if (index != 3) {
                if (index != 4) {
                    if (index != 5) {
                        jsonReader2.skipValue();
                    } else {
                        hidden = jsonReader2.nextBoolean();
                    }
                } else {
                    mode = ((ParsedResult2.Builder) null).forId(jsonReader2.nextInt());
                }
            } else {
                name = jsonReader2.nextString();
            }
        }
        return new ParsedResult2(name, mode, start, end, offset, hidden);
    }
}
