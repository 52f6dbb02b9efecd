/*
 * Maven goal that connects to the database, lists its stored-procedure packages, and for each
 * package not excluded by name asks Procedure.createServer to generate server code for every store
 * in it, writing under srcdir/foldersource. One connection is opened at the start and released on
 * every exit path: after a listing failure, after a per-package failure, and at normal completion.
 * Packages are processed in the order returned, so an error in one stops the goal and leaves
 * output already written for earlier packages in place.
 */
package it.eng.mavenplugin.storegen;

import it.eng.mavenplugin.storegen.manager.ConnectionManager;
import it.eng.mavenplugin.storegen.manager.Package;
import it.eng.mavenplugin.storegen.manager.Procedure;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.logging.Log;

/**
 * Generates the server classes for the database stored procedures.
 * 
 * @goal create-server
 * 
 * @phase generate-sources
 */
public class StoreCreateServer extends AbstractMojo {
	
	
	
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
	 * @parameter default-value="${database.driver}" 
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
	 * @parameter default-value="${database.hibernateintegrate}"
	 * 
	 */
	private Boolean hibernateintegrate;
	
	/**
	 * @parameter default-value="${database.packageexcludes}"
	 * 
	 */
	private List<String> packageexcludes=null;
	
	/**
	 * @parameter default-value="${database.varrayclobmappings}"
	 * 
	 */
	private List<String> vArrayClobMappings=null;	
	
	
	/**
	 * Unlike the client goal, no factory class is written here; hibernateintegrate and
	 * vArrayClobMappings are passed unchanged to each createServer call.
	 */
	public void execute() throws MojoExecutionException {
		
		Log log=this.getLog();
		log.info("Start Create Server Store Generator");
		Connection connection =ConnectionManager.getConnection(connectionUrl);
		File f = new File(srcdir,foldersource);
		log.info(f.getAbsolutePath());
		// The output folder is created up front so the generators can write into it even when it
		// does not yet exist.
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
		// excluded package names are compared case-insensitively
		List<String> excludes=new ArrayList<String>();
		// A null exclude list leaves excludes empty, so every package is generated; e.g. an entry
		// "Utils" skips a catalog named UTILS or utils.
		if(packageexcludes!=null)
			for(String pac:packageexcludes){
				excludes.add(pac.toLowerCase());
			}
		
		for(Package storebean:packages){
			if(!excludes.contains(storebean.getCatalog().toLowerCase())){
				log.info(storebean.getCatalog());
				try {
					List<String> stores=Procedure.getStores(connection,storebean.getCatalog(),database);
					for(String store:stores){
						log.info("CREATE STORE:"+store);
						Procedure.createServer(connection, database, storebean.getCatalog(),store,packagestore,f.getAbsolutePath(),this.getLog(),this.hibernateintegrate,vArrayClobMappings);
					}
					
				} catch (Exception e) {
					// Released before throwing because the release after the loop is skipped once
					// the exception leaves it.
					ConnectionManager.releaseConnection(connection);
					throw new MojoExecutionException("Error creating store "+storebean.getCatalog(), e);
				}
			}
			else{
				log.info("Escludo:"+storebean.getCatalog());
			}
		}
		ConnectionManager.releaseConnection(connection);
		
	}

}
