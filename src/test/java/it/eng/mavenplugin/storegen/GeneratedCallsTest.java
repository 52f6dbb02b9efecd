/*
 * Each test writes the server classes with StoreCreateServer, compiles them, loads a bean and its
 * Impl by name and runs Impl.execute on a proxy Connection. The proxy's statement logs every
 * setObject and registerOutParameter in calls. It answers each getter from answers, keyed by the
 * getter's first argument, the position. Tests fill answers before execute and check calls and the
 * bean's fields afterwards. JUnit makes a new instance for each test, so both collections start
 * empty every time.
 */
package it.eng.mavenplugin.storegen;

import static it.eng.mavenplugin.storegen.TestSupport.compile;
import static it.eng.mavenplugin.storegen.TestSupport.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.serial.SerialClob;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Impl classes that create-server writes for example/schema.sql, run on a CallableStatement
 * that answers as a JDBC driver does: a Clob for a CLOB output, an Array for a VARRAY.
 */
public class GeneratedCallsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** What the Impl set and registered, in order. */
	private final List<String> calls = new ArrayList<String>();

	/** What the statement gives back, by position. */
	private final Map<Object, Object> answers = new HashMap<Object, Object>();

	/**
	 * Each mapping names a procedure and an argument position, as PKG_ORDINI.LISTA_CODICI:2, whose
	 * VARRAY holds CLOBs; the returned loader reads the classes compiled below the temporary
	 * folder.
	 */
	private ClassLoader generate(String... vArrayClobMappings) throws Exception {
		StoreCreateServer server = TestSupport.goal(new StoreCreateServer(), tmp.getRoot(), "DM_MASTER");
		set(server, "vArrayClobMappings", Arrays.asList(vArrayClobMappings));
		server.execute();
		return compile(tmp.getRoot());
	}

	/**
	 * A logged call reads as its name plus its arguments, so setObject(1, 7, Types.NUMERIC)
	 * becomes setObject[1, 7, 2]; execute answers false and every other call null.
	 */
	private Connection connection() {
		final CallableStatement proc = (CallableStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { CallableStatement.class }, (p, method, args) -> {
					String name = method.getName();
					if (name.equals("setObject") || name.equals("registerOutParameter")) {
						calls.add(name + Arrays.asList(args));
					} else if (name.startsWith("get")) {
						return answers.get(args[0]);
					}
					return name.equals("execute") ? Boolean.FALSE : null;
				});
		// Only prepareCall is answered; any other Connection call gives null, and one with a
		// primitive result would fail with NullPointerException.
		return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class },
				(p, method, args) -> method.getName().equals("prepareCall") ? proc : null);
	}

	private static Array array(final Object[] elements) {
		return (Array) Proxy.newProxyInstance(GeneratedCallsTest.class.getClassLoader(), new Class<?>[] { Array.class },
				(p, method, args) -> method.getName().equals("getArray") ? elements : null);
	}

	/** Runs the Impl of a package's store on its bean, holding the given fields. */
	private Object execute(ClassLoader loader, String pkg, String beanPrefix, String store, Object... fields) throws Exception {
		String base = "it.app.store." + pkg;
		Object value = loader.loadClass(base + ".bean." + beanPrefix + store + "Bean").newInstance();
		// fields alternate field name and value; an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fields.length; i += 2) {
			set(value, (String) fields[i], fields[i + 1]);
		}
		Object impl = loader.loadClass(base + ".store.impl." + store + "Impl").newInstance();
		// calls is not cleared between executes, so a second run in one test appends to what the
		// first one logged.
		impl.getClass().getMethod("execute", Connection.class, value.getClass()).invoke(impl, connection(), value);
		return value;
	}

	private static Object get(Object bean, String field) throws Exception {
		Field f = bean.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(bean);
	}

	@Test
	public void anInOutArgumentIsSentAndComesBack() throws Exception {
		answers.put(1, new BigDecimal(8));
		Object bean = execute(generate(), "pkg_clienti", "PkgClienti", "Salva_cliente", "p_id", new BigDecimal(7), "p_nome", "Anna");
		// p_id is in/out, so it is set with type 2 and registered; p_nome goes as VARCHAR (12),
		// and the unset third argument goes as null with type 93.
		assertEquals(Arrays.asList("setObject[1, 7, 2]", "registerOutParameter[1, 2]", "setObject[2, Anna, 12]", "setObject[3, null, 93]"), calls);
		assertEquals(new BigDecimal(8), get(bean, "p_id"));
	}

	@Test
	public void aClobOutputComesBackAsStringOrNull() throws Exception {
		ClassLoader loader = generate();
		answers.put(1, new BigDecimal(1));
		answers.put(3, new SerialClob("nota lunga".toCharArray()));
		answers.put(4, new Timestamp(0));
		assertEquals("nota lunga", get(execute(loader, "pkg_ordini", "PkgOrdini", "Get_ordine", "p_id", BigDecimal.ONE), "p_note"));
		// the return slot is only registered
		assertEquals("registerOutParameter[1, 2]", calls.get(0));
		answers.put(3, null);
		// Same loader, no fields set: a null CLOB at position 3 leaves p_note null.
		assertNull(get(execute(loader, "pkg_ordini", "PkgOrdini", "Get_ordine"), "p_note"));
	}

	@Test
	public void aVarrayOutputComesBackAsStringsOfTextOrOfClobs() throws Exception {
		answers.put(2, array(new String[] { "A", "B" }));
		assertArrayEquals(new String[] { "A", "B" }, (String[]) get(execute(generate(), "pkg_ordini", "PkgOrdini", "Lista_codici"), "p_codici"));
		answers.put(2, array(new Clob[] { new SerialClob("A".toCharArray()), null }));
		Object bean = execute(generate("PKG_ORDINI.LISTA_CODICI:2"), "pkg_ordini", "PkgOrdini", "Lista_codici");
		assertArrayEquals(new String[] { "A", null }, (String[]) get(bean, "p_codici"));
		// 2003 is Types.ARRAY; with the mapping, the registration also names the CLOB varray type.
		assertEquals("registerOutParameter[2, 2003, STRING_VARRAY_CLOB]", calls.get(calls.size() - 1));
	}
}
