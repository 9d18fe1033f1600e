/*
 * An IOException that carries any throwable as its cause, so non-I/O failures can be thrown where
 * only IOException is declared.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public class WrappedIOException extends IOException {

    public WrappedIOException(Throwable e) {
        super(e);
    }
}
