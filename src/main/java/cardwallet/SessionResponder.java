/*
 * Answers NFC commands from a TransactionSession. Init and get-data responses are built from the
 * session, while GPO and read-record commands are refused with a conditions-of-use-not-satisfied
 * response. The status flags are constant: ready and active, but never supported or finished.
 */
package cardwallet;

/**
 * Responder backed by a transaction session.
 */
final class SessionResponder implements CardResponder {

    private TransactionSession session;

    public SessionResponder(TransactionSession session) {
        this.session = session;
    }

    @Override
    public final byte[] respond(InitCommand ev) {
        return InitResponse.create(ev, session).toBytes();
    }

    @Override
    public final byte[] respond(GpoCommand cmd) {
        return ErrorMessages.conditionsOfUseNotSatisfied();
    }

    @Override
    public final byte[] respond(ReadRecordCommand command) {
        return ErrorMessages.conditionsOfUseNotSatisfied();
    }

    /**
     * Releases the session without clearing the field; a null session is skipped.
     */
    @Override
    public final void reset() {
        if (session != null) {
            session.release();
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public final byte[] respond(GetDataCommand cmd) {
        return GetDataResponse.response(cmd, session);
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isFinished() {
        return false;
    }
}
