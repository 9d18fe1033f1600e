/*
 * Exposes two schema instances created once when the class loads: liteSchema is always a new bee,
 * and fullSchema is loaded by reflection and can be null.
 */
package uz.myid.android.sdk;

public abstract class ProtoSchemas {
    public static final yde liteSchema = new bee();
    public static final yde fullSchema = loadFullSchema();

    public static yde getFullSchema() {
        return fullSchema;
    }

    public static yde getLiteSchema() {
        return liteSchema;
    }

    /**
     * Gets an instance of the schema via reflection.
     */
    public static yde loadFullSchema() {
        // When f5k.d is true, no lookup is attempted. Any exception while loading or constructing
        // the class also yields null.
        if (f5k.d) {
            return null;
        }

        try {
            Class<?> serviceClass = Class.forName("androidx.datastore.preferences.protobuf.MapFieldSchemaFull");
            return (yde)
                    serviceClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
