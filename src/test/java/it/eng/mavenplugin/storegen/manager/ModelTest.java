/*
 * Builds Parametri and Store objects by hand, with no database, and checks what they derive. For
 * Parametri that is in and out from the mode code, the Types constant from the JDBC type code or
 * SQL type name, and the statement text that sets or registers an argument. For Store it is the
 * call string and the names.
 */
package it.eng.mavenplugin.storegen.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The rules of Parametri and Store that the templates are built from. */
public class ModelTest {

	/**
	 * Every parameter sits at position 2, which is why the expected statements use index 2.
	 */
	private static Parametri param(String name, int mode, int dataType, String sqlType) {
		Parametri p = new Parametri();
		p.setName(name);
		p.setMode(mode);
		p.setDataType(dataType);
		p.setSqlType(sqlType);
		p.setPos(2);
		return p;
	}

	private static Store store(String catalog, Parametri... params) {
		Store s = new Store();
		s.setCatalog(catalog);
		s.setName("F");
		s.setParametri(new ArrayList<Parametri>(Arrays.asList(params)));
		return s;
	}

	@Test
	public void modesInAndOut() {
		// Mode codes are 1 in, 2 in/out, 4 out and 5 return; 5 counts as both in and out, 3 as
		// neither.
		int[] modes = { 1, 2, 4, 5, 3 };
		String[] expected = { "in", "in out", "out", "in out", "" };
		for (int i = 0; i < modes.length; i++) {
			Parametri p = param("a", modes[i], 12, "VARCHAR2");
			assertEquals("mode " + modes[i], expected[i], ((p.isIn() ? "in " : "") + (p.isOut() ? "out" : "")).trim());
		}
	}

	@Test
	public void typeObjByNameForOtherAndByCodeOtherwise() {
		// With code 1111 the name decides, and an unknown name such as XMLTYPE falls to VARCHAR;
		// any other code wins over the name, as 2005 with NUMBER gives CLOB.
		assertEquals("Types.NUMERIC", param("a", 1, 1111, "NUMBER").getTypeObj());
		assertEquals("OracleTypes.ARRAY", param("a", 1, 1111, "VARRAY").getTypeObj());
		assertEquals("Types.TIMESTAMP", param("a", 1, 1111, "DATE").getTypeObj());
		assertEquals("Types.NUMERIC", param("a", 1, 2, "VARCHAR2").getTypeObj());
		assertEquals("Types.CLOB", param("a", 1, 2005, "NUMBER").getTypeObj());
		assertEquals("Types.VARCHAR", param("a", 1, 1111, "XMLTYPE").getTypeObj());
	}

	@Test
	public void typeObjArrayNamesTheVarrayType() {
		Parametri varray = param("a", 4, 1111, "VARRAY");
		assertEquals("OracleTypes.ARRAY, \"STRING_VARRAY\"", varray.getTypeObjArray());
		varray.setvArrayClobType(true);
		assertEquals("OracleTypes.ARRAY, \"STRING_VARRAY_CLOB\"", varray.getTypeObjArray());
		assertEquals("Types.DATE", param("a", 4, 93, "DATE").getTypeObjArray());
	}

	@Test
	public void setTypeSetsInputsRegistersOutputsAndDoesBothForInOut() {
		assertEquals("proc.setObject(2, id,Types.INTEGER);", param("id", 1, 4, "INTEGER").getSetType());
		assertEquals("proc.setObject(2, id,Types.INTEGER); proc.registerOutParameter(2, Types.INTEGER);", param("id", 2, 4, "INTEGER").getSetType());
		assertEquals("proc.registerOutParameter(2, Types.INTEGER);", param("id", 5, 4, "INTEGER").getSetType());
		assertEquals("proc.registerOutParameter(2, Types.CLOB);", param("id", 4, 2005, "CLOB").getSetType());
		// Mode 3, neither in nor out above, is still registered as an output.
		assertEquals("proc.registerOutParameter(2, Types.VARCHAR);", param("id", 3, 12, "VARCHAR2").getSetType());
	}

	@Test
	public void storeCallPackageNameAndParameterNames() {
		Store three = store("PK_MY_PKG", param("a", 1, 2, "NUMBER"), param("b", 1, 2, "NUMBER"), param("c", 1, 2, "NUMBER"));
		// Whatever the modes, the call starts with ? = and has one ? for each parameter after the
		// first: three parameters give (?,?), one gives ().
		assertEquals("{? = call PK_MY_PKG.F(?,?)}", three.getCall());
		assertEquals("{? = call PK.F()}", store("PK", param("a", 1, 2, "NUMBER")).getCall());
		// Underscores are dropped and each part is capitalised: PK_MY_PKG becomes PkMyPkg.
		assertEquals("PkMyPkg", three.getPackageCorrectName());
		assertEquals("{\"a\",\"b\",\"c\"}", three.getParameterNames());
		assertEquals("{}", store("PK").getParameterNames());
	}

	@Test
	public void daoExceptionKeepsItsCause() {
		Exception cause = new IllegalStateException("ORA-00942");
		assertSame(cause, new DAOException(cause).getCause());
		DAOException wrapped = new DAOException("lettura", cause);
		assertEquals("lettura", wrapped.getMessage());
		assertSame(cause, wrapped.getCause());
	}
}
