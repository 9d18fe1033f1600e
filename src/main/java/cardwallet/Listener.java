/*
 * Callback through which a TaskResult is passed to the implementer.
 */
package cardwallet;

public interface  Listener {
  void onResult(TaskResult result);
}
