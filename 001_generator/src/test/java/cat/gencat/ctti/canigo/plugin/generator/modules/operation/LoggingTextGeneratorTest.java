package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The log viewer's scripts.
 */
public class LoggingTextGeneratorTest {

    /**
     * The Java literal doubles each backslash again: "\\\\$&" here is "\\$&" in the script.
     */
    @Test
    public void highlightEscapesTheSearchTerm() {
        // In the script, the replacement must be the JavaScript string "\\$&": a backslash before
        // each regex metacharacter of the term.
        assertTrue(new LoggingTextGenerator().generate(3).contains("e.replace(/[-[\\]{}()*+?.,\\\\^$|#\\s]/g,\"\\\\$&\")"));
    }
}
