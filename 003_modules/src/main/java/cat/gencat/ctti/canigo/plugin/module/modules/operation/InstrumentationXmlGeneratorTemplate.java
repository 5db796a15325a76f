/*
 * Installs and removes the instrumentation files of the operation module, and reads back which
 * modules are instrumented. The constructor copies five file names and directories from module
 * properties into the shared properties map. filesGenerator reads them together with a
 * caller-supplied module list under MODULES_NAME_LIST. It writes the instrumentation XML, rewrites
 * the properties file that lists the modules, and writes a second properties file. For JSF
 * projects it also adds a monitoring page and a status bean, whose directory is derived from the
 * project folder name. getInstrumentedModules reads the list back from the rewritten file through
 * getCanigoProperty, and filesRemover deletes the files but keeps that file with an empty list.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.modules.operation.CheckStatusBeanTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.operation.InstrumentationPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.operation.InstrumentationXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.operation.MonitoringJsfTextGenerator;
import cat.gencat.ctti.canigo.plugin.maven.PomManager;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * InstrumentationXmlGeneratorTemplate Template Generator class.
 * 
 */
public class InstrumentationXmlGeneratorTemplate extends AbstractModuleTemplate {

  /**
   * Constant CANIGO_INSTRUMENTED_MODULE.
   */
  private static final String CANIGO_INSTRUMENTED_MODULE = "instrumented.modules";

  /**
   * Constant CANIGO_SEPARATOR.
   */
  private static final String CANIGO_SEPARATOR = ", ";

  /**
   * Constant FILE2_NAME.
   */
  private static final String FILE2_NAME = "file2Name";

  /**
   * Constant FILE2_DIRECTORY.
   */
  private static final String FILE2_DIRECTORY = "file2Directory";

  /**
   * Constant FILE3_NAME.
   */
  private static final String FILE3_NAME = "file3Name";

  /**
   * Constant FILE3_DIRECTORY.
   */
  private static final String FILE3_DIRECTORY = "file3Directory";

  /**
   * Constant FILE4_NAME.
   */
  private static final String FILE4_NAME = "file4Name";

  /**
   * Constant FILE4_DIRECTORY.
   */
  private static final String FILE4_DIRECTORY = "file4Directory";

  /**
   * Constant MODULES_NAME_LIST.
   */
  public static final String MODULES_NAME_LIST = "modulesNameList";

  /**
   * Constant FILE5_NAME.
   */
  private static final String FILE5_NAME = "file5Name";

  /**
   * Constant FILE5_DIRECTORY.
   */
  private static final String FILE5_DIRECTORY = "file5Directory";

  /**
   * Creates a new InstrumentationXmlGeneratorTemplate object.
   * 
   * @param projectLocation the base directory of the new project
   * 
   * @throws ModuleException if there is a configuration problem
   */
  public InstrumentationXmlGeneratorTemplate(final String projectLocation) throws ModuleException {
    // Delegates with a fresh empty map. The list under MODULES_NAME_LIST stays absent until the
    // caller puts it, and filesGenerator needs it.
    this(projectLocation, new HashMap<String, Object>());
  }

  /**
   * Creates a new InstrumentationXmlGeneratorTemplate object.
   * 
   * @param projectLocation the base directory of the new project
   * @param properties optional properties
   * 
   * @throws ModuleException if there is a configuration problem
   */
  public InstrumentationXmlGeneratorTemplate(final String projectLocation, final Map<String, Object> properties)
      throws ModuleException {
    // Java requires the superclass call first. The puts below replace any value already held under
    // these keys in getProperties().
    super(projectLocation, properties);
    // groupName and moduleName are literal key strings, not resolved through PropertiesManager
    // here.
    getProperties().put("groupName", "module.operation.name");
    getProperties().put("moduleName", "module.operation.instrumentation.name");
    // Each directory is later joined to its file name by plain concatenation, both for map keys
    // and in getCanigoProperty, which opens projectLocation + file2Directory + file2Name directly.
    // These values must therefore carry their own separators.
    getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("operation.instrumentation.directory"));
    getProperties().put("fileName", PropertiesManager.getModuleProperty("operation.instrumentation.file.name"));
    getProperties().put(FILE2_DIRECTORY,
        PropertiesManager.getModuleProperty("operation.instrumentation.directory2"));
    getProperties().put(FILE2_NAME, PropertiesManager.getModuleProperty("operation.instrumentation.file2.name"));
    getProperties().put(FILE3_DIRECTORY,
        PropertiesManager.getModuleProperty("operation.instrumentation.directory3"));
    getProperties().put(FILE3_NAME, PropertiesManager.getModuleProperty("operation.instrumentation.file3.name"));
    getProperties().put(FILE4_DIRECTORY,
        PropertiesManager.getModuleProperty("operation.instrumentation.directory4"));
    getProperties().put(FILE4_NAME, PropertiesManager.getModuleProperty("operation.instrumentation.file4.name"));
    getProperties().put(FILE5_DIRECTORY,
        PropertiesManager.getModuleProperty("operation.instrumentation.directory5"));
    getProperties().put(FILE5_NAME, PropertiesManager.getModuleProperty("operation.instrumentation.file5.name"));
  }

  /**
   * Return all modules that need a instrumented return the list.
   * 
   * @return the list of modules that need a instrumented
   * @throws ModuleException if there is a configuration problem
   */
  public final List<String> getInstrumentedModules() throws ModuleException {
    // A new list is built on every call and returned on every path, so callers may modify it.
    final ArrayList<String> modulesList = new ArrayList<String>();

    // Check if this module is installed.
    if (!this.existsModuleInProject()) {
      // When the module is not installed, the properties file is never opened, so a missing file
      // raises an exception only for installed modules.
      return modulesList;
    }

    // Reads instrumented.modules from the file filesGenerator rewrites. A missing file becomes a
    // ModuleException, while a missing key yields null and an empty list.
    final String text = this.getCanigoProperty(CANIGO_INSTRUMENTED_MODULE);
    if (text != null) {
      // The split uses the exact two-character separator that filesGenerator writes, so "a, b"
      // gives [a, b] but "a,b" stays one entry. After filesRemover resets the file the value is
      // empty, and splitting "" yields one empty string, so the list then holds a single element.
      final String[] modules = text.split(CANIGO_SEPARATOR);
      for (final String module : modules) {
        modulesList.add(module);
      }
      return modulesList;
    }
    // Reached only when the key is absent, with the list still empty.
    return modulesList;
  }

  /** {@inheritDoc} */
  @Override
  protected final Map<String, Boolean> filesGenerator() throws ModuleException {
    // create a map to record the file's name and the overwrittable character
    final Map<String, Boolean> map = new HashMap<String, Boolean>();

    // "projectLocation" is never put by this class, so it must already be in the properties map;
    // its last segment is taken below.
    final String projectLocation = (String) getProperties().get("projectLocation");

    final String fileDirectory = (String) getProperties().get("fileDirectory");
    final String fileName = (String) getProperties().get("fileName");

    final String file2Directory = (String) getProperties().get(FILE2_DIRECTORY);
    final String file2Name = (String) getProperties().get(FILE2_NAME);

    final String file3Directory = (String) getProperties().get(FILE3_DIRECTORY);
    final String file3Name = (String) getProperties().get(FILE3_NAME);

    final String file4Directory = (String) getProperties().get(FILE4_DIRECTORY);
    final String file4Name = (String) getProperties().get(FILE4_NAME);

    // Not final because its placeholder segment is replaced below.
    String file5Directory = (String) getProperties().get(FILE5_DIRECTORY);
    final String file5Name = (String) getProperties().get(FILE5_NAME);

    // The application name is the last path segment, lowercased: "/work/MyApp" gives "myapp". With
    // no "/", lastIndexOf returns -1, so the whole string is used. A trailing "/" gives an empty
    // name.
    final String applicationName = projectLocation.substring(projectLocation.lastIndexOf("/") + 1,
        projectLocation.length()).toLowerCase();

    // Every "/ctti/" in the configured directory becomes "/<applicationName>/", so
    // "src/ctti/bean/" with "myapp" becomes "src/myapp/bean/". filesRemover repeats this
    // derivation separately, and the two must stay equal for the remover to find the file.
    file5Directory = file5Directory.replace("/ctti/", new StringBuilder("/").append(applicationName)
        .append("/").toString());

    // The value must be a non-null ArrayList. Another List type fails this cast, and the loop
    // below iterates it.
    @SuppressWarnings("unchecked")
    final ArrayList<String> modulesNameList = (ArrayList<String>) getProperties().get(MODULES_NAME_LIST);

    // The XML generator receives the whole module list, so this file reflects the same modules as
    // the properties line written next.
    final InstrumentationXmlTextGenerator ixtg = new InstrumentationXmlTextGenerator();
    final String fileText = ixtg.generate(modulesNameList);
    this.createFile(projectLocation, fileDirectory, fileName, fileText);
    map.put(fileDirectory + fileName, Boolean.FALSE);

    // the properties file is always deleted and rewritten with the module list
    final StringBuffer canigoText = new StringBuffer();
    canigoText.append("instrumented.modules = ");
    for (final String moduleName : modulesNameList) {
      canigoText.append(moduleName + ", ");
    }

    // Drops the separator after the last entry. Modules [a, b] build "instrumented.modules = a, b,
    // ", and this leaves "instrumented.modules = a, b", which getInstrumentedModules splits back
    // into [a, b].
    final String file2Text = canigoText.substring(0, canigoText.length() - ", ".length());

    // The old file is deleted first, so the previous module list is gone before the new text is
    // written.
    this.deleteFile(projectLocation, file2Directory, file2Name);
    this.createFile(projectLocation, file2Directory, file2Name, file2Text);
    map.put(file2Directory + file2Name, Boolean.FALSE);

    final InstrumentationPropertiesTextGenerator iptxg = new InstrumentationPropertiesTextGenerator();
    final String fileText3 = iptxg.generate();
    this.createFile(projectLocation, file3Directory, file3Name, fileText3);
    // This is the only entry recorded TRUE; the others are FALSE.
    map.put(file3Directory + file3Name, Boolean.TRUE);

    try {
      // Files four and five are written only for JSF projects, so the map has three entries
      // otherwise and five for JSF. A MavenException from the project check is rethrown as a
      // ModuleException.
      if (PomManager.isJsfProject(projectLocation)) {
        final MonitoringJsfTextGenerator mjtxg = new MonitoringJsfTextGenerator();
        final String fileText4 = mjtxg.generate();
        this.createFile(projectLocation, file4Directory, file4Name, fileText4);
        map.put(file4Directory + file4Name, Boolean.FALSE);

        final CheckStatusBeanTextGenerator chsg = new CheckStatusBeanTextGenerator();
        // The status bean receives the same derived application name that placed it under
        // file5Directory.
        final String fileText5 = chsg.generate(applicationName);
        this.createFile(projectLocation, file5Directory, file5Name, fileText5);
        map.put(file5Directory + file5Name, Boolean.FALSE);
      }
    } catch (final MavenException e) {
      throw new ModuleException(e);
    }

    return map;
  }

  /** {@inheritDoc} */
  @Override
  protected final void filesRemover() throws ModuleException {

    // Reads the same keys as filesGenerator. Files four and five are deleted unconditionally, even
    // for projects where they were never written.
    final String projectLocation = (String) getProperties().get("projectLocation");
    final String fileDirectory = (String) getProperties().get("fileDirectory");
    final String fileName = (String) getProperties().get("fileName");

    final String file2Directory = (String) getProperties().get(FILE2_DIRECTORY);
    final String file2Name = (String) getProperties().get(FILE2_NAME);

    final String file3Directory = (String) getProperties().get(FILE3_DIRECTORY);
    final String file3Name = (String) getProperties().get(FILE3_NAME);

    final String file4Directory = (String) getProperties().get(FILE4_DIRECTORY);
    final String file4Name = (String) getProperties().get(FILE4_NAME);

    String file5Directory = (String) getProperties().get(FILE5_DIRECTORY);
    final String file5Name = (String) getProperties().get(FILE5_NAME);

    // Here the slashes are built into the name itself: "/work/MyApp" gives "/myapp/", so the
    // replace below yields the same directory as during generation.
    final String applicationName = "/"
        + projectLocation.substring(projectLocation.lastIndexOf("/") + 1, projectLocation.length()).toLowerCase() + "/";

    file5Directory = file5Directory.replace("/ctti/", applicationName);

    // The module-list file is not deleted with these; it is recreated below.
    this.deleteFile(projectLocation, fileDirectory, fileName);
    this.deleteFile(projectLocation, file3Directory, file3Name);
    this.deleteFile(projectLocation, file4Directory, file4Name);
    this.deleteFile(projectLocation, file5Directory, file5Name);

    // Borrar directoris si estan buits
    this.deleteEmptyDirectory(projectLocation, fileDirectory);

    // the properties file is kept; only its module list is reset
    final String file2Text = "instrumented.modules = ";
    // After the reset, the file holds only "instrumented.modules = ", so getInstrumentedModules
    // then reads an empty value.
    this.deleteFile(projectLocation, file2Directory, file2Name);
    this.createFile(projectLocation, file2Directory, file2Name, file2Text);

  }

  /** {@inheritDoc} */
  @Override
  protected final String getGroupId() throws ModuleException {
    // Each coordinate is read from module properties on every call.
    return PropertiesManager.getModuleProperty("operation.instrumentation.group.id");
  }

  /** {@inheritDoc} */
  @Override
  protected final String getArtifactId() throws ModuleException {
    return PropertiesManager.getModuleProperty("operation.instrumentation.artifact.id");
  }

  /** {@inheritDoc} */
  @Override
  protected final String getVersion() throws ModuleException {
    return PropertiesManager.getModuleProperty("operation.instrumentation.version");
  }

  /**
   * Get property in CaniGO properties.
   * 
   * @param propertyKey property key
   * @return property value
   * @throws ModuleException if there is a configuration problem
   */
  private String getCanigoProperty(final String propertyKey) throws ModuleException {
    // Reads the location keys on each call, so it always uses the values currently in the
    // properties map.
    final String projectLocation = (String) getProperties().get("projectLocation");
    final String file2Directory = (String) getProperties().get(FILE2_DIRECTORY);
    final String file2Name = (String) getProperties().get(FILE2_NAME);
    final Properties props = new Properties();
    String text = null;

    FileInputStream fis = null;
    try {
      // No separator is added between the parts: "/work/app" + "conf/" + "x.properties" gives
      // "/work/appconf/x.properties", so file2Directory needs a leading separator.
      fis = new FileInputStream(new File(projectLocation + file2Directory + file2Name));
      // Properties.load skips whitespace around "=", so for "instrumented.modules = a, b" the key
      // is "instrumented.modules" and the value is "a, b".
      props.load(fis);
      text = props.getProperty(propertyKey);
    } catch (final FileNotFoundException e) {
      throw new ModuleException(e);
    } catch (final IOException e) {
      throw new ModuleException(e);
    } finally {
      // Runs on success and failure alike. A close failure throws from here, replacing any
      // ModuleException already leaving the try block.
      if (fis != null) {
        try {
          fis.close();
        } catch (final IOException e) {
          // Only this case passes a message key and the file name; the two catches above wrap the
          // cause alone.
          throw new ModuleException("module.core.file.io.exception", e, new Object[] {file2Name});
        }
      }
    }
    return text;
  }

}
