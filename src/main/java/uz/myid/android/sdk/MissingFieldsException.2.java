package uz.myid.android.sdk;

import java.util.List;

/**
 * Runtime exception with a fixed message about missing required fields. Its missingFields list is
 * always null.
 */
public class MissingFieldsException extends RuntimeException {
    public final List missingFields = null;

    public MissingFieldsException(LiteMessage messageLite) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
