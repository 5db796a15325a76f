package cat.gencat.ctti.canigo.plugin.module.core;

import cat.gencat.ctti.canigo.plugin.maven.PomManager;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Exclusion;

/**
 * Base of the module templates: a module added to a project writes its files and puts its
 * dependency in the project's pom; deleted, it takes both away.
 */
public abstract class AbstractModuleTemplate {

	/** Property with the message key of the module's group. */
	public static final String GROUP_NAME = "groupName";

	/** Property with the message key of the module's name. */
	public static final String MODULE_NAME = "moduleName";

	/** Property with the directory of the module's file. */
	public static final String FILE_DIRECTORY = "fileDirectory";

	/** Property with the name of the module's file. */
	public static final String FILE_NAME = "fileName";

	/** Property with the project location. */
	public static final String PROJECT_LOCATION = "projectLocation";

	/** Property with the location of the project's pom. */
	public static final String POM_LOCATION = "pomLocation";

	/** Placeholder of the application id in a page that the module edits. */
	private static final String APPLICATION_ID_PLACEHOLDER = "${application.Id}";

	/** Encoding of the files written. */
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/** Properties of the module: the caller's keys and the module's own. */
	private final Map<String, Object> properties;

	/**
	 * Constructor.
	 * @param projectLocation project location
	 * @param properties map of properties values, kept and filled by the template
	 * @throws ModuleException if project location is empty
	 */
	public AbstractModuleTemplate(final String projectLocation, final Map<String, Object> properties)
			throws ModuleException {
		// Checked before the map is touched, so a refused location leaves the caller's map as it
		// was.
		if (projectLocation == null || projectLocation.isEmpty()) {
			throw new ModuleException("module.core.empty.project.location");
		}
		// The caller's map is kept, not copied: the locations put here are visible to the caller,
		// and a null map fails on the next line.
		this.properties = properties;
		this.properties.put(PROJECT_LOCATION, projectLocation);
		// For example "/ws/app" gives "/ws/app/pom.xml".
		this.properties.put(POM_LOCATION, projectLocation + "/pom.xml");
	}

	/**
	 * Gets the properties of the module.
	 * @return the properties
	 */
	public Map<String, Object> getProperties() {
		return properties;
	}

	/**
	 * Adds the module: its dependency to the pom, then its files. A module already in the pom is
	 * refused before any file is written.
	 * @return Map of generated files and indication if the resource should be
	 * recursively deleted.
	 * @throws ModuleException if the module is already there or a file can't be written
	 */
	public Map<String, Boolean> addModule() throws ModuleException {
		// The pom goes first, so a module already present throws before any file is written.
		pomManagementAddModule();
		return filesGenerator();
	}

	/**
	 * Deletes the module: its dependency from the pom, then its files. The pom goes first, so
	 * that a remover sees which other modules still share its files.
	 * @throws ModuleException if the module can't be removed
	 */
	public void deleteModule() throws ModuleException {
		// If the dependency is not in the pom, this throws and no file is removed.
		pomManagementDeleteModule();
		filesRemover();
	}

	/**
	 * Whether the project's pom holds this module's dependency. A module with no dependency
	 * answers false.
	 * @return true if the module is in the project
	 * @throws ModuleException if the pom can't be read
	 */
	public boolean existsModuleInProject() throws ModuleException {
		// A module without a dependency returns null ids and is never looked up in the pom.
		final Dependency dependency = moduleDependency();
		if (dependency.getGroupId() == null || dependency.getArtifactId() == null) {
			return false;
		}
		try {
			return PomManager.existsModuleInProject((String) properties.get(POM_LOCATION), dependency);
		} catch (final MavenException e) {
			// The MavenException, with its key, becomes the cause.
			throw new ModuleException(e);
		}
	}

	/**
	 * Generates the corresponding files.
	 * @return Map of generated files and indication if the resource should be
	 * recursively deleted.
	 * @throws ModuleException in case of any error writing a file
	 */
	protected abstract Map<String, Boolean> filesGenerator() throws ModuleException;

	/**
	 * Removes the corresponding files.
	 * @throws ModuleException in case of any error deleting a file
	 */
	protected abstract void filesRemover() throws ModuleException;

	/**
	 * Group id of the module's dependency.
	 * @return the group id, null if the module has no dependency
	 * @throws ModuleException if the setting is missing
	 */
	protected abstract String getGroupId() throws ModuleException;

	/**
	 * Artifact id of the module's dependency.
	 * @return the artifact id, null if the module has no dependency
	 * @throws ModuleException if the setting is missing
	 */
	protected abstract String getArtifactId() throws ModuleException;

	/**
	 * Version of the module's dependency.
	 * @return the version, null if the module has no dependency
	 * @throws ModuleException if the setting is missing
	 */
	protected abstract String getVersion() throws ModuleException;

	/**
	 * Adds the module's dependency, with its exclusions, to the pom. Its version is a reference
	 * to a pom property named after the artifact id, which holds the real version.
	 * @throws ModuleException if the dependency is already there or the pom can't be written
	 */
	protected void pomManagementAddModule() throws ModuleException {
		// Every setting is read before the pom is written, so a missing one leaves the pom
		// untouched.
		final String version = getVersion();
		final Dependency dependency = moduleDependency();
		// For artifact id "a" the version becomes "${a}", and the property "a" written below holds
		// the real version.
		dependency.setVersion("${" + dependency.getArtifactId() + "}");
		dependency.setExclusions(addExclusions());
		try {
			PomManager.addDependency((String) properties.get(POM_LOCATION), dependency);
			// Runs only after the dependency was accepted, so a refused duplicate leaves the
			// existing property as it was.
			PomManager.addProperty((String) properties.get(POM_LOCATION), dependency.getArtifactId(), version);
		} catch (final MavenException e) {
			throw new ModuleException(e);
		}
	}

	/**
	 * Removes the module's dependency from the pom.
	 * @throws ModuleException if the dependency is not there or the pom can't be written
	 */
	protected void pomManagementDeleteModule() throws ModuleException {
		try {
			PomManager.deleteDependency((String) properties.get(POM_LOCATION), moduleDependency());
		} catch (final MavenException e) {
			// The module key replaces the Maven one, which stays reachable through the cause.
			throw new ModuleException("module.core.delete.error", e);
		}
	}

	/**
	 * Exclusions of the module's dependency.
	 * @return the exclusions, none by default
	 * @throws ModuleException if a setting is missing
	 */
	protected List<Exclusion> addExclusions() throws ModuleException {
		return new ArrayList<Exclusion>();
	}

	/**
	 * Writes a file, creating its missing folders; an existing file is overwritten.
	 * @param projectLocation project location
	 * @param fileDirectory directory of the file, relative to the project
	 * @param fileName name of the file
	 * @param fileText text of the file, written in UTF-8
	 * @throws ModuleException if the file can't be written
	 */
	protected void createFile(final String projectLocation, final String fileDirectory, final String fileName,
			final String fileText) throws ModuleException {
		// Plain concatenation: fileDirectory must start with a separator, e.g. "/ws/app" +
		// "/src/main/resources/".
		final File directory = new File(projectLocation + fileDirectory);
		try {
			// Does not fail when the folders already exist.
			Files.createDirectories(directory.toPath());
			// With no options, Files.write creates the file or truncates an existing one.
			Files.write(new File(directory, fileName).toPath(), fileText.getBytes(UTF_8));
		} catch (final IOException e) {
			throw new ModuleException("module.core.file.io.exception", e, new Object[] {fileName});
		}
	}

	/**
	 * Deletes a file if it is there; a missing file is no error.
	 * @param projectLocation project location
	 * @param fileDirectory directory of the file, relative to the project
	 * @param fileName name of the file
	 * @throws ModuleException if the file can't be deleted
	 */
	protected void deleteFile(final String projectLocation, final String fileDirectory, final String fileName)
			throws ModuleException {
		try {
			// Here fileName is appended straight after fileDirectory, so fileDirectory must end
			// with a separator. A non-empty directory at that path throws.
			Files.deleteIfExists(new File(projectLocation + fileDirectory + fileName).toPath());
		} catch (final IOException e) {
			throw new ModuleException("module.core.file.io.exception", e, new Object[] {fileName});
		}
	}

	/**
	 * Deletes a directory only when it is empty.
	 * @param projectLocation project location
	 * @param fileDirectory the directory, relative to the project
	 */
	protected void deleteEmptyDirectory(final String projectLocation, final String fileDirectory) {
		final File directory = new File(projectLocation + fileDirectory);
		// list() gives null when the path is missing or not a directory, and such a path is left
		// alone.
		final String[] children = directory.list();
		if (children != null && children.length == 0) {
			directory.delete();
		}
	}

	/**
	 * Edits an existing page: the text takes the place of the application id placeholder.
	 * @param projectLocation project location
	 * @param fileDirectory directory of the file, relative to the project
	 * @param fileName name of the file
	 * @param fileText the text, e.g. the application id
	 * @throws ModuleException if the file is missing or can't be written
	 */
	protected void modifyFile(final String projectLocation, final String fileDirectory, final String fileName,
			final String fileText) throws ModuleException {
		final File file = new File(projectLocation + fileDirectory + fileName);
		// Checked first, so a missing page gets the not-found key rather than the I/O one.
		if (!file.isFile()) {
			throw new ModuleException("module.core.file.not.found.exception", null, new Object[] {fileName});
		}
		try {
			// String.replace is literal, not a regex, and changes every occurrence of the
			// placeholder. The page is read and written as UTF-8.
			final String text = new String(Files.readAllBytes(file.toPath()), UTF_8);
			Files.write(file.toPath(), text.replace(APPLICATION_ID_PLACEHOLDER, fileText).getBytes(UTF_8));
		} catch (final IOException e) {
			throw new ModuleException("module.core.file.io.exception", e, new Object[] {fileName});
		}
	}

	/**
	 * The module's dependency, without version.
	 * @return the dependency
	 * @throws ModuleException if a setting is missing
	 */
	private Dependency moduleDependency() throws ModuleException {
		// No version: adding sets it, while existence and deletion compare without it.
		final Dependency dependency = new Dependency();
		dependency.setGroupId(getGroupId());
		dependency.setArtifactId(getArtifactId());
		return dependency;
	}
}
