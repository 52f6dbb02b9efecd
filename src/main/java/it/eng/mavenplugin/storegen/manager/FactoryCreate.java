/*
 * Renders the FactoryStore.vm Velocity template, loaded from the classpath, into FactoryStore.java
 * under the base package's call subpackage, giving the template the package list and the base
 * package name.
 */
package it.eng.mavenplugin.storegen.manager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class FactoryCreate {

	public static void createClientFactory(String src, String basePackage,
			List<Package> listpackages) throws Exception {
		// Package dots become path separators; e.g. src /gen and base com.acme give
		// /gen/com/acme/call.
		String baseUrl = StringUtils.replace(basePackage + ".call", ".", "/");
		String baseClientUrl = src + "/" + baseUrl;

		VelocityEngine ve = new VelocityEngine();
		Properties prop = new Properties();
		prop.setProperty("file.resource.loader.class",
				"org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
		ve.init(prop);
		VelocityContext context = new VelocityContext();

		context.put("listpackages", listpackages);
		context.put("package", basePackage);

		Template template = ve.getTemplate("FactoryStore.vm");

		File f = new File(baseClientUrl);
		if (!f.exists()) {
			f.mkdirs();
		}

		// The file is overwritten on each run, and the writer is closed in finally even when
		// merging fails.
		BufferedWriter writer = new BufferedWriter(new FileWriter(baseClientUrl+ "/FactoryStore.java"));

		try {
			template.merge(context, writer);
			writer.flush();
		} finally {
			writer.close();
		}

	}
}
