/*
 * Single-method callback that hands a ContentEvent to its implementer.
 */
package uz.myid.android.sdk;

public interface ContentListener {
    void onContent(ContentEvent content);
}
