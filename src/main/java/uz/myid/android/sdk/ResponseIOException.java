/*
 * A checked IOException subtype that carries only a message and no cause.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class ResponseIOException extends IOException {
	public ResponseIOException(String message) {
		super(message);
	}
}
