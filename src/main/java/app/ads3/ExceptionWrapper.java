/*
 * CodedException that carries a cause and an integer code, adding nothing of its own.
 */
package app.ads3;

public final class ExceptionWrapper extends CodedException {
    public ExceptionWrapper(Throwable cause, int code) {
        super(cause, code);
    }
}
