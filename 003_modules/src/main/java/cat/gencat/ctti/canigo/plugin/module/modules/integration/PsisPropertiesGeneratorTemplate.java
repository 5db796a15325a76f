package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.PsisPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

/**
 * Module template that writes a single PSIS properties file.
 */
public class PsisPropertiesGeneratorTemplate extends AbstractModuleTemplate
{
	/**
	 * Constructor amb paràmetres.
	 * 
     * @param projectLocation Ruta del directori on s'inicialitzarà el mòdul.
	 * @throws ModuleException Si es produeix algun error.
	 */
	public PsisPropertiesGeneratorTemplate(String projectLocation)throws ModuleException
	{
        // Starts from an empty mutable map, because the constructor below adds entries to it.
        this(projectLocation, new HashMap<String, Object>());
    }

    /**
     * Constructor amb paràmetres.
     * 
     * @param projectLocation Ruta del directori on s'inicialitzarà el mòdul.
     * @param properties Map de valors.
     * @throws ModuleException Si es produeix algun error.
     */
    public PsisPropertiesGeneratorTemplate(String projectLocation, Map<String, Object> properties) throws ModuleException
    {
        // The puts below run after the superclass constructor and overwrite any caller-supplied
        // values for the same keys.
        super(projectLocation, properties);
        
        //Definim les propietats necessàries pel funcionament de la classe
        getProperties().put("groupName", "module.integration.name");
        getProperties().put("moduleName", "module.integration.psis.name");
        getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("integration.psis.directory"));
        getProperties().put("fileName", PropertiesManager.getModuleProperty("integration.psis.file.name"));
    }

	/**
	 * 
	 * {@inheritDoc}
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#filesGenerator()
	 */
	protected final Map<String, Boolean> filesGenerator() throws ModuleException
    {
        // Maps the written path (directory plus name) to TRUE.
        Map<String, Boolean> map = new HashMap<String, Boolean>();
        
        //Recuperem totes les variables necessàries
        String projectLocation = (String)getProperties().get("projectLocation");
        String fileDirectory = (String)getProperties().get("fileDirectory");
        String fileName = (String)getProperties().get("fileName");
        
        //Generem el contingut del fitxer psis.properties
        PsisPropertiesTextGenerator pptg = new PsisPropertiesTextGenerator();
        // The generator takes no arguments; an empty array is passed to keep the call signature.
        String fileText = pptg.generate(new Object[0]);
        
        //Creem el fitxer com a tal
        createFile(projectLocation, fileDirectory, fileName, fileText);
        
        //Guardem a l'estructura la informació del fitxer generat
        map.put(fileDirectory + fileName, Boolean.TRUE);

        // Always holds exactly one entry.
        return map;
    }
    
	/**
	 * 
	 * {@inheritDoc}
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#filesRemover()
	 */
    protected final void filesRemover() throws ModuleException
    {
        //Recuperem les dades necessàries per esborrar el fitxer
        String projectLocation = (String)getProperties().get("projectLocation");
        // Removal uses the same property keys as generation, so both work on the same path.
        String fileDirectory = (String)getProperties().get("fileDirectory");
        String fileName = (String)getProperties().get("fileName");
        
        //Esborrem el fitxer
        deleteFile(projectLocation, fileDirectory, fileName);
        
        //Esborrem el directori si és buit
		deleteEmptyDirectory(projectLocation, fileDirectory);        
    }

	/**
	 * 
	 * {@inheritDoc}
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getGroupId()
	 */
	protected final String getGroupId() throws ModuleException
	{
	    // Group, artifact and version identify the module's dependency and are read from module
	    // properties on every call.
	    return PropertiesManager.getModuleProperty("integration.psis.group.id");
	}

	/**
	 * 
	 * {@inheritDoc}
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getArtifactId()
	 */
	protected final String getArtifactId() throws ModuleException
	{
	    return PropertiesManager.getModuleProperty("integration.psis.artifact.id");
	}
	
	/**
	 * 
	 * {@inheritDoc}
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getVersion()
	 */
	protected final String getVersion() throws ModuleException
	{
	    return PropertiesManager.getModuleProperty("integration.psis.version");
	}
}
