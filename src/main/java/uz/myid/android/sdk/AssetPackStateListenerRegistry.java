/*
 * Delivers an asset pack state to every registered listener, either directly on the calling thread
 * while holding the registry's lock, or by posting that same delivery to a handler bound to the
 * main looper.
 */
package uz.myid.android.sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.HashSet;
import java.util.Set;

/** Notifies asset pack state listeners, posting to the main thread when asked to. */
public final class AssetPackStateListenerRegistry {

  public static final BroadcastCallback LOGGER = new BroadcastCallback("AssetPackStateListenerRegistryV2");

  public final Handler handler = new Handler(Looper.getMainLooper());
  public final Set listeners = new HashSet<>();

  public final synchronized void notifyListeners(AssetPackState state) {
    // Loops over a snapshot of the set, so a listener that adds or removes listeners during its
    // callback does not disturb the loop.
    Set<ValueListener> listenersCopy = new HashSet<>(listeners);
    for (ValueListener listener : listenersCopy) {
      listener.onStateUpdate(state);
    }
  }

  public final void notifyListenersAsync(AssetPackState state) {
    handler.post(() -> notifyListeners(state));
  }
}
