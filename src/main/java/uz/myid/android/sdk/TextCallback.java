package uz.myid.android.sdk;

/**
 * Single-method callback that receives a string.
 */
public interface TextCallback {
    void onText(String text);
}
