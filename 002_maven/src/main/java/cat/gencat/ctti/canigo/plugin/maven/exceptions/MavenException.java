package cat.gencat.ctti.canigo.plugin.maven.exceptions;

/**
 * Exception thrown when managing maven projects. Its message is one of the message keys of
 * {@link cat.gencat.ctti.canigo.plugin.maven.constants.MavenConstants}.
 *
 */
public class MavenException extends Exception {

    /** Serial version **/
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     * 
     * @param key
     *            Message key
     */
    public MavenException(final String key) {
        // The key itself is the message; callers and tests compare getMessage() against
        // MavenConstants keys.
        super(key);
    }

    /**
     * Constructor
     * 
     * @param key
     *            Message key
     * @param cause
     *            Cause of the exception
     */
    public MavenException(final String key, final Throwable cause) {
        // The cause is kept for the stack trace, while the message stays the key.
        super(key, cause);
    }
}
