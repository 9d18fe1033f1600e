package uz.myid.android.sdk;

import androidx.lifecycle.ViewModelProvider;

import kotlin.reflect.KClass;

public abstract class ViewModelCompat {
    // Falls back to the older factory methods when the factory does not implement the newer ones.
    public static final BaseViewModel4 createViewModel(
            ViewModelProvider.Factory factory,
            KClass modelClass,
            CreationExtras extras) {
        // AbstractMethodError means the factory lacks this overload, so the next older form is
        // tried.
        try {
            return factory.create(modelClass, extras);
        } catch (AbstractMethodError ignored) { }

        try {
            return factory.create(KClassMapping.toJavaClass(modelClass), extras);
        } catch (AbstractMethodError ignored) { }


        // This is the last fallback; the extras are dropped and errors here propagate.
        return factory.create(KClassMapping.toJavaClass(modelClass));
    }
}
