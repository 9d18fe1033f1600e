/*
 * Mutable serializable box for one boolean, which toString prints as "true" or "false".
 */
package uz.myid.android.sdk;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
    public boolean value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
