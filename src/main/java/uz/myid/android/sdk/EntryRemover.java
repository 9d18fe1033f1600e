/*
 * Runnable that dispatches its stored map entry through EventDispatcher, always passing null as
 * the second argument.
 */
package uz.myid.android.sdk;

import java.util.Map;

public final class EntryRemover implements Runnable {
    public final Map.Entry entry;

    public EntryRemover(Map.Entry entry, EntryAccessMarker marker) {
        this.entry = entry;
    }

    @Override
    public final void run() {
        EventDispatcher.dispatchEvent(this.entry, null);
    }
}
