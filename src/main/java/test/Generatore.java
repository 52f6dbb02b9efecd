/*
 * Reads PACKAGE.PROCEDURE lines from a local file and upper-cases both parts. It then opens one
 * connection and calls Procedure.createServer for each pair in file order, releasing the
 * connection in finally even when one generation fails.
 */
package test;

import it.eng.mavenplugin.storegen.manager.ConnectionManager;
import it.eng.mavenplugin.storegen.manager.Procedure;

import java.io.FileInputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.maven.plugin.logging.SystemStreamLog;

public abstract class Generatore {


	public static void main(String[] args) throws Exception {

		FileInputStream lStream = new FileInputStream("C:\\stores.txt");
		List<String> lList = IOUtils.readLines(lStream);
		lStream.close();
    	
    	String[][] lProcedure = new String[lList.size()][2];
    	
    	int count = 0;
    	for (String lString : lList) {
    		// Each line needs a dot: "pkg.proc" becomes PKG and PROC, text after a second dot is
    		// dropped, and a line without a dot, the empty line included, throws on valori[1].
    		String[] valori = lString.split("\\.");
    		
    		lProcedure[count][0] = valori[0].toUpperCase();
    		lProcedure[count][1] = valori[1].toUpperCase();
    		
    		count++;
		}
        
        // The URL comes from the database.url system property, with a built-in default when it is
        // unset.
        java.sql.Connection connection =  it.eng.mavenplugin.storegen.manager.ConnectionManager.getConnection(System.getProperty("database.url", "jdbc:oracle:thin:AURI_MASTER/PASSWORD@172.27.1.139:1521:SVILUPPO"));

    
		try {
			for (int i = 0; i < lProcedure.length; i++) {
				it.eng.mavenplugin.storegen.manager.Procedure.createServer(connection, "AURI_MASTER", lProcedure[i][0], lProcedure[i][1],   "it.eng.sinapoli.database",   "D:\\Work\\SinapoliBusinessModule\\src\\main\\java",new SystemStreamLog(),false, new ArrayList<String>(), true, true, true, true, false);
			}
		} finally {
			ConnectionManager.releaseConnection(connection);
		}
	
	}
}
