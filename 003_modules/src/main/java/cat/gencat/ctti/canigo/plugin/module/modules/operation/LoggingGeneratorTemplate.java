/*
 * Writes and removes the five logging configuration files of the operation module. The constructor
 * copies five name and directory pairs from module properties into the shared properties map.
 * filesGenerator renders every file with one LoggingTextGenerator, choosing the file by a numeric
 * argument from 1 to 5, then writes and records it. filesRemover deletes the same five paths and
 * then the first two directories if they are empty.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.modules.operation.LoggingTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

/**
 * LoggingGeneratorTemplate Template Generator class.
 */
public class LoggingGeneratorTemplate extends AbstractModuleTemplate {

  /**
   * Constant FILE2_NAME
   */
  private static final String FILE2_NAME = "file2Name";

  /**
   * Constant FILE2_DIRECTORY
   */
  private static final String FILE2_DIRECTORY = "file2Directory";

  /**
   * Constant FILE3_NAME
   */
  private static final String FILE3_NAME = "file3Name";

  /**
   * Constant FILE3_DIRECTORY
   */
  private static final String FILE3_DIRECTORY = "file3Directory";

  /**
   * Constant FILE4_NAME
   */
  private static final String FILE4_NAME = "file4Name";

  /**
   * Constant FILE4_DIRECTORY
   */
  private static final String FILE4_DIRECTORY = "file4Directory";

  /**
   * Constant MODULES_NAME_LIST
   */
  public static final String MODULES_NAME_LIST = "modulesNameList";

  /**
   * Constant FILE5_NAME
   */
  private static final String FILE5_NAME = "file5Name";

  /**
   * Constant FILE5_DIRECTORY
   */
  private static final String FILE5_DIRECTORY = "file5Directory";

  /**
   * Creates a new LoggingGeneratorTemplate object.
   * 
   * @param projectLocation the base directory of the new project
   * 
   * @throws ModuleException if there is a configuration problem
   */
  public LoggingGeneratorTemplate(final String projectLocation) throws ModuleException {
    // Delegates with a fresh empty map, so only the superclass and the two-argument constructor
    // add entries.
    this(projectLocation, new HashMap<String, Object>());
  }

  /**
   * Creates a new LoggingGeneratorTemplate object.
   * 
   * @param projectLocation the base directory of the new project
   * @param properties optional properties
   * 
   * @throws ModuleException if there is a configuration problem
   */
  public LoggingGeneratorTemplate(final String projectLocation, final Map<String, Object> properties)
      throws ModuleException {
    // Java requires the superclass call first. The puts below replace any value already in
    // getProperties() under these keys.
    super(projectLocation, properties);
    // groupName and moduleName are literal key strings; only the paths are resolved through
    // PropertiesManager.
    getProperties().put("groupName", "module.operation.name");
    getProperties().put("moduleName", "module.operation.logging.name");
    // Directories are joined to names by plain concatenation for the map keys: "conf/" + "log.xml"
    // gives "conf/log.xml", while "conf" would give "conflog.xml".
    getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("operation.logging.directory"));
    getProperties().put("fileName", PropertiesManager.getModuleProperty("operation.logging.file.name"));
    getProperties().put(FILE2_DIRECTORY, PropertiesManager.getModuleProperty("operation.logging.directory2"));
    getProperties().put(FILE2_NAME, PropertiesManager.getModuleProperty("operation.logging.file2.name"));
    getProperties().put(FILE3_DIRECTORY, PropertiesManager.getModuleProperty("operation.logging.directory3"));
    getProperties().put(FILE3_NAME, PropertiesManager.getModuleProperty("operation.logging.file3.name"));
    getProperties().put(FILE4_DIRECTORY, PropertiesManager.getModuleProperty("operation.logging.directory4"));
    getProperties().put(FILE4_NAME, PropertiesManager.getModuleProperty("operation.logging.file4.name"));
    getProperties().put(FILE5_DIRECTORY, PropertiesManager.getModuleProperty("operation.logging.directory5"));
    getProperties().put(FILE5_NAME, PropertiesManager.getModuleProperty("operation.logging.file5.name"));
  }

  /** {@inheritDoc} */
  @Override
  protected final Map<String, Boolean> filesGenerator() throws ModuleException {
    // create a map to record the file's name and the overwrittable character
    final Map<String, Boolean> map = new HashMap<String, Boolean>();

    // "projectLocation" is not put by this class and must already be in the properties map.
    final String projectLocation = (String) getProperties().get("projectLocation");

    final String fileDirectory = (String) getProperties().get("fileDirectory");
    final String fileName = (String) getProperties().get("fileName");

    final String file2Directory = (String) getProperties().get(FILE2_DIRECTORY);
    final String file2Name = (String) getProperties().get(FILE2_NAME);

    final String file3Directory = (String) getProperties().get(FILE3_DIRECTORY);
    final String file3Name = (String) getProperties().get(FILE3_NAME);

    final String file4Directory = (String) getProperties().get(FILE4_DIRECTORY);
    final String file4Name = (String) getProperties().get(FILE4_NAME);

    final String file5Directory = (String) getProperties().get(FILE5_DIRECTORY);
    final String file5Name = (String) getProperties().get(FILE5_NAME);

    // the argument selects which logging file the generator produces
    final LoggingTextGenerator ltg = new LoggingTextGenerator();
    // The numbers 1 to 5 pair with the file slots in order: generate(1) feeds fileName,
    // generate(2) feeds file2Name, and so on. Reordering either side writes the wrong text to a
    // file.
    final String fileText = ltg.generate(1);
    this.createFile(projectLocation, fileDirectory, fileName, fileText);
    // Every entry in this map is recorded FALSE.
    map.put(fileDirectory + fileName, Boolean.FALSE);

    final String file2Text = ltg.generate(2);
    this.createFile(projectLocation, file2Directory, file2Name, file2Text);
    map.put(file2Directory + file2Name, Boolean.FALSE);

    final String file3Text = ltg.generate(3);
    this.createFile(projectLocation, file3Directory, file3Name, file3Text);
    map.put(file3Directory + file3Name, Boolean.FALSE);

    final String file4Text = ltg.generate(4);
    this.createFile(projectLocation, file4Directory, file4Name, file4Text);
    map.put(file4Directory + file4Name, Boolean.FALSE);

    // One generator instance serves all five calls.
    final String file5Text = ltg.generate(5);
    this.createFile(projectLocation, file5Directory, file5Name, file5Text);
    map.put(file5Directory + file5Name, Boolean.FALSE);

    // The map holds five entries when all directory-plus-name keys are distinct; equal keys
    // collapse into one.
    return map;
  }

  /** {@inheritDoc} */
  @Override
  protected final void filesRemover() throws ModuleException {

    final String projectLocation = (String) getProperties().get("projectLocation");
    final String fileDirectory = (String) getProperties().get("fileDirectory");
    final String fileName = (String) getProperties().get("fileName");

    final String file2Directory = (String) getProperties().get(FILE2_DIRECTORY);
    final String file2Name = (String) getProperties().get(FILE2_NAME);

    final String file3Directory = (String) getProperties().get(FILE3_DIRECTORY);
    final String file3Name = (String) getProperties().get(FILE3_NAME);

    final String file4Directory = (String) getProperties().get(FILE4_DIRECTORY);
    final String file4Name = (String) getProperties().get(FILE4_NAME);

    final String file5Directory = (String) getProperties().get(FILE5_DIRECTORY);
    final String file5Name = (String) getProperties().get(FILE5_NAME);

    // Deletes exactly the five paths filesGenerator wrote, as long as the properties have not
    // changed in between.
    this.deleteFile(projectLocation, fileDirectory, fileName);
    this.deleteFile(projectLocation, file2Directory, file2Name);
    this.deleteFile(projectLocation, file3Directory, file3Name);
    this.deleteFile(projectLocation, file4Directory, file4Name);
    this.deleteFile(projectLocation, file5Directory, file5Name);

    // Borrar directoris si estan buits
    this.deleteEmptyDirectory(projectLocation, fileDirectory);
    // Only the first two directories are tried, after all files are gone. file3Directory to
    // file5Directory are left in place even if empty.
    this.deleteEmptyDirectory(projectLocation, file2Directory);
  }

  /** {@inheritDoc} */
  @Override
  protected final String getGroupId() throws ModuleException {
    // Read from module properties on each call, not cached.
    return PropertiesManager.getModuleProperty("operation.logging.group.id");
  }

  /** {@inheritDoc} */
  @Override
  protected final String getArtifactId() throws ModuleException {
    return PropertiesManager.getModuleProperty("operation.logging.artifact.id");
  }

  /** {@inheritDoc} */
  @Override
  protected final String getVersion() throws ModuleException {
    return PropertiesManager.getModuleProperty("operation.logging.version");
  }
}
