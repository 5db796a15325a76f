package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.SapPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

/**
 * Module template for the SAP properties file, which it shares with the GECAT module.
 */
public class SapPropertiesGeneratorTemplate extends AbstractModuleTemplate
{

	/**
	 * Constructor amb paràmetres.
	 * 
     * @param projectLocation Ruta del directori on s'inicialitzarà el mòdul.
	 * @throws ModuleException Si es produeix algun error.
	 */
	public SapPropertiesGeneratorTemplate(String projectLocation)throws ModuleException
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
    public SapPropertiesGeneratorTemplate(String projectLocation, Map<String, Object> properties) throws ModuleException
    {
        // The puts below run after the superclass constructor and overwrite any caller-supplied
        // values for the same keys.
        super(projectLocation, properties);
        
        //Definim les propietats necessàries pel funcionament de la classe
        getProperties().put("groupName", "module.integration.name");
        getProperties().put("moduleName", "module.integration.sap.name");
        getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("integration.sap.directory"));
        getProperties().put("fileName", PropertiesManager.getModuleProperty("integration.sap.file.name"));
    }

	/**
	 * 
	 * {@inheritDoc}
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#filesGenerator()
	 */
	protected final Map<String, Boolean> filesGenerator() throws ModuleException
    {
        // Stays empty when GECAT is present, so nothing is reported as generated.
        Map<String, Boolean> map = new HashMap<String, Boolean>();

        // Built only to ask whether GECAT is installed in the same project.
        GecatPropertiesGeneratorTemplate gecatModule = new GecatPropertiesGeneratorTemplate((String)getProperties().get("projectLocation"));
        
       /**
        * El fitxer SAP.properties només es crea si el mòdul GECAT no és al projecte.
        * Per tant només mirarem si existeix el mòdul GECAT per crear-lo o no.
        */
        if (!gecatModule.existsModuleInProject())
        {
            //Recuperem totes les variables necessàries
            String projectLocation = (String)getProperties().get("projectLocation");
            // Read only when the file is actually written.
            String fileDirectory = (String)getProperties().get("fileDirectory");
            String fileName = (String)getProperties().get("fileName");
            
            //Generem el contingut del fitxer sap.properties
            SapPropertiesTextGenerator sptg = new SapPropertiesTextGenerator();
            String fileText = sptg.generate(new Object[0]);
            
            //Creem el fitxer com a tal
            createFile(projectLocation, fileDirectory, fileName, fileText);
            
            //Guardem a l'estructura la informació del fitxer generat
            map.put(fileDirectory + fileName, Boolean.TRUE);
        }
        
        // Holds either nothing or the single SAP file entry.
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
        
        // The same GECAT check as in generation, so removal leaves the file in place whenever
        // GECAT still uses it.
        GecatPropertiesGeneratorTemplate gecatModule = new GecatPropertiesGeneratorTemplate((String)getProperties().get("projectLocation"));
        
       /**
        * El fitxer SAP.properties només s'esborra si el mòdul GECAT no és al projecte.
        * Per tant només mirarem si existeix el mòdul GECAT per esborrar-lo o no.
        */
        if (!gecatModule.existsModuleInProject())
        {
            //Esborrem el fitxer
            deleteFile(projectLocation, fileDirectory, fileName);
            
            //Esborrem el directori si és buit
    		deleteEmptyDirectory(projectLocation, fileDirectory);
        }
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
	    return PropertiesManager.getModuleProperty("integration.sap.group.id");
	}

	/**
	 * 
	 * {@inheritDoc}
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getArtifactId()
	 */
	protected final String getArtifactId() throws ModuleException
	{
	    return PropertiesManager.getModuleProperty("integration.sap.artifact.id");
	}
	
	/**
	 * 
	 * {@inheritDoc}
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getVersion()
	 */
	protected final String getVersion() throws ModuleException
	{
	    return PropertiesManager.getModuleProperty("integration.sap.version");
	}
}
