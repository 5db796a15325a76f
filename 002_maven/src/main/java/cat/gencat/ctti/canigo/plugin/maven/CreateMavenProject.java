package cat.gencat.ctti.canigo.plugin.maven;

import cat.gencat.ctti.canigo.plugin.maven.constants.MavenConstants;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;

import java.util.Map;

import org.apache.maven.cli.MavenCli;

/**
 * POJO to call maven and create a new project
 * 
 *
 */
public final class CreateMavenProject {

    /** Name of the property for the directory of the project **/
    public static final String PROJECT_DIRECTORY = "projectDirectory";

    /** Name of the property for the artifact Id of the archetype **/
    public static final String ARCHETYPE_ARTIFACT_ID = "archetypeArtifactId";

    /** Name of the property for the group Id of the archetype **/
    public static final String ARCHETYPE_GROUP_ID = "archetypeGroupId";

    /** Name of the property for the version of the archetype **/
    public static final String ARCHETYPE_VERSION = "archetypeVersion";

    /** Name of the property for the artifact Id of the project **/
    public static final String ARTIFACT_ID = "artifactId";

    /** Name of the property for the group Id of the project **/
    public static final String GROUP_ID = "groupId";

    /** Name of the property for the version of the project **/
    public static final String VERSION = "version";

    /**
     * Private constructor
     */
    private CreateMavenProject() {
        // Class with static methods
    }

    /**
     * Call maven to create a project with the specified archetype
     * 
     * @param properties
     *            Properties with the projectDirectory to create the project,
     *            archetypeGroupid, archetypeArtifactId and archetypeVersion and
     *            the parameters: groupId, artifactId and version
     * @throws MavenException
     *             Exception when maven generates the project
     */
    public static void create(Map<String, String> properties) throws MavenException {

        // A new client is built on each call, so runs share no CLI state apart from the system
        // property set next.
        final MavenCli client = new MavenCli();

        // Maven property with the multimodule project directory
        System.setProperty("maven.multiModuleProjectDirectory", properties.get(PROJECT_DIRECTORY));

        // Each argument is a Maven prefix with the value appended, e.g. "-DgroupId=" plus
        // "org.demo" gives "-DgroupId=org.demo". A missing map entry is appended as the text
        // "null" rather than failing here. The project directory is the working directory, so the
        // archetype creates its folder inside it. "-B" stops the archetype goal from prompting,
        // which would otherwise block.
        final int result =
                client.doMain(
                              new String[] {MavenConstants.GOAL_ARCHETYPE_GENERATE,
                                            new StringBuilder(MavenConstants.ARCHETYPE_GROUP_ID).append(
                                                                                                        properties.get(ARCHETYPE_GROUP_ID))
                                                    .toString(),
                                            new StringBuilder(MavenConstants.ARCHETYPE_ARTIFACT_ID).append(
                                                                                                           properties.get(ARCHETYPE_ARTIFACT_ID))
                                                    .toString(),
                                            new StringBuilder(MavenConstants.ARCHETYPE_VERSION).append(
                                                                                                       properties.get(ARCHETYPE_VERSION))
                                                    .toString(),
                                            new StringBuilder(MavenConstants.ARTIFACT_ID).append(
                                                                                                 properties.get(ARTIFACT_ID)).toString(),
                                            new StringBuilder(MavenConstants.GROUP_ID).append(properties.get(GROUP_ID)).toString(),
                                            new StringBuilder(MavenConstants.VERSION).append(properties.get(VERSION)).toString(),
                                            MavenConstants.BATCH_MODE}, properties.get(PROJECT_DIRECTORY), System.out, System.err);

        // Maven reports failure only through a non-zero exit code; its details have already gone
        // to System.out and System.err.
        if (result != 0) {
            throw new MavenException(MavenConstants.MAVEN_RESULT_EXCEPTION);
        }

    }

    /**
     * Parse the maven project to eclipse format
     * 
     * @param artifactId
     *            Project artifact Id
     * @param projectDirectory
     *            Directory of the project
     * @throws MavenException
     *             Exception when maven parse the project
     */
    public static void parseToEclipseProject(String artifactId, String projectDirectory) throws MavenException {

        // The archetype creates a folder named after the artifactId, so "/ws" and "app" give
        // "/ws/app". A null directory becomes "null/app".
        final String projectLocation = new StringBuilder(String.valueOf(projectDirectory)).append("/").append(artifactId).toString();

        final MavenCli client = new MavenCli();

        // The goal runs inside the generated project, so that project must already exist, normally
        // from create.
        final int result = client.doMain(new String[] {MavenConstants.GOAL_ECLIPSE_ECLIPSE}, projectLocation, System.out, System.err);

        if (result != 0) {
            throw new MavenException(MavenConstants.MAVEN_RESULT_EXCEPTION);
        }

    }

}
