package it.eng.mavenplugin.storegen;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.apache.commons.io.FileUtils;
import org.apache.maven.plugin.AbstractMojo;

/** The stand-in database of example/schema.sql, and a compiler for what the generators write. */
public class TestSupport {

	public static String url() {
		return "jdbc:oraclestub:" + new File("example/schema.sql").getAbsolutePath();
	}

	public static Connection connect() throws Exception {
		return DriverManager.getConnection(url());
	}

	/** A goal with the fields Maven sets from the database.* properties, writing below srcdir/gen. */
	public static <T extends AbstractMojo> T goal(T mojo, File srcdir, String database) throws Exception {
		set(mojo, "srcdir", srcdir);
		set(mojo, "foldersource", "gen");
		set(mojo, "connectionUrl", url());
		set(mojo, "packagestore", "it.app");
		set(mojo, "database", database);
		return mojo;
	}

	public static void set(Object target, String field, Object value) throws Exception {
		Field f = target.getClass().getDeclaredField(field);
		f.setAccessible(true);
		f.set(target, value);
	}

	public static String read(File file) throws Exception {
		return FileUtils.readFileToString(file, "UTF-8");
	}

	/**
	 * Compiles every .java file below root against the test class path into root/classes; fails
	 * on an error. The loader reads the compiled classes.
	 */
	public static ClassLoader compile(File root) throws Exception {
		Collection<File> sources = FileUtils.listFiles(root, new String[] { "java" }, true);
		assertTrue("nothing written in " + root, !sources.isEmpty());
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		StandardJavaFileManager files = javac.getStandardFileManager(null, null, null);
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		File out = new File(root, "classes");
		out.mkdirs();
		List<String> options = new ArrayList<String>(Arrays.asList("-nowarn", "-proc:none", "-d", out.getPath(), "-cp", classPath));
		StringWriter errors = new StringWriter();
		boolean ok = javac.getTask(errors, files, null, options, null, files.getJavaFileObjectsFromFiles(sources)).call();
		assertTrue(errors.toString(), ok);
		return new URLClassLoader(new URL[] { out.toURI().toURL() }, TestSupport.class.getClassLoader());
	}
}
