package test;

import it.eng.mavenplugin.storegen.manager.ConnectionManager;
import it.eng.mavenplugin.storegen.manager.Procedure;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.maven.plugin.logging.SystemStreamLog;

/**
 * Subclasses supply the stores resource, connection string, schema and package. genera reads the
 * resource from the classpath and generates each listed procedure.
 */
public abstract class GenericGeneratore {

	@org.junit.Test
    public void genera() throws Exception {
		List<String> lList = IOUtils.readLines(this.getClass().getClassLoader().getResourceAsStream(getFileOfStores()));
    	
    	String[][] lProcedure = new String[lList.size()][2];
    	
    	int count = 0;
    	for (String lString : lList) {
    		// Each line needs a dot, otherwise valori[1] throws ArrayIndexOutOfBoundsException.
    		String[] valori = lString.split("\\.");
    		
    		lProcedure[count][0] = valori[0].toUpperCase();
    		lProcedure[count][1] = valori[1].toUpperCase();
    		
    		count++;
		}
        
        java.sql.Connection connection =  it.eng.mavenplugin.storegen.manager.ConnectionManager.getConnection(getConnectionString());
    
		for (int i = 0; i < lProcedure.length; i++) {
			it.eng.mavenplugin.storegen.manager.Procedure.createServer(connection, getSchemaPattern(), lProcedure[i][0], lProcedure[i][1], getPackage(),   getJavaPath(),new SystemStreamLog(), getHibernateIntegration(), new ArrayList<String>(), getWrapper(), getProcedure(), getSpeci(), getDao(), getDeleteOldDao());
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
	
	public boolean getDeleteOldDao() {
		return false;
	}

	private Boolean getHibernateIntegration() {
		return false;
	}

	private String getJavaPath() {
		// This always looks up "stores.txt", whatever getFileOfStores returns.
		File lFile = new File(this.getClass().getClassLoader().getResource("stores.txt").getFile());
				
		// Three levels up from stores.txt: "C:\proj\target\test-classes\stores.txt" gives
		// "C:\proj", and then "C:\proj\src\main\java".
		String lString = lFile.getParentFile().getParentFile().getParentFile().getAbsolutePath();
				
		lString = lString + File.separator + "src" + File.separator + "main" + File.separator + "java";
		return lString;
	}

	public abstract String getSchemaPattern() ;
	
	public abstract String getConnectionString();
	public abstract String getPackage() ;


	
}
