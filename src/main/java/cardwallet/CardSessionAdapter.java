/*
 * Answers each of its four respond overloads with ErrorMessages.conditionsOfUseNotSatisfied() and
 * returns false from all four status checks. Its only effect lies in reset, which releases the
 * wrapped session.
 */
package cardwallet;

final class CardSessionAdapter implements CardResponder {


    private final TransactionSession cardSession;

    public CardSessionAdapter(TransactionSession session) {
        this.cardSession = session;
    }

    @Override
    public final byte[] respond(onRefreshRoute apdu) {
        return ErrorMessages.conditionsOfUseNotSatisfied();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    /**
     * A null session is allowed; reset then does nothing.
     */
    @Override
    public final void reset() {
        TransactionSession service = this.cardSession;
        if (service != null) {
            service.release();
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public final byte[] respond(SelectApdu apdu) {
        return ErrorMessages.conditionsOfUseNotSatisfied();
    }

    @Override
    public final byte[] respond(GetDataApdu apdu) {
        return ErrorMessages.conditionsOfUseNotSatisfied();
    }

    @Override
    public final byte[] respond(ReadRecordApdu apdu) {
        return ErrorMessages.conditionsOfUseNotSatisfied();
    }
}
