package cat.gencat.ctti.canigo.plugin.generator.interfaces;

/**
 * Common contract of the text generators: each one builds the text of one generated file.
 *
 */
public interface GeneratorInterface {

    /**
     * Generates the text of the file
     * 
     * @param args
     *            Values that the text depends on, in the order each generator documents
     * @return The generated text
     */
    String generate(Object... args);
}
