/*
 * LiveData subclass that makes postValue and setValue public by overriding the protected LiveData
 * methods and delegating to them, with constructors that take an initial value or none.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.LiveData;

public class StateLiveData<T> extends LiveData<T> {

    public StateLiveData(final T value) {
        super(value);
    }

    @Override
    public void postValue(final T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(final T value) {
        super.setValue(value);
    }

    public StateLiveData() {}
}
