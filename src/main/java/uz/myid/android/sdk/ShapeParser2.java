/*
 * Reads one JSON object into an oma that holds a list of parsed shapes plus a character, size,
 * width, style and font family. Keys may come in any order, and absent keys leave the defaults 0
 * or null. Shapes come from the shapes array inside the data object, each parsed by
 * ShapeContentParser with the same composition.
 */
package uz.myid.android.sdk;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

public abstract class ShapeParser2 {
    /**
     * The switch cases 0 to 5 follow this order, so reordering the names changes which variable
     * each value fills.
     */
    public static final JsonReader2.KeyOptions textKeys = JsonReader2.KeyOptions.of("ch", "size", "w", "style", "fFamily", "data");
    public static final JsonReader2.KeyOptions shapesKey = JsonReader2.KeyOptions.of("shapes");

    public static oma parseShapeData(JsonReader2 reader, AnimationTarget composition) throws EOFException, FileCacheException {
        List<v2n> shapes = new ArrayList<>();

        char ch = 0;
        double size = 0;
        double width = 0;
        String fontFamily = null;
        String style = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(textKeys)) {
                case 0:
                    // Only the first character is kept, and an empty string throws
                    // StringIndexOutOfBoundsException.
                    ch = reader.nextString().charAt(0);
                    break;
                case 1:
                    size = reader.nextDouble();
                    break;
                case 2:
                    width = reader.nextDouble();
                    break;
                case 3:
                    style = reader.nextString();
                    break;
                case 4:
                    fontFamily = reader.nextString();
                    break;
                case 5:
                    reader.beginObject();
                    while (reader.hasNext()) {
                        // Inside data only shapes is read, and any other name is skipped together
                        // with its value.
                        if (reader.selectName(shapesKey) != 0) {
                            reader.skipName();
                            reader.skipValue();
                        } else {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                // A repeated data or shapes key appends to the same list, while
                                // repeated scalar keys keep the last value.
                                shapes.add((v2n) ShapeContentParser.parse(reader, composition));
                            }
                            reader.endArray();
                        }
                    }
                    reader.endObject();
                    break;
                default:
                    // Keys outside textKeys are skipped together with their values, so unknown
                    // fields do not break parsing.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // style goes before fontFamily here, in the order the oma constructor takes its arguments
        // rather than the order of the local declarations.
        return new oma(shapes, ch, size, width, style, fontFamily);
    }
}
