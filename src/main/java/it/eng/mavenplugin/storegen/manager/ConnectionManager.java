package it.eng.mavenplugin.storegen.manager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens and closes the connections of the goals and of the hand-run generators. The driver is
 * found by DriverManager from the url. Errors are printed: getConnection then returns null.
 */
public class ConnectionManager {

	public static Connection getConnection(String url) {
		try {
			return DriverManager.getConnection(url);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void releaseConnection(Connection conn) {
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
