package uz.myid.android.sdk;

import dagger.MembersInjector;

/**
 * Dagger's members injector under the name the field injectors of this package implement; they
 * only hold static setters, the component calls those.
 */
public interface ActivityInjector2<T> extends MembersInjector<T> {
}
