/*
 * Runs Procedure's generator methods on a stub connection opened before each test and closed after
 * it. The tests cover the package and store lists, and findColtag's report of procedures with
 * marker arguments, read from System.out. They also cover createServer, whose five flags each
 * switch one kind of output. Files go below the temporary folder, under it/app/store/pkg_ordini
 * for PKG_ORDINI.
 */
package it.eng.mavenplugin.storegen.manager;

import static it.eng.mavenplugin.storegen.TestSupport.read;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.eng.mavenplugin.storegen.TestSupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.util.Arrays;
import java.util.List;

import org.apache.maven.plugin.logging.Log;
import org.apache.maven.plugin.logging.SystemStreamLog;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcedureTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Log log = new SystemStreamLog();
	private Connection conn;

	@Before
	public void open() throws Exception {
		conn = TestSupport.connect();
	}

	@After
	public void close() throws Exception {
		conn.close();
	}

	/** createServer on PKG_ORDINI.GET_ORDINE with the flags wrapper, procedure, speci, dao, deleteOldDao. */
	private File server(boolean... flags) throws Exception {
		return server("GET_ORDINE", flags);
	}

	private File server(String procedure, boolean... flags) throws Exception {
		// flags must hold five values, in the order wrapper, procedure, speci, dao, deleteOldDao;
		// fewer throw ArrayIndexOutOfBoundsException.
		Procedure.createServer(conn, "DM_MASTER", "PKG_ORDINI", procedure, "it.app", tmp.getRoot().getPath(), log, false, null,
				flags[0], flags[1], flags[2], flags[3], flags[4]);
		return new File(tmp.getRoot(), "it/app/store/pkg_ordini");
	}

	@Test
	public void listsEachPackageOnceSortedAndItsStores() throws Exception {
		// ALL_ARGUMENTS has a row for each argument, yet each package comes once, sorted by name.
		List<Package> packages = Procedure.getPackage(conn, "DM_MASTER");
		assertEquals(2, packages.size());
		assertEquals("PKG_CLIENTI", packages.get(0).getCatalog());
		assertEquals("PKG_ORDINI", packages.get(1).getCatalog());
		// SET_STATO has two overloads but is listed once.
		assertEquals(Arrays.asList("GET_ORDINE", "LISTA_CODICI", "SET_STATO"), Procedure.getStores(conn, "PKG_ORDINI", "DM_MASTER"));
	}

	private String findColtag(String catalog) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// findColtag prints its report; System.out is swapped for a buffer and restored in
		// finally, so a failure cannot leave it redirected for later tests.
		System.setOut(new PrintStream(printed, true));
		try {
			Procedure.findColtag(conn, "DM_MASTER", catalog, "%", "it.app", tmp.getRoot().getPath(), log, false, null, true, true, false, true, false);
		} finally {
			System.setOut(out);
		}
		// The names follow the STORE CON PROBLEMI heading; without that heading, index 1 throws
		// ArrayIndexOutOfBoundsException.
		return printed.toString().split("STORE CON PROBLEMI")[1].trim();
	}

	@Test
	public void findColtagNamesTheProcedureWithAMarker() throws Exception {
		assertEquals("PKG_CLIENTI.CERCA_CLIENTE", findColtag("PKG_CLIENTI"));
		// an unnamed row after kept parameters: the return of SET_STATO's second overload
		assertEquals("PKG_ORDINI.SET_STATO", findColtag("PKG_ORDINI"));
	}

	@Test
	public void speciAloneWritesTheSpecificationFromUserSource() throws Exception {
		File dir = server(false, false, true, false, false);
		assertArrayEquals(new String[] { "Specification.txt" }, dir.list());
		String spec = read(new File(dir, "Specification.txt"));
		assertTrue(spec.startsWith("1        PACKAGE PKG_ORDINI IS\n2          FUNCTION GET_ORDINE("));
		assertTrue(spec.endsWith("6        END PKG_ORDINI;\n"));
	}

	@Test
	public void eachFileIsWrittenOnlyWithItsFlag() throws Exception {
		// The Impl is in store/impl, the wrapper in store and the bean in bean; each file is
		// deleted before the next run, so that run's output is checked alone.
		File impl = new File(server(false, true, false, false, false), "store/impl/Get_ordineImpl.java");
		File bean = new File(impl.getParentFile().getParentFile().getParentFile(), "bean/PkgOrdiniGet_ordineBean.java");
		File wrapper = new File(impl.getParentFile().getParentFile(), "Get_ordine.java");
		assertTrue(impl.exists() && !bean.exists() && !wrapper.exists());
		impl.delete();
		server(false, false, false, true, false);
		assertTrue(!impl.exists() && bean.exists() && !wrapper.exists());
		bean.delete();
		server(true, false, false, false, false);
		assertTrue(!impl.exists() && !bean.exists() && wrapper.exists());
	}

	@Test
	public void deleteOldDaoEmptiesTheBeanFolder() throws Exception {
		File old = new File(tmp.getRoot(), "it/app/store/pkg_ordini/bean/old/OldBean.java");
		old.getParentFile().mkdirs();
		old.createNewFile();
		// deleteOldDao alone empties bean, subfolders included, and writes no bean, since dao is
		// false.
		File dir = server(false, false, false, false, true);
		assertEquals(0, new File(dir, "bean").list().length);
		old.getParentFile().mkdirs();
		old.createNewFile();
		// All procedures (%) with dao and deleteOldDao: the old file goes, and one bean for each
		// procedure of PKG_ORDINI is left.
		server("%", false, false, false, true, true);
		String[] beans = new File(dir, "bean").list();
		Arrays.sort(beans);
		assertArrayEquals(new String[] { "PkgOrdiniGet_ordineBean.java", "PkgOrdiniLista_codiciBean.java", "PkgOrdiniSet_statoBean.java" }, beans);
	}
}
