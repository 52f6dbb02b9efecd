/*
 * Runs the StoreCreateServer and StoreCreateClient goals on the stub database, with their fields
 * set by reflection as Maven would set them from the database properties. It checks the files they
 * write below tmp/gen/it/app, their contents, and that the whole tree compiles. The last test
 * feeds both goals a script that breaks the package list.
 */
package it.eng.mavenplugin.storegen;

import static it.eng.mavenplugin.storegen.TestSupport.compile;
import static it.eng.mavenplugin.storegen.TestSupport.read;
import static it.eng.mavenplugin.storegen.TestSupport.set;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.sql.SQLException;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StoreGoalsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private <T extends AbstractMojo> T goal(T mojo, String database) throws Exception {
		return TestSupport.goal(mojo, tmp.getRoot(), database);
	}

	/**
	 * Output path: srcdir, then foldersource gen, then packagestore it.app as folders.
	 */
	private File out(String path) {
		return new File(tmp.getRoot(), "gen/it/app/" + path);
	}

	@Test
	public void createServerWritesClassesThatCompile() throws Exception {
		goal(new StoreCreateServer(), "DM_MASTER").execute();
		File ordini = out("store/pkg_ordini/");
		assertTrue(new File(ordini, "Specification.txt").exists());
		assertTrue(new File(ordini, "store/impl/Get_ordineImpl.java").exists());
		assertTrue(new File(ordini, "store/Get_ordine.java").exists());
		// overload 2 of SET_STATO is left out, the marker argument ends CERCA_CLIENTE's list
		String setStato = read(new File(ordini, "bean/PkgOrdiniSet_statoBean.java"));
		assertTrue(setStato.contains("p_esito") && !setStato.contains("p_codice"));
		String cerca = read(out("store/pkg_clienti/bean/PkgClientiCerca_clienteBean.java"));
		assertTrue(cerca.contains("p_nome") && !cerca.contains("p_righe"));
		compile(tmp.getRoot());
	}

	@Test
	public void createServerWithHibernateIntegrationCompiles() throws Exception {
		StoreCreateServer server = goal(new StoreCreateServer(), "DM_MASTER");
		set(server, "hibernateintegrate", Boolean.TRUE);
		server.execute();
		assertTrue(read(out("store/pkg_clienti/store/impl/Salva_clienteImpl.java")).contains("org.hibernate.Session"));
		compile(tmp.getRoot());
	}

	@Test
	public void createServerExcludesPackagesIgnoringCaseAndMapsVarrays() throws Exception {
		StoreCreateServer server = goal(new StoreCreateServer(), "DM_MASTER");
		set(server, "packageexcludes", Arrays.asList("Pkg_Clienti"));
		set(server, "vArrayClobMappings", Arrays.asList("PKG_ORDINI.LISTA_CODICI:2"));
		server.execute();
		assertFalse(out("store/pkg_clienti").exists());
		assertTrue(read(out("store/pkg_ordini/store/impl/Lista_codiciImpl.java")).contains("\"STRING_VARRAY_CLOB\""));
	}

	@Test
	public void createClientWritesFactoryBusinessAndBeansOfItsSchema() throws Exception {
		// The client goal for schema MMASTER writes a FactoryStore with a getter for each package,
		// and call classes whose procedure names are quoted PACKAGE.PROCEDURE strings.
		goal(new StoreCreateClient(), "MMASTER").execute();
		assertTrue(read(out("call/FactoryStore.java")).contains("getPtpk_pec()"));
		assertTrue(read(out("call/Ptpk_pec.java")).contains("\"PTPK_PEC.INVIA\""));
		assertTrue(out("store/ptpk_sinadoc/bean/DelrichprotBean.java").exists());
		compile(tmp.getRoot());
	}

	@Test
	public void aPackageListThatCannotBeReadStopsBothGoalsWithItsCause() throws Exception {
		File script = tmp.newFile("broken.sql");
		// The stub creates ALL_ARGUMENTS before running the script, so this script drops it and
		// reading the package list fails with SQLException; each goal must keep that as the cause
		// of its MojoExecutionException.
		FileUtils.writeStringToFile(script, "DROP TABLE ALL_ARGUMENTS;", "UTF-8");
		for (AbstractMojo mojo : new AbstractMojo[] { new StoreCreateServer(), new StoreCreateClient() }) {
			set(goal(mojo, "DM_MASTER"), "connectionUrl", "jdbc:oraclestub:" + script.getPath());
			try {
				mojo.execute();
				fail(mojo.getClass().getSimpleName());
			} catch (MojoExecutionException e) {
				assertTrue(e.getCause() instanceof SQLException);
			}
		}
	}
}
