/*
 * Abstract Binder that is also an IInterface; subclasses must supply asBinder.
 */
package uz.myid.android.sdk;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderBase extends Binder implements IInterface {
}
