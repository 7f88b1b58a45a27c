package unnamed;

/**
 * A RuntimeException that wraps a throwable and collects, in message, the tags of the methods it
 * passed through on its way up (ErrorWrapper.wrapException appends them).
 */
public class WrappedException extends RuntimeException {

	/** The collected method tags, separated by spaces. */
	String message;
	/** The throwable that was wrapped. */
	Throwable wrapped;

	WrappedException(Throwable wrapped, String message) {
		super(wrapped);
		this.wrapped = wrapped;
		this.message = message;
	}

	@Override
	public String getMessage() {
		return this.message;
	}
}
