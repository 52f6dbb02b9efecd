/*
 * Stand-in for an Oracle server, which can't be had here. A java.sql.Driver for URLs
 * jdbc:oraclestub:<path of an SQL script>: each connection opens a new in-memory H2 database,
 * creates the dictionary tables USER_SOURCE and ALL_ARGUMENTS, runs the script (their rows) and
 * answers getMetaData().getProcedures and getProcedureColumns from ALL_ARGUMENTS. Everything
 * else goes to H2 unchanged.
 */
package oraclestub;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.jdbc.OracleConnection;

import org.h2.tools.RunScript;

public class OracleStubDriver implements Driver {

	public static final String PREFIX = "jdbc:oraclestub:";

	/**
	 * Only three columns come back (package, owner, name), where JDBC's getProcedures gives nine,
	 * among them REMARKS and PROCEDURE_TYPE.
	 */
	private static final String PROCEDURES = "SELECT DISTINCT PACKAGE_NAME, OWNER, OBJECT_NAME FROM ALL_ARGUMENTS"
			+ " WHERE PACKAGE_NAME LIKE ? AND OWNER LIKE ? AND OBJECT_NAME LIKE ? ORDER BY PACKAGE_NAME, OBJECT_NAME";

	private static final String PROCEDURE_COLUMNS = "SELECT PACKAGE_NAME, OWNER, OBJECT_NAME, ARGUMENT_NAME,"
			+ " CASE WHEN POSITION = 0 THEN 5 WHEN IN_OUT = 'IN' THEN 1 WHEN IN_OUT = 'OUT' THEN 4 WHEN IN_OUT = 'IN/OUT' THEN 2 ELSE 0 END,"
			+ " CASE DATA_TYPE WHEN 'CHAR' THEN 1 WHEN 'NUMBER' THEN 2 WHEN 'VARCHAR2' THEN 12 WHEN 'DATE' THEN 93"
			+ " WHEN 'TIMESTAMP' THEN 93 WHEN 'BLOB' THEN 2004 WHEN 'CLOB' THEN 2005 ELSE 1111 END,"
			+ " DATA_TYPE, CAST(NULL AS INT), CAST(NULL AS INT), CAST(NULL AS INT), 10, 1, CAST(NULL AS VARCHAR),"
			+ " DEFAULT_VALUE, OVERLOAD, DEFAULT_VALUE FROM ALL_ARGUMENTS"
			+ " WHERE PACKAGE_NAME LIKE ? AND OWNER LIKE ? AND OBJECT_NAME LIKE ? AND COALESCE(ARGUMENT_NAME, '') LIKE ?"
			+ " ORDER BY PACKAGE_NAME, OBJECT_NAME, OVERLOAD, POSITION";

	static {
		try {
			DriverManager.registerDriver(new OracleStubDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		Connection h2 = new org.h2.Driver().connect("jdbc:h2:mem:", new Properties());
		Statement st = h2.createStatement();
		st.execute("CREATE TABLE USER_SOURCE(NAME VARCHAR(128), TYPE VARCHAR(30), LINE INT, TEXT VARCHAR(4000))");
		st.execute("CREATE TABLE ALL_ARGUMENTS(OWNER VARCHAR(128), PACKAGE_NAME VARCHAR(128), OBJECT_NAME VARCHAR(128),"
				+ " OVERLOAD VARCHAR(40), ARGUMENT_NAME VARCHAR(128), POSITION INT, DATA_TYPE VARCHAR(30),"
				+ " IN_OUT VARCHAR(9), DEFAULT_VALUE VARCHAR(4000))");
		st.close();
		try {
			Reader script = new FileReader(url.substring(PREFIX.length()));
			try {
				RunScript.execute(h2, script);
			} finally {
				script.close();
			}
		} catch (IOException e) {
			h2.close();
			throw new SQLException("Cannot read the schema script of " + url, e);
		}
		return (Connection) delegate(OracleConnection.class, h2, new Object[] { null });
	}

	/**
	 * A proxy of type that passes every call to target, but getMetaData (for a connection) and
	 * getProcedures, getProcedureColumns and getConnection (for its metadata).
	 */
	private static Object delegate(final Class<?> type, final Object target, final Object[] connection) {
		Object proxy = Proxy.newProxyInstance(OracleStubDriver.class.getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					public Object invoke(Object self, Method method, Object[] args) throws Throwable {
						String name = method.getName();
						if (type == OracleConnection.class && name.equals("getMetaData")) {
							return delegate(DatabaseMetaData.class, ((Connection) target).getMetaData(), connection);
						}
						if (type == DatabaseMetaData.class) {
							Connection h2 = ((DatabaseMetaData) target).getConnection();
							if (name.equals("getConnection")) {
								return connection[0];
							} else if (name.equals("getProcedures")) {
								return query(h2, PROCEDURES, args);
							} else if (name.equals("getProcedureColumns")) {
								return query(h2, PROCEDURE_COLUMNS, args);
							}
						}
						// Methods that OracleConnection declares and H2's connection lacks throw
						// here, while the Oracle driver carries them out.
						if (!method.getDeclaringClass().isInstance(target)) {
							throw new SQLFeatureNotSupportedException(name + " is not in the Oracle stand-in");
						}
						try {
							return method.invoke(target, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				});
		if (connection[0] == null) {
			connection[0] = proxy;
		}
		return proxy;
	}

	/** The arguments are catalog (the package), schema and name patterns; null matches all. */
	private static ResultSet query(Connection h2, String sql, Object[] patterns) throws SQLException {
		PreparedStatement stmt = h2.prepareStatement(sql);
		for (int i = 0; i < patterns.length; i++) {
			stmt.setString(i + 1, patterns[i] == null ? "%" : (String) patterns[i]);
		}
		stmt.closeOnCompletion();
		return stmt.executeQuery();
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
