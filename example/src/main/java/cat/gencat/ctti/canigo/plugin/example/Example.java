/*
 * Runs the library once from the command line. It generates a Maven web project from an archetype
 * into the given folder and adds the core and JSF dependencies to its pom. It then adds the
 * application properties, security and JPA modules and deletes JPA again. Every step works on the
 * same project location, so the order matters: the pom is made a JSF project before any module is
 * added, because the application properties and security modules pick their pages by project type.
 * Progress messages and each written file path are printed to standard output.
 */
package cat.gencat.ctti.canigo.plugin.example;

import cat.gencat.ctti.canigo.plugin.maven.CreateMavenProject;
import cat.gencat.ctti.canigo.plugin.maven.PomManager;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.persistence.JpaPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.properties.ApplicationPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.security.SecurityPropertiesGeneratorTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * The library end to end: creates a web project from a Maven Central archetype in the folder given,
 * makes it a JSF project, adds three modules and deletes one of them again.
 */
public final class Example {

    /**
     * The class has no instances; all the work runs from main.
     */
    private Example() {
    }

    public static void main(final String[] args) throws Exception {
        // Exactly one argument, the target folder, is accepted; anything else prints the usage
        // line and exits with status 2 before any file is written.
        if (args.length != 1) {
            System.err.println("Usage: Example <empty folder>");
            System.exit(2);
        }

        // 1. A web project from a Maven Central archetype
        final Map<String, String> project = new HashMap<String, String>();
        project.put(CreateMavenProject.PROJECT_DIRECTORY, args[0]);
        project.put(CreateMavenProject.ARCHETYPE_GROUP_ID, "org.apache.maven.archetypes");
        project.put(CreateMavenProject.ARCHETYPE_ARTIFACT_ID, "maven-archetype-webapp");
        project.put(CreateMavenProject.ARCHETYPE_VERSION, "1.4");
        project.put(CreateMavenProject.GROUP_ID, "org.example");
        project.put(CreateMavenProject.ARTIFACT_ID, "demo-app");
        project.put(CreateMavenProject.VERSION, "1.0.0-SNAPSHOT");
        CreateMavenProject.create(project);
        // The archetype creates the project in a subfolder named after the artifact id, so every
        // later call uses this path rather than args[0].
        final String location = args[0] + "/demo-app";
        System.out.println("Created project " + location);

        // 2. A JSF project of the framework
        PomManager.addCanigoCoreDependency(location, "1.0.0");
        // The printed check shows whether the pom is now seen as JSF, which decides whether the
        // application properties module writes index.html or edits the existing index.jsp.
        PomManager.addJsfDependency(location, "1.0.0");
        System.out.println("Added the core and JSF dependencies; JSF project: " + PomManager.isJsfProject(location));

        // 3. Three modules, with the caller keys each one reads
        final Map<String, Object> application = new HashMap<String, Object>();
        application.put(ApplicationPropertiesGeneratorTemplate.APPLICATION_ID, "demo-app");
        application.put(ApplicationPropertiesGeneratorTemplate.APPLICATION_VERSION, "1.0.0");
        application.put(ApplicationPropertiesGeneratorTemplate.APPLICATION_DEFAULT_LANGUAGE, "ca_ES");
        add("application properties", new ApplicationPropertiesGeneratorTemplate(location, application));

        final Map<String, Object> security = new HashMap<String, Object>();
        // PROVIDERS takes a mutable list of provider names, which here holds ARXIU alone.
        security.put(SecurityPropertiesGeneratorTemplate.PROVIDERS, new ArrayList<String>(Arrays.asList(
            SecurityPropertiesGeneratorTemplate.PROVIDER_ARXIU)));
        add("security (ARXIU)", new SecurityPropertiesGeneratorTemplate(location, security));

        final Map<String, Object> jpa = new HashMap<String, Object>();
        jpa.put(JpaPropertiesGeneratorTemplate.DATABASE, "HSQL");
        jpa.put(JpaPropertiesGeneratorTemplate.DIALECT, "org.hibernate.dialect.HSQLDialect");
        jpa.put(JpaPropertiesGeneratorTemplate.DRIVER_CLASS, "org.hsqldb.jdbcDriver");
        // IS_HSQL and IS_JNDI are put in as Boolean objects, because the key map holds Object
        // values.
        jpa.put(JpaPropertiesGeneratorTemplate.IS_HSQL, Boolean.TRUE);
        jpa.put(JpaPropertiesGeneratorTemplate.IS_JNDI, Boolean.FALSE);
        // This module is kept in a variable, unlike the other two, because it is deleted and
        // queried afterwards.
        final JpaPropertiesGeneratorTemplate jpaModule = new JpaPropertiesGeneratorTemplate(location, jpa);
        add("JPA on HSQL", jpaModule);

        // 4. One of them deleted again
        jpaModule.deleteModule();
        // existsModuleInProject is asked after the deletion, so the printed value shows whether
        // the project still carries the module.
        System.out.println("Deleted module JPA on HSQL; still in the pom: " + jpaModule.existsModuleInProject());
    }

    private static void add(final String name, final AbstractModuleTemplate module) throws Exception {
        System.out.println("Added module " + name + ", files:");
        // Copying the keys into a TreeSet prints the file paths in sorted order, whatever order
        // the returned map uses; the Boolean values are not printed.
        for (final String file : new TreeSet<String>(module.addModule().keySet())) {
            System.out.println("  " + file);
        }
    }
}
