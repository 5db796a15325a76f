package cat.gencat.ctti.canigo.plugin.module.core.exceptions;

import java.util.Arrays;

/**
 * Exception thrown by the module templates. Its message is a message key, such as
 * module.core.file.io.exception, followed by the arguments of the message when there are any.
 */
public class ModuleException extends Exception {

	/** Serial version. */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * @param key message key
	 */
	public ModuleException(final String key) {
		super(key);
	}

	/**
	 * Constructor.
	 * @param key message key
	 * @param cause cause of the exception
	 */
	public ModuleException(final String key, final Throwable cause) {
		super(key, cause);
	}

	/**
	 * Constructor.
	 * @param key message key
	 * @param cause cause of the exception
	 * @param args arguments of the message, e.g. the file name
	 */
	public ModuleException(final String key, final Throwable cause, final Object[] args) {
		// With key module.core.file.io.exception and args {"a.properties"}, the message is
		// "module.core.file.io.exception [a.properties]". Null args leave the bare key, which
		// tests compare with equals.
		super(args == null ? key : key + " " + Arrays.toString(args), cause);
	}

	/**
	 * Wraps another exception, e.g. a MavenException, keeping its message key.
	 * @param cause cause of the exception
	 */
	public ModuleException(final Throwable cause) {
		// The cause must not be null. Its message becomes this one unchanged, so its key passes
		// through.
		super(cause.getMessage(), cause);
	}
}
