/*
 * Runs one generation through Procedure.createServer for a single fixed schema, package and
 * procedure, using the shorter argument list without the boolean switches, then releases the
 * connection.
 */
package test;

import it.eng.mavenplugin.storegen.manager.ConnectionManager;
import it.eng.mavenplugin.storegen.manager.Procedure;

import java.sql.Connection;
import java.util.ArrayList;

import org.apache.maven.plugin.logging.SystemStreamLog;

public class Test  {

	public static void main(String[] args) throws Exception {

        	
        // The URL is read from the database.url system property, falling back to a built-in
        // default.
        java.sql.Connection connection =  it.eng.mavenplugin.storegen.manager.ConnectionManager.getConnection(System.getProperty("database.url", "jdbc:oracle:thin:MMASTER/PASSWORD@172.27.1.139:1521:SVILUPPO"));
		it.eng.mavenplugin.storegen.manager.Procedure.createServer(connection, "MMASTER", "PTPK_SINADOC", "DELRICHPROT",   "it.eng.egrammata.manager",   "C:\\",new SystemStreamLog(),false, new ArrayList<String>());
		ConnectionManager.releaseConnection(connection);
	}
}
