/*
 * Generates the six mobile-layout files of the mobilitat module into a project and removes them
 * again. The constructor copies the file names and directories from module properties into the
 * shared properties map. filesGenerator and filesRemover later read the same keys back, so the
 * constructor must have run before either. filesGenerator renders each file with its own
 * generator, writes it, and records its directory-plus-name path with a Boolean flag. filesRemover
 * deletes the same six paths and then tries each of the four directories.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.mobilitat;

import cat.gencat.ctti.canigo.plugin.generator.modules.mobilitat.FooterJSFMobilitatGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.mobilitat.HeaderJSFMobilitatGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.mobilitat.HomeJSFMobilitatGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.mobilitat.IdiomesJSFMobilitatGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.mobilitat.MobilitatXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.mobilitat.TemplateJSFMobilitatGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

/**
 * MobilitatPropertiesGeneratorTemplate Template Generator class.
 */
public class MobilitatPropertiesGeneratorTemplate extends AbstractModuleTemplate {

  /**
   * Constant FILE2_NAME.
   */
  private static final String FILE2_NAME = "file2Name";

  /**
   * Constant FILE3_NAME.
   */
  private static final String FILE3_NAME = "file3Name";

  /**
   * Constant FILE4_NAME.
   */
  private static final String FILE4_NAME = "file4Name";

  /**
   * Constant FILE5_NAME.
   */
  private static final String FILE5_NAME = "file5Name";

  /**
   * Constant FILE6_NAME.
   */
  private static final String FILE6_NAME = "file6Name";

  /**
   * Constant FILE2_DIRECTORY.
   */
  private static final String FILE2_DIRECTORY = "file2Directory";

  /**
   * Constant FILE3_DIRECTORY.
   */
  private static final String FILE3_DIRECTORY = "file3Directory";

  /**
   * Constant FILE4_DIRECTORY.
   */
  private static final String FILE4_DIRECTORY = "file4Directory";

  /**
   * Instantiates a new MobilitatPropertiesGeneratorTemplate Component generator.
   * 
   * @param projectLocation the base directory of the new project
   * 
   * @throws ModuleException if there is a configuration problem
   */
  public MobilitatPropertiesGeneratorTemplate(final String projectLocation) throws ModuleException {
    // Delegates with a fresh empty map, so the only entries are those the superclass and the
    // two-argument constructor add.
    this(projectLocation, new HashMap<String, Object>());
  }

  /**
   * Instantiates a new MobilitatPropertiesGeneratorTemplate Component generator.
   * 
   * @param projectLocation the base directory of the new project
   * @param properties optional properties
   * 
   * @throws ModuleException if there is a configuration problem
   */
  public MobilitatPropertiesGeneratorTemplate(final String projectLocation, final Map<String, Object> properties)
      throws ModuleException {
    // Java requires the superclass call first. Every later step reads and writes through
    // getProperties(), and the methods below read "projectLocation" from that map, never from a
    // constructor argument.
    super(projectLocation, properties);
    // groupName and moduleName are stored as literal key strings, not looked up through
    // PropertiesManager like the paths below. Each put replaces any value already held under that
    // key.
    getProperties().put("groupName", "module.mobilitat.name");
    getProperties().put("moduleName", "module.mobilitat.pantalles.name");
    // Directories are joined to file names by plain concatenation for the map keys: "dir/" +
    // "a.xhtml" gives "dir/a.xhtml", while "dir" would give "dira.xhtml". Each directory value
    // therefore needs its own trailing separator for the keys to read as paths.
    getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("mobilitat.directory"));
    getProperties().put("fileName", PropertiesManager.getModuleProperty("mobilitat.file.name"));
    // There are six file names but only four directories. Files one and two share fileDirectory,
    // files three and four share file2Directory, and files five and six each have their own.
    getProperties().put(FILE2_NAME, PropertiesManager.getModuleProperty("mobilitat.file2.name"));
    getProperties().put(FILE3_NAME, PropertiesManager.getModuleProperty("mobilitat.file3.name"));
    getProperties().put(FILE4_NAME, PropertiesManager.getModuleProperty("mobilitat.file4.name"));
    getProperties().put(FILE5_NAME, PropertiesManager.getModuleProperty("mobilitat.file5.name"));
    getProperties().put(FILE6_NAME, PropertiesManager.getModuleProperty("mobilitat.file6.name"));
    getProperties().put(FILE2_DIRECTORY, PropertiesManager.getModuleProperty("mobilitat.directory2"));
    getProperties().put(FILE3_DIRECTORY, PropertiesManager.getModuleProperty("mobilitat.directory3"));
    getProperties().put(FILE4_DIRECTORY, PropertiesManager.getModuleProperty("mobilitat.directory4"));
  }

  /** {@inheritDoc} */
  @Override
  protected final Map<String, Boolean> filesGenerator() throws ModuleException {
    // Keys are directory plus name. If two configured pairs concatenate to the same string, the
    // later put overwrites the earlier one and the map holds fewer than six entries.
    final Map<String, Boolean> map = new HashMap<String, Boolean>();

    // "projectLocation" is never put by this class, so it must already be in the properties map
    // before this runs.
    final String projectLocation = (String) getProperties().get("projectLocation");
    final String fileName = (String) getProperties().get("fileName");
    final String file2Name = (String) getProperties().get(FILE2_NAME);
    final String file3Name = (String) getProperties().get(FILE3_NAME);
    final String file4Name = (String) getProperties().get(FILE4_NAME);
    final String file5Name = (String) getProperties().get(FILE5_NAME);
    final String file6Name = (String) getProperties().get(FILE6_NAME);
    final String fileDirectory = (String) getProperties().get("fileDirectory");
    final String file2Directory = (String) getProperties().get(FILE2_DIRECTORY);
    final String file3Directory = (String) getProperties().get(FILE3_DIRECTORY);
    final String file4Directory = (String) getProperties().get(FILE4_DIRECTORY);

    // Each generator is created, used once and discarded. generate receives none of the names or
    // directories read above.
    final HeaderJSFMobilitatGenerator hmg = new HeaderJSFMobilitatGenerator();
    final String fileText = hmg.generate();
    this.createFile(projectLocation, fileDirectory, fileName, fileText);
    map.put(fileDirectory + fileName, Boolean.FALSE);

    final FooterJSFMobilitatGenerator fmg = new FooterJSFMobilitatGenerator();
    final String file2Text = fmg.generate();
    this.createFile(projectLocation, fileDirectory, file2Name, file2Text);
    map.put(fileDirectory + file2Name, Boolean.FALSE);

    final HomeJSFMobilitatGenerator homg = new HomeJSFMobilitatGenerator();
    final String file3Text = homg.generate();
    // The home page is the only entry recorded TRUE in this map; every other file is FALSE.
    this.createFile(projectLocation, file2Directory, file3Name, file3Text);
    map.put(file2Directory + file3Name, Boolean.TRUE);

    final IdiomesJSFMobilitatGenerator img = new IdiomesJSFMobilitatGenerator();
    final String file4Text = img.generate();
    this.createFile(projectLocation, file2Directory, file4Name, file4Text);
    map.put(file2Directory + file4Name, Boolean.FALSE);

    final TemplateJSFMobilitatGenerator tmg = new TemplateJSFMobilitatGenerator();
    final String file5Text = tmg.generate();
    this.createFile(projectLocation, file3Directory, file5Name, file5Text);
    map.put(file3Directory + file5Name, Boolean.FALSE);

    // The XML file is the only one placed in file4Directory.
    final MobilitatXmlTextGenerator mxtg = new MobilitatXmlTextGenerator();
    final String file6Text = mxtg.generate();
    this.createFile(projectLocation, file4Directory, file6Name, file6Text);
    map.put(file4Directory + file6Name, Boolean.FALSE);

    // The map holds six entries when all six directory-plus-name keys are distinct.
    return map;
  }

  /** {@inheritDoc} */
  @Override
  protected final void filesRemover() throws ModuleException {

    // Reads the same keys the constructor filled, so it targets exactly the paths filesGenerator
    // wrote, as long as the properties have not changed in between.
    final String projectLocation = (String) getProperties().get("projectLocation");
    final String fileDirectory = (String) getProperties().get("fileDirectory");
    final String fileName = (String) getProperties().get("fileName");
    final String file2Name = (String) getProperties().get(FILE2_NAME);
    final String file3Name = (String) getProperties().get(FILE3_NAME);
    final String file4Name = (String) getProperties().get(FILE4_NAME);
    final String file5Name = (String) getProperties().get(FILE5_NAME);
    final String file6Name = (String) getProperties().get(FILE6_NAME);

    final String file2Directory = (String) getProperties().get(FILE2_DIRECTORY);
    final String file3Directory = (String) getProperties().get(FILE3_DIRECTORY);
    final String file4Directory = (String) getProperties().get(FILE4_DIRECTORY);

    // Borrar fitxers
    this.deleteFile(projectLocation, fileDirectory, fileName);
    this.deleteFile(projectLocation, fileDirectory, file2Name);
    // The directory pairing must match filesGenerator: home and idiomes come from file2Directory,
    // the template from file3Directory and the XML from file4Directory. Changing one side without
    // the other leaves files behind.
    this.deleteFile(projectLocation, file2Directory, file3Name);
    this.deleteFile(projectLocation, file2Directory, file4Name);
    this.deleteFile(projectLocation, file3Directory, file5Name);
    this.deleteFile(projectLocation, file4Directory, file6Name);

    // Borrar directoris si estan buits
    this.deleteEmptyDirectory(projectLocation, fileDirectory);
    // Directories are tried only after every file is deleted, so a directory that held only
    // generated files is already empty here. fileDirectory is attempted once even though it held
    // two files.
    this.deleteEmptyDirectory(projectLocation, file2Directory);
    this.deleteEmptyDirectory(projectLocation, file3Directory);
    this.deleteEmptyDirectory(projectLocation, file4Directory);

  }

  /** {@inheritDoc} */
  @Override
  protected final String getArtifactId() throws ModuleException {
    // Each Maven coordinate is read from module properties on every call; nothing is cached in the
    // instance.
    return PropertiesManager.getModuleProperty("mobilitat.artifact.id");
  }

  /** {@inheritDoc} */
  @Override
  protected final String getGroupId() throws ModuleException {
    return PropertiesManager.getModuleProperty("mobilitat.group.id");
  }

  /** {@inheritDoc} */
  @Override
  protected final String getVersion() throws ModuleException {
    return PropertiesManager.getModuleProperty("mobilitat.version");
  }
}
