/*
 * Reads a shape-fill object from a JSON stream into a ShapeFill, matching keys against a fixed
 * name table and skipping unknown keys.
 */
package uz.myid.android.sdk;

import android.graphics.Path;

import java.io.EOFException;
import java.util.Collections;

public abstract class FillParser {
    /**
     * The order here defines the case numbers in parseFill: 0 "nm", 1 "c", 2 "o", 3 "fillEnabled",
     * 4 "r", 5 "hd".
     */
    public static final JsonReader2.Options NAMES = JsonReader2.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");

    public static ShapeFill parseFill(JsonReader2 reader, AnimationTarget composition) throws EOFException, FileCacheException {
        String name = null;
        ShapeOpacityProperty color = null;
        ListItemProvider opacity = null;
        boolean fillEnabled = false;
        boolean hidden = false;
        // Defaults to 1, so a fill without an "r" key uses the winding rule.
        int fillTypeInt = 1;

        while(reader.hasNext()) {
            switch(reader.selectName(NAMES)) {
            case 0:
                name = reader.nextString();
                break;
            case 1:
                color = ValueParsers.parseColor(reader, composition);
                break;
            case 2:
                opacity = ValueParsers.parseInteger(reader, composition);
                break;
            case 3:
                fillEnabled = reader.nextBoolean();
                break;
            case 4:
                fillTypeInt = reader.nextInt();
                break;
            case 5:
                hidden = reader.nextBoolean();
                break;
            default:
                reader.skipName();
                reader.skipValue();
            }
        }

        // A missing opacity becomes a single static keyframe of 100. Color is not given a default,
        // so it can reach ShapeFill as null.
        if (opacity == null) {
            opacity = new ListItemProvider(Collections.singletonList(new StaticKeyframe(Integer.valueOf(100))));
        }

        // Only the value 1 selects WINDING. Any other value, such as 0 or 2, selects EVEN_ODD.
        Path.FillType fillType = fillTypeInt == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
        return new ShapeFill(name, fillEnabled, fillType, color, opacity, hidden);
    }
}
