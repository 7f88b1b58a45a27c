package unnamed;

/**
 * Failure handling: wrap tags a throwable with the method it passed through (the same wrapper as
 * ErrorWrapper.wrapException), and report writes an error with its condensed stack trace to the
 * client's log.
 */
public final class ErrorReporter {

	private ErrorReporter() {
	}

	public static WrappedException wrap(Throwable throwable, String context) {
		return ErrorWrapper.wrapException(throwable, context);
	}

	/**
	 * Logs message (may be null) and throwable (may be null) as one line: the message, then the
	 * condensed trace (FireEffect.formatStackTrace). The guard is not read.
	 */
	public static void report(String message, Throwable throwable, short guard) {
		String text = message != null ? message : "";
		if (throwable != null) {
			try {
				String trace = FireEffect.formatStackTrace(throwable, (byte) 0);
				text = text.isEmpty() ? trace : text + " | " + trace;
			} catch (Exception e) {
				text = text + " | " + throwable;
			}
		}
		client.logger.error("Error: {}", text, throwable);
	}
}
