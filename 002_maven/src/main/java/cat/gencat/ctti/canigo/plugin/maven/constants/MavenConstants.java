package cat.gencat.ctti.canigo.plugin.maven.constants;

/**
 * This class contains constants used when managing maven projects
 * 
 *
 */
public final class MavenConstants {

    /** Goal of maven to generate a project based on an archetype **/
    public static final String GOAL_ARCHETYPE_GENERATE = "archetype:generate";

    /** Goal of maven to parse a maven project to eclipse format **/
    public static final String GOAL_ECLIPSE_ECLIPSE = "eclipse:eclipse";

    /** Property with the group Id of the archetype of the created project **/
    public static final String ARCHETYPE_GROUP_ID = "-DarchetypeGroupId=";

    /** Property with the artifact Id of the archetype of the created project **/
    public static final String ARCHETYPE_ARTIFACT_ID = "-DarchetypeArtifactId=";

    /** Property with the version of the archetype of the created project **/
    public static final String ARCHETYPE_VERSION = "-DarchetypeVersion=";

    /** Property with the artifact Id of the created project **/
    public static final String ARTIFACT_ID = "-DartifactId=";

    /** Property with the group Id of the created project **/
    public static final String GROUP_ID = "-DgroupId=";

    /** Property with the version of the created project **/
    public static final String VERSION = "-Dversion=";

    /** Property to indicate maven to use batch mode (no interactive user interface) **/
    public static final String BATCH_MODE = "-B";

    /** Property to indicate the repository to obtain the archetype **/
    public static final String ARTIFACT_REPOSITORY_2 = "-DarchetypeRepository=http://mirrors.ibiblio.org/maven2";

    /** Maven return exception message **/
    public static final String MAVEN_RESULT_EXCEPTION = "maven.result.exception";

    /** Exists dependency in pom key **/
    public static final String MAVEN_EXISTS_DEPENDENCY = "maven.exists.dependency";

    /** Not exists dependency in pom key **/
    public static final String MAVEN_NOT_EXISTS_DEPENDENCY = "maven.not.exists.dependency";

    /** Error dependency message **/
    public static final String MAVEN_ERROR_DEPENDENCY = "maven.error.dependency";

    /** File not found message **/
    public static final String MAVEN_FILE_NOT_FOUND_EXCEPTION = "maven.file.not.found.exception";

    /** Pom IO exception message **/
    public static final String MAVEN_POM_IO_EXCEPTION = "maven.pom.io.exception";

    /** Pom XML XPP parser exception message **/
    public static final String MAVEN_XML_PULL_PARSER_EXCEPTION = "maven.xml.pull.parser.exception";

    /** Not a Canigo project message **/
    public static final String MAVEN_NOT_CANIGO_PROJECT = "maven.not.canigo.project";

    /** IO exception message **/
    public static final String MAVEN_CORE_FILE_IO_EXCEPTION = "maven.core.file.io.exception";

    /**
     * Private constructor
     */
    private MavenConstants() {
        // Class with constants
    }
}
