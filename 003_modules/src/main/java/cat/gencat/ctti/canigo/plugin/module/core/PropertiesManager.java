package cat.gencat.ctti.canigo.plugin.module.core;

import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads the module settings file (module.properties, shipped beside this class) and the
 * properties files of a project.
 */
public final class PropertiesManager {

	/** Module settings file, relative to this class. */
	private static final String MODULE_PROPERTIES = "module.properties";

	/** Module settings, read once. */
	private static Properties moduleProperties;

	/**
	 * Private constructor.
	 */
	private PropertiesManager() {
		// Class with static methods
	}

	/**
	 * Value of a key of the module settings file.
	 * @param key property key
	 * @return property value
	 * @throws ModuleException if the file can't be read or has no such key
	 */
	public static synchronized String getModuleProperty(final String key) throws ModuleException {
		// The settings are read on the first call and kept for later calls. The method is
		// synchronized so two threads can't both load them. If loading throws, the field stays
		// null and the next call tries again.
		if (moduleProperties == null) {
			// A relative name resolves against this class's package. getResourceAsStream returns
			// null when the file isn't there, and load reports that as file.not.found.
			moduleProperties = load(PropertiesManager.class.getResourceAsStream(MODULE_PROPERTIES), MODULE_PROPERTIES);
		}
		return value(moduleProperties, key, MODULE_PROPERTIES);
	}

	/**
	 * Value of a key of a project's properties file.
	 * @param key property key, e.g. *.application.defaultLanguage
	 * @param fileLocation path of the properties file
	 * @return property value
	 * @throws ModuleException if the file can't be read or has no such key
	 */
	public static String getAppProjectProperty(final String key, final String fileLocation) throws ModuleException {
		try {
			// A missing file makes FileInputStream throw FileNotFoundException before load runs,
			// so it is reported as file.io, not file.not.found. load closes the stream.
			return value(load(new FileInputStream(fileLocation), fileLocation), key, fileLocation);
		} catch (final IOException e) {
			throw new ModuleException("module.core.file.io.exception", e, new Object[] {fileLocation});
		}
	}

	/**
	 * Loads a UTF-8 properties stream and closes it.
	 * @param stream the stream, null when the resource is missing
	 * @param name name of the file, for the message
	 * @return the properties
	 * @throws ModuleException if the stream is missing or can't be read
	 */
	private static Properties load(final InputStream stream, final String name) throws ModuleException {
		// Checked here because the InputStreamReader constructor would throw NullPointerException
		// on a null stream.
		if (stream == null) {
			throw new ModuleException("module.core.file.not.found.exception", null, new Object[] {name});
		}
		final Properties properties = new Properties();
		// Properties.load(InputStream) would read ISO-8859-1, so the stream is wrapped in a UTF-8
		// reader. Closing the reader closes the stream too.
		try (InputStreamReader reader = new InputStreamReader(stream, "UTF-8")) {
			properties.load(reader);
		} catch (final IOException e) {
			throw new ModuleException("module.core.file.io.exception", e, new Object[] {name});
		}
		return properties;
	}

	/**
	 * Value of a key, which must be present.
	 * @param properties the properties
	 * @param key property key
	 * @param name name of the file, for the message
	 * @return property value
	 * @throws ModuleException if there is no such key
	 */
	private static String value(final Properties properties, final String key, final String name) throws ModuleException {
		final String value = properties.getProperty(key);
		// Only an absent key is refused; a key written with no value is returned as it is.
		if (value == null) {
			throw new ModuleException("module.core.property.not.found.exception", null, new Object[] {key, name});
		}
		return value;
	}
}
