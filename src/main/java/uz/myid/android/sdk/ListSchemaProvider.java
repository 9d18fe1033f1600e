/*
 * Supplies two ListSchema instances fixed at class initialization: a full one loaded by reflection
 * and a lite one built directly. The full one is null when BuildFlags.disabled is set or loading
 * fails, and getFullSchema returns that null as is.
 */
package uz.myid.android.sdk;

import java.lang.reflect.Constructor;

public abstract class ListSchemaProvider {
    public static final ListSchema fullSchema = loadFullSchema();
    public static final ListSchema liteSchema = new LiteListSchema();

    public static ListSchema getFullSchema() {
        return fullSchema;
    }

    public static ListSchema getLiteSchema() {
        return liteSchema;
    }

    // Loads the full runtime's schema reflectively; null when it is unavailable
    public static ListSchema loadFullSchema() {
        if (BuildFlags.disabled) {
            return null;
        }
        try {
            Class<?> klass = Class.forName("androidx.glance.appwidget.protobuf.ListFieldSchemaFull");
            Constructor<?> constructor = klass.getDeclaredConstructor((Class<?>[]) null);
            return (ListSchema) constructor.newInstance((Object[]) null);
        } catch (Exception e) {
            return null;
        }
    }
}
