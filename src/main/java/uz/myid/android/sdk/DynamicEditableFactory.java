/*
 * Supplies one shared Editable factory, created on first use under a lock. It builds watcher-aware
 * editables when the platform's DynamicLayout change watcher class can be loaded, and plain
 * editables otherwise.
 */
package uz.myid.android.sdk;

import android.text.Editable;

public final class DynamicEditableFactory extends Editable.Factory {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built instance.
     */
    public static volatile Editable.Factory instance;
    public static Class changeWatcherClass;
    public static final Object lock = new Object();

    public DynamicEditableFactory() {
        try {
            // Passing false loads the class without running its static initialisers.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, DynamicEditableFactory.class.getClassLoader());
        } catch (Throwable th) {
            // ChangeWatcher unavailable; newEditable falls back to the default factory
        }
    }

    public static Editable.Factory getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DynamicEditableFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public Editable newEditable(CharSequence charSequence) {
        Class cls = changeWatcherClass;
        return cls != null ? WatcherEditable.create(cls, charSequence) : super.newEditable(charSequence);
    }
}
