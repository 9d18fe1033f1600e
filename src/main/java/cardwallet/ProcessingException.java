/*
 * Exception carrying a message, an optional cause, an error code and a detail code. Constructors
 * without a code keep the default of 1105, and only the three-argument code constructor sets a
 * detail code; otherwise it stays 0.
 */
package cardwallet;

/**
 * General exception which states details of an error.
 */
public class ProcessingException extends Exception implements ErrorCodeProvider {

    private int errorCode = 1105;
    private int detailCode;
    private String errorMessage;
    /**
     * Kept apart from Throwable's own cause so getCause can return an Exception; null for
     * constructors that take no cause.
     */
    private Exception cause;

    public ProcessingException(String errorMessage, Exception cause) {
        super(errorMessage, cause);
        this.cause = cause;
        this.errorMessage = errorMessage;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    public int getDetailCode() {
        return detailCode;
    }

    /**
     * Returns the stored message, the same text that was handed to the superclass.
     */
    @Override
    public String getMessage() {
        return errorMessage;
    }

    @Override
    public Exception getCause() {
        return cause;
    }

    public ProcessingException(int code, String errorMessage, int detailCode) {
        super(errorMessage);
        this.errorCode = code;
        this.errorMessage = errorMessage;
        this.detailCode = detailCode;
    }

    public ProcessingException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public ProcessingException(int code, String errorMessage) {
        super(errorMessage);
        this.errorCode = code;
        this.errorMessage = errorMessage;
    }

    public ProcessingException(int code, String errorMessage, Exception cause) {
        super(errorMessage, cause);
        this.errorCode = code;
        this.cause = cause;
        this.errorMessage = errorMessage;
    }

}
