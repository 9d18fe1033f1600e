/*
 * Callback that receives a LayoutNode result together with its NodeCache.
 */
package uz.myid.android.sdk;

public interface ResultCallback7 {
  void onResult(LayoutNode result, NodeCache cache);
}
