/*
 * Parses one JSON object into a ContentGroup by matching each field name against a fixed table. It
 * collects a name, a hidden flag and a list of child items, and skips unknown fields. The caller
 * must already have opened the object and must close it afterwards, because this method does
 * neither.
 */
package uz.myid.android.sdk;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

public abstract class ContentGroupParser {
    public static final JsonReader2.Options NAMES;

    public static ContentGroup parse(JsonReader2 reader, AnimationTarget animationTarget) throws EOFException, FileCacheException {
        String name = null;
        List items = (List) (new ArrayList());
        boolean hidden = false;

        while (reader.hasNext()) {
            // selectName gives the index into NAMES, so "nm" is 0, "hd" is 1 and "it" is 2; any
            // other name goes to default.
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    hidden = reader.nextBoolean();
                    break;
                case 2:
                    reader.beginArray();

                    while (reader.hasNext()) {
                        NodeFactory item = ContentItemParser.parse(reader, animationTarget);
                        // Null results from the item parser are dropped, so the list can be
                        // shorter than the JSON array.
                        if (item != null) {
                            items.add(item);
                        }
                    }

                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }

        // Absent fields yield a null name, an empty item list and hidden = false.
        return new ContentGroup(name, items, hidden);
    }

    static {
        // The order here must match the case numbers in the switch above.
        NAMES = JsonReader2.Options.of("nm", "hd", "it");
    }
}
