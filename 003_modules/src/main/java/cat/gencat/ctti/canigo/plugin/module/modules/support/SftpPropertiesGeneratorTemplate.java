/*
 * Sets up an SFTP support module for a project. The constructor puts group and module name keys
 * and four file locations from module configuration into the shared properties map, and later
 * calls read them back. filesGenerator writes two generated texts under the project location and
 * reports each one under a directory-plus-name key. filesRemover deletes the same two files and
 * then checks their directories. The artifact coordinates are read from module configuration on
 * each call.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.support;

import cat.gencat.ctti.canigo.plugin.generator.modules.support.CSCanigoCfgTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.support.SftpPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

public class SftpPropertiesGeneratorTemplate extends AbstractModuleTemplate {

	/**
	 * Keys for the second file's name and directory. As constants, they make the constructor,
	 * generator and remover all use the same key.
	 */
	private static final String FILE2_NAME = "file2Name";
	private static final String FILE2_DIRECTORY = "file2Directory";

	public SftpPropertiesGeneratorTemplate(final String projectLocation)
			throws ModuleException {
		this(projectLocation, new HashMap<String, Object>());
	}

	public SftpPropertiesGeneratorTemplate(final String projectLocation,
			final Map<String, Object> properties) throws ModuleException {

		super(projectLocation, properties);

		// These puts run after the superclass constructor, so they replace any value a caller
		// passed in the properties map under the same key.
		getProperties().put("groupName", "module.support.name");
		getProperties().put("moduleName", "module.support.sftp.name");

		// module properties
		getProperties().put("fileDirectory",
				PropertiesManager.getModuleProperty("support.sftp.directory"));
		getProperties().put("fileName",
				PropertiesManager.getModuleProperty("support.sftp.file.name"));

		// The second file has its own directory key, so the two files can be placed in different
		// directories.
		getProperties().put(
				FILE2_DIRECTORY,
				PropertiesManager.getModuleProperty("support.sftp.directory2"));
		getProperties().put(FILE2_NAME,
				PropertiesManager.getModuleProperty("support.sftp.file2.name"));
	}

	/**
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#filesGenerator()
	 */
	@Override
	protected final Map<String, Boolean> filesGenerator()
			throws ModuleException {
		final Map<String, Boolean> map = new HashMap<String, Boolean>();

		final String projectLocation = (String) getProperties().get(
				"projectLocation");
		final String fileDirectory = (String) getProperties().get(
				"fileDirectory");
		final String fileName = (String) getProperties().get("fileName");

		final String file2Directory = (String) getProperties().get(
				FILE2_DIRECTORY);
		final String file2Name = (String) getProperties().get(FILE2_NAME);

		SftpPropertiesTextGenerator sptg = new SftpPropertiesTextGenerator();
		String fileText = sptg.generate();
		createFile(projectLocation, fileDirectory, fileName, fileText);
		// The key joins directory and name with no separator added, so "d/" and "f" give "d/f"
		// only when the directory value already ends with a separator. This first file is flagged
		// TRUE.
		map.put(fileDirectory + fileName, Boolean.TRUE);

		CSCanigoCfgTextGenerator cscctg = new CSCanigoCfgTextGenerator();
		String file2Text = cscctg.generate();
		createFile(projectLocation, file2Directory, file2Name, file2Text);
		// The second file is flagged FALSE, the reverse of the first, and uses the same key
		// scheme.
		map.put(file2Directory + file2Name, Boolean.FALSE);

		return map;
	}

	/**
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#filesRemover()
	 */
	@Override
	protected final void filesRemover() throws ModuleException {
		final String projectLocation = (String) getProperties().get(
				"projectLocation");
		final String fileDirectory = (String) getProperties().get(
				"fileDirectory");
		final String fileName = (String) getProperties().get("fileName");

		final String file2Directory = (String) getProperties().get(
				FILE2_DIRECTORY);
		final String file2Name = (String) getProperties().get(FILE2_NAME);

		// Both files are deleted before either directory check, so each directory is checked only
		// after the files in it have been deleted.
		deleteFile(projectLocation, fileDirectory, fileName);
		deleteFile(projectLocation, file2Directory, file2Name);

		deleteEmptyDirectory(projectLocation, fileDirectory);
		deleteEmptyDirectory(projectLocation, file2Directory);
	}

	/**
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getArtifactId()
	 */
	@Override
	protected final String getArtifactId() throws ModuleException {
		// The coordinates are looked up in module configuration on each call rather than kept in
		// the properties map, so values passed by a caller cannot change them.
		return PropertiesManager.getModuleProperty("support.sftp.artifact.id");
	}

	/**
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getGroupId()
	 */
	@Override
	protected final String getGroupId() throws ModuleException {
		return PropertiesManager.getModuleProperty("support.sftp.group.id");
	}

	/**
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getVersion()
	 */
	@Override
	protected final String getVersion() throws ModuleException {
		return PropertiesManager.getModuleProperty("support.sftp.version");
	}

}
