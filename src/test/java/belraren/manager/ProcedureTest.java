/*
 * Tests the belraren.manager generator against the stub Oracle database of example/schema.sql.
 * Procedure.create writes a numbered specification, store classes and beans for PKG_ORDINI below a
 * temporary folder, and that output must then compile. getPackage and getStores are reached from a
 * url and a driver class name. Parametri.getSetType and DAOException are checked on hand-made
 * objects.
 */
package belraren.manager;

import static it.eng.mavenplugin.storegen.TestSupport.compile;
import static it.eng.mavenplugin.storegen.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.eng.mavenplugin.storegen.TestSupport;

import java.io.File;
import java.sql.Connection;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcedureTest {

	/**
	 * Class name of the stub driver, given to getPackage and getStores as the driver to load.
	 */
	private static final String DRIVER = "oraclestub.OracleStubDriver";

	/**
	 * Empty base classes for createExtendsTheGivenBaseClasses: they are on the test class path, so
	 * the generated subclasses compile, and getCanonicalName gives the dotted nested name written
	 * after extends.
	 */
	public static class BaseStore {
	}

	public static class BaseBean {
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Generates every procedure (pattern %) of PKG_ORDINI in DM_MASTER into package it.old below
	 * tmp/src and returns that package's folder, whose last part is the lower-cased package name.
	 */
	private File create(String extendsClass, String extendDAO) throws Exception {
		Connection conn = TestSupport.connect();
		Procedure.create(conn, "DM_MASTER", "PKG_ORDINI", "%", "it.old", extendsClass, tmp.getRoot().getPath(), extendDAO, "src");
		// create must close the connection it is given.
		assertTrue(conn.isClosed());
		return new File(tmp.getRoot(), "src/it/old/pkg_ordini");
	}

	@Test
	public void createWritesStoresAndBeansThatCompile() throws Exception {
		File dir = create(null, null);
		assertTrue(read(new File(dir, "Specification.txt")).startsWith("1        PACKAGE PKG_ORDINI IS\n"));
		String store = read(new File(dir, "store/Get_ordine.java"));
		assertTrue(store.contains("public class Get_ordine {"));
		assertTrue(store.contains("proc.registerOutParameter(3, Types.CLOB);"));
		assertTrue(store.contains("java.sql.Clob p_noteClob = proc.getClob(3);"));
		assertTrue(read(new File(dir, "bean/Set_statoBean.java")).contains("public class Set_statoBean {"));
		compile(new File(tmp.getRoot(), "src"));
	}

	@Test
	public void setTypeSetsAndRegistersAnInOutArgument() {
		Parametri param = new Parametri();
		param.setName("p_id");
		param.setMode(2);
		param.setDataType(2);
		param.setSqlType("NUMBER");
		param.setPos(1);
		// Mode 2 is in/out and data type 2 maps to Types.NUMERIC, so the argument at position 1 is
		// both set and registered; with mode 5 it is only registered.
		assertEquals("proc.setObject(1, p_id,Types.NUMERIC); proc.registerOutParameter(1, Types.NUMERIC);", param.getSetType());
		param.setMode(5);
		assertEquals("proc.registerOutParameter(1, Types.NUMERIC);", param.getSetType());
	}

	@Test
	public void daoExceptionKeepsItsCause() {
		Exception cause = new IllegalStateException("ORA-00942");
		assertSame(cause, new DAOException(cause).getCause());
		DAOException wrapped = new DAOException("lettura", cause);
		assertEquals("lettura", wrapped.getMessage());
		assertSame(cause, wrapped.getCause());
	}

	@Test
	public void createExtendsTheGivenBaseClasses() throws Exception {
		File dir = create(BaseStore.class.getCanonicalName(), BaseBean.class.getCanonicalName());
		assertTrue(read(new File(dir, "store/Lista_codici.java")).contains("class Lista_codici extends belraren.manager.ProcedureTest.BaseStore {"));
		assertTrue(read(new File(dir, "bean/Lista_codiciBean.java")).contains("class Lista_codiciBean extends belraren.manager.ProcedureTest.BaseBean {"));
		compile(new File(tmp.getRoot(), "src"));
	}

	@Test
	public void getPackageAndGetStoresThroughUrlAndDriver() throws Exception {
		List<?> packages = Procedure.getPackage(TestSupport.url(), DRIVER);
		assertEquals(2, packages.size());
		assertEquals("PKG_CLIENTI", ((StoreBean) packages.get(0)).getCatalog());
		assertEquals("PKG_ORDINI", ((StoreBean) packages.get(1)).getCatalog());
		assertEquals(Arrays.asList("CERCA_CLIENTE", "SALVA_CLIENTE"), Procedure.getStores(TestSupport.url(), DRIVER, "PKG_CLIENTI"));
	}

	@Test
	public void aDriverThatCannotLoadStopsGetPackageButNotGetStores() throws Exception {
		try {
			// An unloadable driver class makes getPackage fail with ClassNotFoundException, while
			// getStores reaches the database by url alone.
			Procedure.getPackage(TestSupport.url(), "no.such.Driver");
			fail();
		} catch (ClassNotFoundException expected) {
		}
		assertEquals(Arrays.asList("CERCA_CLIENTE", "SALVA_CLIENTE"), Procedure.getStores(TestSupport.url(), "no.such.Driver", "PKG_CLIENTI"));
	}
}
