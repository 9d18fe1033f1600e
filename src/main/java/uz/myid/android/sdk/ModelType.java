/*
 * Model kinds. parse throws IllegalArgumentException when a name matches no constant.
 */
package uz.myid.android.sdk;

public enum ModelType {
    UNKNOWN,
    BASE,
    AUTOML,
    CUSTOM,
    TRANSLATE;

    public static ModelType parse(String name) {
        return Enum.valueOf(ModelType.class, name);
    }
}
