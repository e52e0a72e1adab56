package errors;

/** The error of a failed fetch. */
public final class ResponseError extends Exception {
    public ResponseError(Throwable cause) {
        super(cause);
    }
}
