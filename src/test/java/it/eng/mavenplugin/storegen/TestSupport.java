package it.eng.mavenplugin.storegen;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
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

/** The stand-in database of example/schema.sql, and a compiler for what the generators write. */
public class TestSupport {

	public static String url() {
		return "jdbc:oraclestub:" + new File("example/schema.sql").getAbsolutePath();
	}

	public static Connection connect() throws Exception {
		return DriverManager.getConnection(url());
	}

	public static void set(Object target, String field, Object value) throws Exception {
		Field f = target.getClass().getDeclaredField(field);
		f.setAccessible(true);
		f.set(target, value);
	}

	public static String read(File file) throws Exception {
		return FileUtils.readFileToString(file, "UTF-8");
	}

	/** Compiles every .java file below root against the test class path; fails on an error. */
	public static void compile(File root) throws Exception {
		Collection<File> sources = FileUtils.listFiles(root, new String[] { "java" }, true);
		assertTrue("nothing written in " + root, !sources.isEmpty());
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		StandardJavaFileManager files = javac.getStandardFileManager(null, null, null);
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		File out = Files.createTempDirectory("classes").toFile();
		List<String> options = new ArrayList<String>(Arrays.asList("-nowarn", "-proc:none", "-d", out.getPath(), "-cp", classPath));
		StringWriter errors = new StringWriter();
		boolean ok = javac.getTask(errors, files, null, options, null, files.getJavaFileObjectsFromFiles(sources)).call();
		FileUtils.deleteDirectory(out);
		assertTrue(errors.toString(), ok);
	}
}
