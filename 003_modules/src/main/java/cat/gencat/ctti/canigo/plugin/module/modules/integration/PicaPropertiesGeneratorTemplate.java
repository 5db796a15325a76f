package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.AppIntegrationCustomXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.integration.ClientAxis2XmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.integration.PicaPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.integration.PicaSignaturePropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Module template that writes the PICA integration files: four generated text files plus two
 * Rampart files copied from classpath resources.
 */
public class PicaPropertiesGeneratorTemplate extends AbstractModuleTemplate
{
	//Constants
	private static final String FILE2_NAME = "file2Name";
	private static final String FILE3_NAME = "file3Name";
	private static final String FILE4_NAME = "file4Name";
	private static final String FILE5_NAME = "file5Name";
	private static final String FILE5_RESOURCE = "file5Resource";
	private static final String FILE5_RESOURCE2 = "file5Resource2";
	private static final String FILE7_NAME = "file7Name";
	private static final String FILE7_RESOURCE = "file7Resource";
	private static final String FILE7_RESOURCE2 = "file7Resource2";
	private static final String FILE2_DIRECTORY = "file2Directory";
	private static final String FILE3_DIRECTORY = "file3Directory";
	private static final String FILE4_DIRECTORY = "file4Directory";
	private static final String FILE5_DIRECTORY = "file5Directory";
	private static final String FILE6_DIRECTORY = "file6Directory";
	
	/**
	 * Constructor amb paràmetres.
	 * 
     * @param projectLocation Ruta del directori on s'inicialitzarà el mòdul.
	 * @throws ModuleException Si es produeix algun error.
	 */
	public PicaPropertiesGeneratorTemplate(String projectLocation)throws ModuleException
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
    public PicaPropertiesGeneratorTemplate(String projectLocation, Map<String, Object> properties) throws ModuleException
    {
        // The superclass takes the map; the puts below go through getProperties() and may
        // overwrite values the caller passed in.
        super(projectLocation, properties);
        
        //Definim les propietats necessàries pel funcionament de la classe
        getProperties().put("groupName", "module.integration.name");
        getProperties().put("moduleName", "module.integration.pica.name");
        // Directory and file-name values are joined later by plain string concatenation, so they
        // must carry their own separators.
        getProperties().put("fileDirectory", PropertiesManager.getModuleProperty("integration.pica.directory"));
		getProperties().put("file2Directory", PropertiesManager.getModuleProperty("integration.pica.directory2"));
		getProperties().put("file3Directory", PropertiesManager.getModuleProperty("integration.pica.directory3"));
		getProperties().put("file4Directory", PropertiesManager.getModuleProperty("integration.pica.directory4"));
		getProperties().put("file5Directory", PropertiesManager.getModuleProperty("integration.pica.directory5"));
		getProperties().put("file6Directory", PropertiesManager.getModuleProperty("integration.pica.directory6"));
        getProperties().put("fileName", PropertiesManager.getModuleProperty("integration.pica.file.name"));
        getProperties().put("file2Name", PropertiesManager.getModuleProperty("integration.pica.file2.name"));
		getProperties().put("file3Name", PropertiesManager.getModuleProperty("integration.pica.file3.name"));
		getProperties().put("file4Name", PropertiesManager.getModuleProperty("integration.pica.file4.name"));
		getProperties().put("file5Name", PropertiesManager.getModuleProperty("integration.pica.file5.name"));
		// Each Rampart file has two resource paths: the first is looked up from this class, the
		// second from PropertiesManager.
		getProperties().put("file5Resource", PropertiesManager.getModuleProperty("integration.pica.file5.resource"));
		getProperties().put("file5Resource2", PropertiesManager.getModuleProperty("integration.pica.file5.resource2"));
		getProperties().put("file7Name", PropertiesManager.getModuleProperty("integration.pica.file7.name"));
		getProperties().put("file7Resource", PropertiesManager.getModuleProperty("integration.pica.file7.resource"));
		getProperties().put("file7Resource2", PropertiesManager.getModuleProperty("integration.pica.file7.resource2"));
    }

	/**
	 * 
	 * {@inheritDoc}
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#filesGenerator()
	 */
	protected final Map<String, Boolean> filesGenerator() throws ModuleException
    {
        // Maps each written path (directory plus name) to a flag; the first three files are marked
        // TRUE and the Axis and Rampart files false.
        Map<String, Boolean> map = new HashMap<String, Boolean>();
        
        //Recuperem totes les variables necessàries
        String projectLocation = (String)getProperties().get("projectLocation");
        String fileDirectory = (String)getProperties().get("fileDirectory");
        String fileName = (String)getProperties().get("fileName");
		String file2Directory = (String)getProperties().get(FILE2_DIRECTORY);
		String file2Name = (String)getProperties().get(FILE2_NAME);
		String file3Directory = (String)getProperties().get(FILE3_DIRECTORY);
		String file3Name = (String)getProperties().get(FILE3_NAME);
		String file4Directory = (String)getProperties().get(FILE4_DIRECTORY);
		String file4Name = (String)getProperties().get(FILE4_NAME);
		String file5Directory = (String)getProperties().get(FILE5_DIRECTORY);
		String file5Name = (String)getProperties().get(FILE5_NAME);
		String file5Resource = (String)getProperties().get(FILE5_RESOURCE);
		String file5Resource2 = (String)getProperties().get(FILE5_RESOURCE2);
		String file7Name = (String)getProperties().get(FILE7_NAME);
		String file7Resource = (String)getProperties().get(FILE7_RESOURCE);
		String file7Resource2 = (String)getProperties().get(FILE7_RESOURCE2);
        
        //Generem el contingut del fitxer pica.properties
        PicaPropertiesTextGenerator pptg = new PicaPropertiesTextGenerator();
        // The generators take no arguments; an empty array is passed to keep the call signature.
        String fileText = pptg.generate(new Object[0]);
        
        //Creem el fitxer com a tal
        createFile(projectLocation, fileDirectory, fileName, fileText);
        
        //Guardem a l'estructura la informació del fitxer generat
        map.put(fileDirectory + fileName, Boolean.TRUE);
        

		//Generem el contingut del fitxer de propietats de signatura
		PicaSignaturePropertiesTextGenerator psptg = new PicaSignaturePropertiesTextGenerator();
		String file2Text = psptg.generate(new Object[0]);

		//Creem el fitxer com a tal
		createFile(projectLocation, file2Directory, file2Name, file2Text);

		//Guardem a l'estructura la informació del fitxer generat
		map.put(file2Directory + file2Name, Boolean.TRUE);
		
		//Generem el contingut de  application-integration-custom.xml
		AppIntegrationCustomXmlTextGenerator aicxtg = new AppIntegrationCustomXmlTextGenerator();
		String file3Text = aicxtg.generate(new Object[0]);
		
		//Creem el fitxer com a tal
		createFile(projectLocation, file3Directory, file3Name, file3Text);
		
		//Guardem a l'estructura la informació del fitxer generat
		map.put(file3Directory + file3Name, Boolean.TRUE);

		//Generem el l'XML per al client de l'Axis
		ClientAxis2XmlTextGenerator ca2xtg = new ClientAxis2XmlTextGenerator();
		String file4Text = ca2xtg.generate(new Object[0]);

		//Creem el fitxer com a tal
		createFile(projectLocation, file4Directory, file4Name, file4Text);

		//Guardem a l'estructura la informació del fitxer generat
		map.put(file4Directory + file4Name, false);

		//Creem el primer fitxer de Rampart
		createRampartFile(projectLocation, file5Directory,file5Name, file5Resource, file5Resource2);

		//Guardem a l'estructura la informació del fitxer generat
		map.put(file5Directory + file5Name, false);

		//Creem el segon fitxer de Rampart
		createRampartFile(projectLocation, file5Directory,file7Name, file7Resource, file7Resource2);

		//Guardem a l'estructura la informació del fitxer generat
		map.put(file5Directory + file7Name, false);

        // The two Rampart entries are recorded even if neither resource was found and nothing was
        // written.
        return map;
    }
    
	/**
	 * 
	 * {@inheritDoc}
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#filesRemover()
	 */
    protected final void filesRemover() throws ModuleException
    {
    	//Recuperem totes les variables necessàries
    	String projectLocation = (String)getProperties().get("projectLocation");
        String fileDirectory = (String)getProperties().get("fileDirectory");
        String fileName = (String)getProperties().get("fileName");
		String file2Directory = (String)getProperties().get(FILE2_DIRECTORY);
		String file2Name = (String)getProperties().get(FILE2_NAME);
		String file3Directory = (String)getProperties().get(FILE3_DIRECTORY);
		String file3Name = (String)getProperties().get(FILE3_NAME);
		String file4Directory = (String)getProperties().get(FILE4_DIRECTORY);
		String file4Name = (String)getProperties().get(FILE4_NAME);
		String file5Directory = (String)getProperties().get(FILE5_DIRECTORY);
		String file5Name = (String)getProperties().get(FILE5_NAME);
		String file6Directory = (String)getProperties().get(FILE6_DIRECTORY);
		String file7Name = (String)getProperties().get(FILE7_NAME);

		//Comprovem si tenim instal·lat el mòdul Enotum, que fa servir els mateixos fitxers
		EnotumPropertiesGeneratorTemplate epgt = new EnotumPropertiesGeneratorTemplate(projectLocation);
		
		//Si no el tenim instal·lat
		if (!epgt.existsModuleInProject())
		{
	        //Esborrem els fitxers
	        deleteFile(projectLocation, fileDirectory, fileName);
			deleteFile(projectLocation, file2Directory, file2Name);
			deleteFile(projectLocation, file3Directory, file3Name);
			deleteFile(projectLocation, file4Directory, file4Name);
			deleteFile(projectLocation, file5Directory, file5Name);
			// The second Rampart file sits in file5Directory, matching where it was written.
			deleteFile(projectLocation, file5Directory, file7Name);

			//Esborrem els directoris buits
			deleteEmptyDirectory(projectLocation, fileDirectory);
			// Only empty directories are removed, so the order here matters only when one
			// directory sits inside another.
			deleteEmptyDirectory(projectLocation, file2Directory);
			deleteEmptyDirectory(projectLocation, file3Directory);
			deleteEmptyDirectory(projectLocation, file4Directory);
			deleteEmptyDirectory(projectLocation, file5Directory);
			// file6Directory is cleaned up here although no file is written to it by this class.
			deleteEmptyDirectory(projectLocation, file6Directory);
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
	    return PropertiesManager.getModuleProperty("integration.pica.group.id");
	}

	/**
	 * 
	 * {@inheritDoc}
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getArtifactId()
	 */
	protected final String getArtifactId() throws ModuleException
	{
	    return PropertiesManager.getModuleProperty("integration.pica.artifact.id");
	}
	
	/**
	 * 
	 * {@inheritDoc}
	 * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getVersion()
	 */
	protected final String getVersion() throws ModuleException
	{
	    return PropertiesManager.getModuleProperty("integration.pica.version");
	}

	/**
	 * Creem un fitxer de Rampart utilitzat en la integració de PICA a partir d'un recurs.
	 *
	 * @param projectLocation Ruta del projecte.
	 * @param fileDirectory Directori del fitxer.
	 * @param fileName Nom del fitxer.
	 * @param fileResource Recurs d'origen.
	 * @param fileResource2 Recurs alternatiu si no es troba el primer.
	 * @throws ModuleException Excepció en cas d'error grave.
	 */
	private void createRampartFile(String projectLocation, String fileDirectory,String fileName, String fileResource, String fileResource2) throws ModuleException {
		//Recuperem l'recurs
		InputStream is = PicaPropertiesGeneratorTemplate.class.getResourceAsStream(fileResource);
        // Resource lookup falls back to the second path, resolved relative to PropertiesManager
        // instead of this class.
        if (is==null) {
            is = PropertiesManager.class.getResourceAsStream(fileResource2);
        }
        // When neither resource exists, the method returns without creating a file and without
        // signalling an error.
        if (is!=null) {
            //Si no existeix el directori del fitxer, el creem
            File outputFile = new File(projectLocation+fileDirectory);
            if(!outputFile.exists()){
                // Creates any missing parent directories; the result of mkdirs is not checked.
                outputFile.mkdirs();
            }
            FileOutputStream fos = null;
            try {
                // Opening the stream overwrites an existing file with the same name.
                fos = new FileOutputStream(new File(projectLocation+fileDirectory+fileName));
                //Creem el fitxer
                int c;
                // Copies one byte at a time until the stream ends (-1), so the content is copied
                // exactly as stored, with no character decoding.
                while ((c = is.read()) != -1)
                    fos.write(c);
            } catch (FileNotFoundException fnfe)
            {
                // Raised when the output file cannot be opened, for example because the directory
                // could not be created; the file name is passed as a message argument.
                throw new ModuleException("module.core.file.io.exception", fnfe, new Object[] {(fileName)});
            } catch (UnsupportedEncodingException uee) {
        	throw new ModuleException("module.core.unsupported.encoding.exception", uee);
            } catch (IOException ioe) {
        	throw new ModuleException("module.core.io.exception", ioe);
            } finally {
            	try {
                	//Tanquem el fitxer
                	if (is!= null){
                		// The input is closed before the output; an IOException from either close
                		// replaces any exception thrown in the try block.
                		is.close();
                	}
                	if (fos!= null){
                		// Flushing before closing; if flush throws, fos is left unclosed.
                		fos.flush();
                		fos.close();
                	}
                } catch (IOException ioe) {
                	throw new ModuleException("module.core.file.io.exception", ioe, new Object[] {(fileName)});
                }
            }
        }
    }


}
