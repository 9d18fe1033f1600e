/*
 * Converts objects to and from JSON with the flexjson library. On writing it registers custom
 * transformers for Bytes and byte values; on reading it registers matching factories to rebuild
 * them. The class given to the constructor decides what deserialize3 builds, while
 * serializeWithRoot wraps its output under a named root.
 */
package cardwallet;

import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public class JsonCodec<T> {
  private Class type;

  public JsonCodec(Class type) {
    this.type = type;
  }

  // Splits a JSON array string into the strings of its top-level objects.
  public static String[] splitObjects(String str) {
    // The end index comes from the untrimmed string, so it lands just before the closing bracket
    // only when '[' is the first character. Example: "[{a},{b}]" becomes "{a},{b}", splits into
    // "{a" and "b}", and the braces are restored to give "{a}" and "{b}".
    String jsonArray = str.substring(str.indexOf("[") + 1).substring(0, str.lastIndexOf("]") - 1);
    String[] arrayList = jsonArray.split("\\},\\{");
    arrayList[0] = arrayList[0] + "}";
    for (int i = 1; i < arrayList.length - 1; i++) {
      arrayList[i] = "{" + arrayList[i];
      arrayList[i] = arrayList[i] + "}";
    }
    arrayList[arrayList.length - 1] = "{" + arrayList[arrayList.length - 1];
    // A lone element had a brace both appended and prepended above, so "{a}" became "{{a}}" and is
    // trimmed back to "{a}" here.
    if(arrayList.length == 1) {
      String current = arrayList[0];
      arrayList[0] = current.substring(1, current.length() - 1);
    }
    return arrayList;
  }

  public String serialize(T object) {
    JSONSerializer serializer = new JSONSerializer();
    serializer.exclude("*.class");
    serializer.transform(new BytesTransformer(), Bytes.class);
    serializer.transform(new ByteTransformer(), Byte.TYPE);
    serializer.transform(new InlineTransformer(), Void.TYPE);
    return serializer.serialize(object);
  }

  public T deserialize3(byte[] json) {
    InputStreamReader reader = new InputStreamReader(new ByteArrayInputStream(json));
    JSONDeserializer<T> deserializer = new JSONDeserializer<>();
    JSONDeserializer<T> deserializerResult = deserializer
            .use(Bytes.class, new BytesFactory());
    deserializerResult = deserializerResult.use(byte.class, new TopNavBarContent());
    T result = deserializerResult.deserialize(reader, type);
    return result;
  }

  public static String serializeWithRoot(Object object, String root) {
    JSONSerializer serializer = new JSONSerializer();
    serializer.exclude("*.class");
    serializer.transform(new BytesTransformer(), Bytes.class);
    // Registers ByteTransformer for the boxed Byte class, unlike serialize, which registers it for
    // the primitive type.
    serializer.transform(new ByteTransformer(), Byte.class);
    serializer.rootName(root);
    return serializer.serialize(object);
  }
}
