package it.eng.mavenplugin.storegen;

import it.eng.mavenplugin.storegen.manager.ConnectionManager;
import it.eng.mavenplugin.storegen.manager.FactoryCreate;
import it.eng.mavenplugin.storegen.manager.Package;
import it.eng.mavenplugin.storegen.manager.Procedure;

import java.io.File;
import java.sql.Connection;
import java.util.List;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.logging.Log;

/**
 * Generates the client classes for the database stored procedures.
 * 
 * @goal create-client
 * 
 * @phase generate-sources
 */
public class StoreCreateClient extends AbstractMojo {
	
	/**
	 * Location of the source files.
	 * 
	 * @parameter
	 *            expression="${basedir}/src/main/java"
	 * @required
	 */
	private File srcdir;
	
	/**Executed Target file path
     * @parameter 
     * expression="${basedir}/target/classes"
     * @required
     */
    private File targetdir;	
	
	/**
	 * @parameter default-value="$database.driver}" 
	 * @required
	 */
	private String driver;
	
	/**
	 * @parameter default-value="${database.url}"
	 * @required
	 */
	private String connectionUrl;
	
	/**
	 * @parameter default-value="${database.packagestore}"
	 * @required
	 */
	private String packagestore;
	
	/**
	 * @parameter default-value="${database.foldersource}"
	 * @required
	 */
	private String foldersource;
	
	/**
	 * @parameter default-value="${database.database}"
	 * @required
	 */
	private String database;
	
	
	
	/**
	 * Works one package at a time. FactoryStore is written before any per-package class. An error
	 * while listing packages stops the goal; one while writing the factory is only logged. An error
	 * in any package stops the goal with that package's name.
	 */
	public void execute() throws MojoExecutionException {
		
		Log log=this.getLog();
		log.info("Start Create Client Store Generator");
		Connection connection =ConnectionManager.getConnection(connectionUrl);
		// Generated sources go under srcdir/foldersource. The folder is created when absent so the
		// writers below can open files in it.
		File f = new File(srcdir,foldersource);
		if (!f.exists()) {
			f.mkdirs();
		}
		List<Package> packages=null;
		try {
			packages=Procedure.getPackage(connection,database);
		} catch (Exception e1) {
			this.getLog().error(e1);
			ConnectionManager.releaseConnection(connection);
			throw new MojoExecutionException("Error reading packages of "+database, e1);
		}
		
		try {
			// Receives the whole package list, so the factory refers to every package found.
			FactoryCreate.createClientFactory(f.getAbsolutePath(), packagestore,packages);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		for(Package storebean:packages){
			log.info(storebean.getCatalog());
			try {
				List<String> stores=Procedure.getStores(connection,storebean.getCatalog(),database);
				// The business class for a package is built from the full list of its stores,
				// before the per-store clients.
				Procedure.createClientBusiness(stores,storebean.getCatalog(),packagestore,f.getAbsolutePath(),log);
				
				for(String store:stores){
					log.info("CREATE STORE:"+store);
					Procedure.createClient(connection, database, storebean.getCatalog(),store,packagestore,f.getAbsolutePath(),this.getLog());
				}
				
			} catch (Exception e) {
				ConnectionManager.releaseConnection(connection);
				throw new MojoExecutionException("Error creating store "+storebean.getCatalog(), e);
			}
		}
		ConnectionManager.releaseConnection(connection);
		
	}

}
