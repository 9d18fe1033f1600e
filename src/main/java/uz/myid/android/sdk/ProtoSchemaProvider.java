/*
 * Holds a full ProtoSchema loaded by reflection once at class initialization and a lite one built
 * directly. getFullSchema treats a missing full schema as an error: it calls StateFailer.fail and
 * returns null after it.
 */
package uz.myid.android.sdk;

import java.lang.reflect.Constructor;

import unnamed.StateFailer;

public abstract class ProtoSchemaProvider {
    public static final ProtoSchema fullSchema = loadFullSchema();
    public static final ProtoSchema liteSchema = new LiteProtoSchema();

    public static ProtoSchema getFullSchema() {
        ProtoSchema schema = fullSchema;
        if (schema != null) {
            return schema;
        }
        StateFailer.fail("Protobuf runtime is not correctly loaded.");
        return null;
    }

    public static ProtoSchema getLiteSchema() {
        return liteSchema;
    }

    // Loads the full runtime's schema reflectively; null when it is unavailable
    public static ProtoSchema loadFullSchema() {
        // When RuntimeFlags.disabled is set, no reflection is tried, and getFullSchema later
        // reaches its failure path.
        if (RuntimeFlags.disabled) {
            return null;
        }
        try {
            Class<?> klass = Class.forName("androidx.datastore.preferences.protobuf.ExtensionSchemaFull");
            Constructor<?> constructor = klass.getDeclaredConstructor((Class<?>[]) null);
            return (ProtoSchema) constructor.newInstance((Object[]) null);
        } catch (Exception e) {
            return null;
        }
    }
}
