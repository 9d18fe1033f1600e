package uz.myid.android.sdk;

/**
 * Lets code read an array's length, tag and version, and create arrays.
 */
public interface ArrayAccessor {

    int length();

    int versionId(Object value);

    String getTag();

    Object newArray(int length);
}
