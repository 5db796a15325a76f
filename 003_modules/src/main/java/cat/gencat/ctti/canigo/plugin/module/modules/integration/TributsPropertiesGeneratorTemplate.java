package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.PicaTributsPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

/**
 * Module template for the Tributs properties file; it also creates or removes the PICA files when
 * PICA itself is not installed.
 */
public class TributsPropertiesGeneratorTemplate extends AbstractModuleTemplate {
    
    /**
     * Constructor amb paràmetres.
     * 
     * @param projectLocation Ruta del directori on s'inicialitzarà el mòdul.
     * @throws ModuleException Si es produeix algun error.
     */
    public TributsPropertiesGeneratorTemplate(String projectLocation) throws ModuleException {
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
    public TributsPropertiesGeneratorTemplate(String projectLocation, Map<String, Object> properties) throws ModuleException {
        // The puts below run after the superclass constructor and overwrite any caller-supplied
        // values for the same keys.
        super(projectLocation, properties);
        
        //Definim les propietats necessàries pel funcionament de la classe
        getProperties().put("groupName", "module.integration.name");
        getProperties().put("moduleName", "module.integration.tributs.name");
        getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("integration.tributs.directory"));
        getProperties().put("fileName", PropertiesManager.getModuleProperty("integration.tributs.file.name"));
    }

    /**
     * 
     * {@inheritDoc}
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#filesGenerator()
     */
    protected final Map<String, Boolean> filesGenerator() throws ModuleException {
        // Holds only the Tributs file; the PICA files written further down are not added to this
        // map.
        Map<String, Boolean> map = new HashMap<String, Boolean>();
        
        //Recuperem totes les variables necessàries
        String projectLocation = (String)getProperties().get("projectLocation");
        String fileDirectory = (String)getProperties().get("fileDirectory");
        String fileName = (String)getProperties().get("fileName");
        
        //Generem el contingut del fitxer tributs.properties
        PicaTributsPropertiesTextGenerator picaTributsPtg = new PicaTributsPropertiesTextGenerator();
        // The generator takes no arguments; an empty array is passed to keep the call signature.
        String fileText = picaTributsPtg.generate(new Object[0]);
        
        //Creem el fitxer com a tal
        createFile(projectLocation, fileDirectory, fileName, fileText);
        
        //Guardem a l'estructura la informació del fitxer generat
        map.put(fileDirectory + fileName, Boolean.TRUE);
        
        
        //Creem els fitxers de PICA si el mòdul PICA no és al projecte
        PicaPropertiesGeneratorTemplateExtension ppgte = new PicaPropertiesGeneratorTemplateExtension(projectLocation);
        // Writes the PICA files only when PICA is not installed, so the files of an installed PICA
        // module are never overwritten.
        ppgte.generator();
        
        // The returned map never includes the PICA files, even when they were written.
        return map;
    }
    
    /**
     * 
     * {@inheritDoc}
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#filesRemover()
     */
    protected final void filesRemover() throws ModuleException {
        //Recuperem les dades necessàries per esborrar el fitxer
        String projectLocation = (String)getProperties().get("projectLocation");
        // Removal uses the same property keys as generation, so both work on the same path.
        String fileDirectory = (String)getProperties().get("fileDirectory");
        String fileName = (String)getProperties().get("fileName");
        
        //Esborrem el fitxer
        deleteFile(projectLocation, fileDirectory, fileName);
        
        //Esborrem el directori si és buit
        deleteEmptyDirectory(projectLocation, fileDirectory);
        
        
        //Esborrem els fitxers de PICA si el mòdul PICA no és al projecte
        PicaPropertiesGeneratorTemplateExtension ppgte = new PicaPropertiesGeneratorTemplateExtension(projectLocation);
        // Deletes the PICA files only when PICA is not installed; if it is, they stay. The Enotum
        // check in the PICA removal still applies.
        ppgte.remover();
    }

    /**
     * 
     * {@inheritDoc}
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getGroupId()
     */
    protected final String getGroupId() throws ModuleException {
        // Group, artifact and version identify the module's dependency and are read from module
        // properties on every call.
        return PropertiesManager.getModuleProperty("integration.tributs.group.id");
    }

    /**
     * 
     * {@inheritDoc}
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getArtifactId()
     */
    protected final String getArtifactId() throws ModuleException {
        return PropertiesManager.getModuleProperty("integration.tributs.artifact.id");
    }
    
    /**
     * 
     * {@inheritDoc}
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getVersion()
     */
    protected final String getVersion() throws ModuleException {
        return PropertiesManager.getModuleProperty("integration.tributs.version");
    }
    
    
    /**
     * Gestiona els fitxers de PICA quan el mòdul PICA no és al projecte.
     */
    class PicaPropertiesGeneratorTemplateExtension extends PicaPropertiesGeneratorTemplate {

        /**
         * Constructor amb paràmetres.
         * 
         * @param projectLocation Ruta del directori on s'inicialitzarà el mòdul.
         * @throws ModuleException Si es produeix algun error.
         */
        public PicaPropertiesGeneratorTemplateExtension(String projectLocation) throws ModuleException {
            // Builds a fresh properties map with the PICA keys for the given project.
            super(projectLocation);
        }
        
        /**
         * Constructor amb paràmetres.
         * 
         * @param projectLocation Ruta del directori on s'inicialitzarà el mòdul.
         * @param properties Map de valors.
         * @throws ModuleException Si es produeix algun error.
         */
        public PicaPropertiesGeneratorTemplateExtension(String projectLocation, Map<String, Object> properties)
                throws ModuleException {
            super(projectLocation, properties);
        }
        
        /**
         * Genera els fitxers de PICA si el mòdul PICA no és al projecte.
         * @throws ModuleException Si es produeix algun error.
         */
        public void generator() throws ModuleException {
            
           /**
            * Si el mòdul PICA ja és al projecte, els seus fitxers ja existeixen i no cal crear-los.
            */
            if (!existsModuleInProject()) {
                // The returned map of PICA files is discarded.
                filesGenerator();
            }
        }
        
        /**
         * Esborra els fitxers de PICA si el mòdul PICA no és al projecte.
         * @throws ModuleException Si es produeix algun error.
         */
        public void remover() throws ModuleException {
            
           /**
            * Només eliminarem els fitxers de PICA si el mòdul PICA no és instal·lat.
            */
            if (!existsModuleInProject()) {
                // The removal path includes PICA's own Enotum check, so the files are also kept
                // while Enotum is installed.
                filesRemover();
            }
        }
        
    }
}
