/*
 * Shared factory that converts the requested Kotlin class to a Java class and delegates creation
 * to ViewModelCreator, ignoring the extras.
 */
package uz.myid.android.sdk;

import kotlin.reflect.KClass;

public final class ViewModelFactory implements androidx.lifecycle.t.c {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    @Override
    public BaseViewModel4 create(KClass cls, CreationExtras extras) {
        return ViewModelCreator.INSTANCE.create(KClasses.javaClassOf(cls));
    }
}
