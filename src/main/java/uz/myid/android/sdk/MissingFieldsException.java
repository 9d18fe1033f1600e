/*
 * Runtime exception for a message that lacks required fields. It ignores the message argument and
 * leaves missingFields null. It converts to an ErrorMessages carrying the same fixed text.
 */
package uz.myid.android.sdk;

import java.util.List;

public class MissingFieldsException extends RuntimeException {
    public final List missingFields = null;

    public MissingFieldsException(MessageType message) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    public ErrorMessages toInvalidProtocolBufferException() {
        return new ErrorMessages(getMessage());
    }
}
