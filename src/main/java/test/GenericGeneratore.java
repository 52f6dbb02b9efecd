/*
 * Abstract JUnit base that turns a classpath list of PACKAGE.PROCEDURE lines into generated code.
 * Subclasses supply the resource name, schema, connection string and target package, and may
 * override the boolean getters passed through to Procedure.createServer. genera parses the list,
 * opens one connection, calls createServer once per line with the output root from getJavaPath,
 * and releases the connection in finally.
 */
package test;

import it.eng.mavenplugin.storegen.manager.ConnectionManager;
import it.eng.mavenplugin.storegen.manager.Procedure;

import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.maven.plugin.logging.SystemStreamLog;

public abstract class GenericGeneratore {

	@org.junit.Test
    public void genera() throws Exception {
		// getFileOfStores must name a resource the class loader can find; getJavaPath resolves the
		// same name again.
		InputStream lStream = this.getClass().getClassLoader().getResourceAsStream(getFileOfStores());
		List<String> lList = IOUtils.readLines(lStream);
		lStream.close();
    	
    	String[][] lProcedure = new String[lList.size()][2];
    	
    	int count = 0;
    	for (String lString : lList) {
    		// "a.b" yields A and B; a line with no dot throws on valori[1].
    		String[] valori = lString.split("\\.");
    		
    		lProcedure[count][0] = valori[0].toUpperCase();
    		lProcedure[count][1] = valori[1].toUpperCase();
    		
    		count++;
		}
        
        java.sql.Connection connection =  it.eng.mavenplugin.storegen.manager.ConnectionManager.getConnection(getConnectionString());
    
		// the old beans of a package are deleted once, before its first store
		List<String> cleanedCatalogs = new ArrayList<String>();
		try {
			for (int i = 0; i < lProcedure.length; i++) {
				// With getDeleteOldDao true and the list A.X, A.Y, B.Z, the flag is true for A.X,
				// false for A.Y because A is already recorded, and true for B.Z.
				boolean lDeleteOldDao = getDeleteOldDao() && !cleanedCatalogs.contains(lProcedure[i][0]);
				cleanedCatalogs.add(lProcedure[i][0]);
				it.eng.mavenplugin.storegen.manager.Procedure.createServer(connection, getSchemaPattern(), lProcedure[i][0], lProcedure[i][1], getPackage(),   getJavaPath(),new SystemStreamLog(), getHibernateIntegration(), new ArrayList<String>(), getWrapper(), getProcedure(), getSpeci(), getDao(), lDeleteOldDao);
			}
		} finally {
			ConnectionManager.releaseConnection(connection);
		}

    }
	
	public abstract String getFileOfStores();
	
	public boolean getWrapper() {
		return true;
	}
	
	public boolean getProcedure() {
		return true;
	}
	
	public boolean getSpeci() {
		return true;
	}
	
	public boolean getDao() {
		return true;
	}
	
	/**
	 * Defaults to false, so genera passes false on every line unless a subclass overrides it.
	 */
	public boolean getDeleteOldDao() {
		return false;
	}

	private Boolean getHibernateIntegration() {
		return false;
	}

	private String getJavaPath() {
		// For a resource at project/target/test-classes/stores.txt, the three getParentFile calls
		// climb to test-classes, target, then project, so the output root becomes
		// project/src/main/java.
		File lFile = new File(this.getClass().getClassLoader().getResource(getFileOfStores()).getFile());
				
		String lString = lFile.getParentFile().getParentFile().getParentFile().getAbsolutePath();
				
		lString = lString + File.separator + "src" + File.separator + "main" + File.separator + "java";
		return lString;
	}

	public abstract String getSchemaPattern() ;
	
	public abstract String getConnectionString();
	public abstract String getPackage() ;


	
}
