/*
 * List contract adding raw element access, copying, a plain List view and change-listener
 * registration.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface ExtendedList extends List {
    List asList();

    ExtendedList copy();

    Object getRaw(int i);

    void register(ListChangeListener changeListener);
}
