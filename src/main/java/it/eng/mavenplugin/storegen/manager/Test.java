/*
 * Manual run against an Oracle database: loads the thin driver, connects with the URL from the
 * database.url system property or a default, lists one schema's packages, and runs the default
 * createServer for one named procedure of one named package, writing under the C: drive root.
 */
package it.eng.mavenplugin.storegen.manager;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;

import oracle.jdbc.OracleConnection;

import org.apache.maven.plugin.logging.SystemStreamLog;

public class Test {

	public static void main(String[] args) {
		try {
            try {
             // Load Oracle driver
             Class.forName("oracle.jdbc.driver.OracleDriver");
            }
            catch (Exception x) {
             x.printStackTrace();
            }
            OracleConnection conn = null;
            try {
             // If the connection fails, conn stays null, and the getPackage call below fails and
             // is caught by the outer catch.
             conn = (OracleConnection) DriverManager.getConnection(System.getProperty("database.url", "jdbc:oracle:thin:MMASTER/<PASSWORD>@172.27.1.139:1521:SVILUPPO"));
             
             }
            catch (SQLException x) {
             x.printStackTrace();
            }
            List<Package> packages = Procedure.getPackage(conn, "MMASTER");
            for(Package storebean : packages){
            	System.out.println(storebean.getCatalog());
            	if(storebean.getCatalog().equals("PTPK_PEC")){
	            	try{
		            	List<String> stores = Procedure.getStores(conn, storebean.getCatalog(), "MMASTER");
		            	for(String store : stores){
		            		System.out.println(store);
		            		if(store.equals("GETINFOERRORISCARICO".toUpperCase())){
		            			// Passing null for the mappings list is accepted, as createServer
		            			// checks it for null; the null hibernate flag simply reaches the
		            			// templates.
		            			Procedure.createServer(conn, "MMASTER", storebean.getCatalog(), store, "it.eng", "C:\\", new SystemStreamLog(), null, null);
		            		}
		            	}
	            	}catch(Exception e){
	            		e.printStackTrace();
	            	}
            	}
            }
     
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
