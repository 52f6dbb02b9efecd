/*
 * Generates Java source from the stored procedures of a database package, which JDBC reports as
 * the catalog. Procedure names come from DatabaseMetaData.getProcedures and their parameters from
 * getProcedureColumns. Each Store, with its Parametri list, is merged with Velocity templates
 * loaded from the classpath into files under path/<basePackage as directories>/store/<catalog>.
 * createServer and createClient first write the package source text to Specification.txt, then
 * collect the stores, then render them. createClientBusiness renders one class from procedure
 * names alone, and getPackage and getStores list what can be generated. findColtag repeats
 * createServer's scan but writes no files, only printing the procedures whose scan met a marker
 * name.
 */
package it.eng.mavenplugin.storegen.manager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.maven.plugin.logging.Log;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class Procedure {
    
   
    /**
     * Shorthand for the full createServer with wrapper, procedure, speci and dao all true and
     * deleteOldDao false, so every output kind is produced and old beans are kept.
     */
    public static void createServer(Connection conn, String schemaPattern, String catalog, String procedureNamePattern, String basePackage, String path, Log log,Boolean hibernateintegrate,List<String> vMapArrayClobMappings) throws IOException{
    	createServer(conn, schemaPattern, catalog, procedureNamePattern, basePackage, path, log,hibernateintegrate,vMapArrayClobMappings, true, true, true, true, false);
    }
    
    /**
     * Dry run of createServer's collection step: builds the same Store and Parametri lists, writes
     * nothing, and at the end prints catalog.name for every procedure whose parameter scan stopped
     * on a marker name. It ignores basePackage, path, hibernateintegrate and the mappings list.
     */
    public static void findColtag(Connection conn, String schemaPattern, String catalog, String procedureNamePattern, String basePackage, String path, Log log,Boolean hibernateintegrate,List<String> vMapArrayClobMappings,
    		boolean wrapper,boolean procedure, boolean speci, boolean dao,boolean deleteOldDao) throws IOException{
        // With none of the generation flags set, no scan is done; speci plays no part here.
        if(!procedure&&!dao&&!wrapper&&!deleteOldDao){
        	return;
        }
        ArrayList listStore = new ArrayList();
        List<String> storeWithProblem = new ArrayList<String>();
        try {
            DatabaseMetaData dbMetaData = conn.getMetaData();
            
            // Per JDBC, column 1 of each row is the catalog (the package) and column 3 the
            // procedure name; one Store is made per row, so overloaded procedures give one Store
            // each.
            ResultSet stores = dbMetaData.getProcedures(catalog, schemaPattern, procedureNamePattern);
            while (stores.next()) {
                String catalogTmp = stores.getString(1);
                
                String procedureTmp = stores.getString(3);
                Store store = new Store();
                store.setName(procedureTmp);
                store.setCatalog(catalogTmp);
                listStore.add(store);
                System.out.println(procedureTmp);
            }
            stores.close();
            for(int i=0;i<listStore.size();i++){
            	Store store = (Store) listStore.get(i);
            	// The "%" column pattern returns every parameter row of this procedure, in the
            	// order the driver reports them.
            	ResultSet rs = dbMetaData.getProcedureColumns(store.getCatalog(), schemaPattern, store.getName(), "%");
                ArrayList list = new ArrayList();
                // pos is the 1-based position of the next parameter that will be kept, not the row
                // number.
                int pos=1;
                while(rs.next()) {
                	Parametri param = new Parametri();
                	String columnName = rs.getString(4);
                    short columnReturn = rs.getShort(5);
                    int columnDataType = rs.getInt(6);
                    String columnReturnTypeName = rs.getString(7);
                    int columnReturnPrecision = rs.getInt(8);
                    int columnLength = rs.getInt(9);
                    short columnScale = rs.getShort(10);
                    short columnRadix = rs.getShort(11);
                    short columnNullable = rs.getShort(12);
                    String columnRemarks =  rs.getString(13);
                    String defaultValue = rs.getString(16);
                    String overload = rs.getString(15);
                    
                    // A row without a name, such as a function's return value, gets a generated
                    // name carrying the current position.
                    if(columnName == null){
                    	columnName = "Parametro_"+pos;
                    }
                    
                    //Vedo se contiene ancora il nometagrigain rimuovo la generaizone
                    if(columnName.equalsIgnoreCase("nometagrigain") || columnName.equalsIgnoreCase("ColTagNameIn") || columnName.equalsIgnoreCase("NOMETAGCOLONNAIN") || columnName.startsWith("Parametro_") && pos >1){
                    	// The break ends the scan of this procedure only; parameters kept before
                    	// the marker stay in its list.
                    	storeWithProblem.add(store.getCatalog()+"."+store.getName());
                    	break;
                    }
                    // pos advances as in createServer, only for the parameters it keeps
                    param.setName(columnName.toLowerCase());
                    if((overload==null || "1".equals(overload)) && isNotExistParam(list, param.getName())){
                    	pos++;
                    	list.add(param);
                    }
                }
                rs.close();
                // Stores whose scan stopped early still keep the partial list, matching what
                // createServer would render.
                store.setParametri(list);
            }
            // The problem list is printed only after every store has been scanned.
            System.out.println("STORE CON PROBLEMI");
            for (String lString : storeWithProblem) {
				System.out.println(lString);
			}
        } catch (Exception e) {
        	
             // Any failure, including SQLException from the metadata calls, is logged and the
             // method returns normally.
             log.error(e);
             e.printStackTrace();
        }
    }
    
    
    /**
     * Main generator. Steps run in a fixed order: optional Specification.txt, early exit if no
     * code is wanted, collection of all stores and parameters, then one pass writing the files for
     * each store. catalog must be non-null, since it is lower-cased before anything else.
     */
    public static void createServer(Connection conn, String schemaPattern, String catalog, String procedureNamePattern, String basePackage, String path, Log log,Boolean hibernateintegrate,List<String> vMapArrayClobMappings,
    		boolean wrapper,boolean procedure, boolean speci, boolean dao,boolean deleteOldDao) throws IOException{
    	// Example: basePackage "it.eng" and path "out" give "out/it/eng/store"; every output file
    	// lies under this directory.
    	String baseUrl = StringUtils.replace(basePackage+".store", ".", "/");
        baseUrl = path+"/"+baseUrl;
        ResultSet set=null;
        File dircatalog = new File(baseUrl+"/"+catalog.toLowerCase());
        if(!dircatalog.exists()){
        	dircatalog.mkdirs();
        }
        // When speci is set the spec is always rebuilt: an existing file is deleted first, and if
        // that delete fails the rebuild is skipped.
        if(speci){
	        File spec = new File(dircatalog+"/Specification.txt");
	        if(spec.exists()){
	        	spec.delete();
	        }
	        if(!spec.exists()){
		        try {
			        // Reads the package's source lines in order, by package name, from the Oracle
			        // user_source view.
			        PreparedStatement stmt = conn.prepareStatement("select line,text from user_source where name = ? and type='PACKAGE' order by line");
			        stmt.setString(1, catalog);
			        set = stmt.executeQuery();
			        FileWriter specification = new FileWriter(spec);
			        try {
				        while (set.next()) {
						   // Each line is written as its number, eight spaces and the text as
						   // returned; no newline is added here, so line breaks come only from the
						   // text itself.
						   specification.write(set.getString(1)+"        "+set.getString("text"));
					       
				        }
				        specification.flush();
			        } finally {
				        specification.close();
				        stmt.close();
			        }
		        } catch (SQLException e1) {
			        // Only SQLException is caught here; an IOException from the FileWriter leaves
			        // the method through its throws clause.
			        e1.printStackTrace();
		        }
	        }
        }
        
        // With speci alone, only the specification file is produced.
        if(!procedure&&!dao&&!wrapper&&!deleteOldDao){
        	return;
        }
        ArrayList listStore = new ArrayList();
        try {
            DatabaseMetaData dbMetaData = conn.getMetaData();
            log.debug(catalog+" -- "+schemaPattern+" -- "+procedureNamePattern);
            ResultSet stores = dbMetaData.getProcedures(catalog, schemaPattern, procedureNamePattern);
            while (stores.next()) {
                String catalogTmp = stores.getString(1);
                
                String procedureTmp = stores.getString(3);
                Store store = new Store();
                store.setName(procedureTmp);
                store.setCatalog(catalogTmp);
                listStore.add(store);
                System.out.println(procedureTmp);
            }
            stores.close();
            System.out.println("SIZE:"+listStore.size());
            // Second pass over the collected stores, so the getProcedures result set is closed
            // before the column queries start.
            for(int i=0;i<listStore.size();i++){
            	Store store = (Store) listStore.get(i);
            	ResultSet rs = dbMetaData.getProcedureColumns(store.getCatalog(), schemaPattern, store.getName(), "%");
                ArrayList list = new ArrayList();
                // Only kept parameters advance pos, so positions stay dense: 1, 2, 3, with no gaps
                // for skipped rows.
                int pos=1;
                while(rs.next()) {
                	Parametri param = new Parametri();
                	String columnName = rs.getString(4);
                    short columnReturn = rs.getShort(5);
                    int columnDataType = rs.getInt(6);
                    String columnReturnTypeName = rs.getString(7);
                    int columnReturnPrecision = rs.getInt(8);
                    int columnLength = rs.getInt(9);
                    short columnScale = rs.getShort(10);
                    short columnRadix = rs.getShort(11);
                    short columnNullable = rs.getShort(12);
                    String columnRemarks =  rs.getString(13);
                    String defaultValue = rs.getString(16);
                    String overload = rs.getString(15);
                    // A nameless first row becomes "Parametro_1" and is kept; a nameless row once
                    // pos is above 1 matches the marker test below and ends the scan.
                    if(columnName == null){
                    	columnName = "Parametro_"+pos;
                    }
                    boolean add = true;
                    //Vedo se contiene ancora il nometagrigain rimuovo la generaizone
                    if(columnName.equalsIgnoreCase("nometagrigain") || columnName.equalsIgnoreCase("ColTagNameIn") || columnName.equalsIgnoreCase("NOMETAGCOLONNAIN") || columnName.startsWith("Parametro_") && pos >1){
                    	// Breaking ends this procedure's scan, and the parameters gathered so far
                    	// are still assigned at setParametri.
                    	add = false;
                    	break;
                    }
                    
                    if(add){
	                    param.setName(columnName.toLowerCase());
	                    param.setMode(columnReturn);
	                    param.setSqlType(columnReturnTypeName);
	                    param.setDataType(columnDataType);
	                    // Key has the form CATALOG.NAME:pos in upper case, for example
	                    // "PKG_A.GET_X:2" for the parameter that will take position 2; only an
	                    // exact match in vMapArrayClobMappings sets the flag, and a null list sets
	                    // none.
	                    String lStrToSearch = (store.getCatalog()+"."+store.getName()).toUpperCase()+":"+pos;
	                    if(vMapArrayClobMappings != null && vMapArrayClobMappings.contains(lStrToSearch)){
	                    	param.setvArrayClobType(true);
	                    }
	                    // A missing default becomes the text "null", so templates always receive a
	                    // string.
	                    if(defaultValue==null){
	                    	defaultValue="null";
	                    }
	                    param.setDefaultValue(defaultValue);
	                    //Vedo se riempirla o no
	                    if(overload!=null && !"1".equals(overload)){
	                    	// Rows whose column 15 is neither null nor "1" are skipped before pos
	                    	// is advanced, so they use up no position.
	                    	continue;
	                    }
	                    // Names are already lower-cased, so a second row with the same name in any
	                    // letter case is dropped and the first one keeps its position.
	                    if(isNotExistParam(list, param.getName())){
	                    	param.setPos(pos);
	                    	pos++;
	                    	list.add(param);
	                    }
                    }               	
                }
                rs.close();
                store.setParametri(list);
            }
            //creazione file            
            
            File dir = new File(baseUrl);
            // Creates the base directory, which the per-catalog mkdir calls below need as their
            // parent.
            if(!dir.exists()){
            	dir.mkdirs();
            }  
            
            // Catalogs already emptied in this run; it keeps a later store of the same catalog
            // from deleting beans written for earlier ones.
            List<String> cleanedCatalogs = new ArrayList<String>();
            for(int i=0;i<listStore.size();i++){
            	Store store = (Store) listStore.get(i);

                // A new engine is built for each store; the classpath loader makes the template
                // names resolve against the plugin's classpath, not the file system.
                VelocityEngine ve = new VelocityEngine();
                Properties prop = new Properties();
                prop.setProperty("file.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
                ve.init(prop);

                // The same context, with keys store, package, hibernateintegration and beanname,
                // is shared by all three templates for this store.
                VelocityContext context = new VelocityContext();
                context.put( "store", store );
                context.put("package",basePackage);
                context.put("hibernateintegration",hibernateintegrate);
                // Example: catalog "AB_CD" and name "GET_X" give "AbCd" + "Get_x" + "Bean" =
                // "AbCdGet_xBean".
                context.put("beanname",store.getPackageCorrectName()+store.getClassName()+"Bean");
                Template template = ve.getTemplate("procedure.vm");
                // mkdir creates one level only; it works because the base directory exists, and
                // the store's catalog comes from metadata, not from the catalog argument.
                File file = new File(baseUrl+"/"+store.getCatalog().toLowerCase());
                if(!file.exists()){
                	file.mkdir();
                }
                // The bean directory is made only when beans will be written or old ones removed.
                if (dao) {
                    File file1 = new File(baseUrl+"/"+store.getCatalog().toLowerCase()+"/bean");
                    if(!file1.exists()){
                    	file1.mkdir();
                    }
                
                }
                
                // Empties the bean directory, subdirectories included, before the first bean of its
                // catalog is written below, so once per catalog.
                if (deleteOldDao && !cleanedCatalogs.contains(store.getCatalog())) {
                    cleanedCatalogs.add(store.getCatalog());
                    File file1 = new File(baseUrl
                            +"/"+store.getCatalog().toLowerCase()+"/bean");
                    if(!file1.exists()){
                    	file1.mkdir();
                    }
                    //Elimino tutti i vecchi file dei bean
                    File[] oldBean = file1.listFiles();
                    for(File fileBean : oldBean){
                    	FileUtils.forceDelete(fileBean);
                    }
                }
                
                // store/ holds the wrapper class; impl/ below it holds the implementation.
                if (wrapper) {
                    File file2 = new File(baseUrl+"/"+store.getCatalog().toLowerCase()+"/store");
                    if(!file2.exists()){
                    	file2.mkdir();
                    }
                } 
                if (procedure) {
                    // mkdirs also creates store/ when the wrapper step above did not.
                    File file3 = new File(baseUrl+"/"+store.getCatalog().toLowerCase()+"/store/impl");
                    if(!file3.exists()){
                    	file3.mkdirs();
                    }
                }
                // One writer variable serves the three outputs in turn, each opened and closed
                // within its own block.
                BufferedWriter writer = null;
                if (procedure) {
	                // Example: class name "Get_x" in catalog "AB_CD" is written to
	                // <base>/ab_cd/store/impl/Get_xImpl.java; an existing file is overwritten.
	                writer = new BufferedWriter(new FileWriter(baseUrl+"/"+store.getCatalog().toLowerCase()+"/store/impl/"+store.getClassName()+"Impl.java"));   
	                try {
		                template.merge( context, writer );
		                writer.flush();
	                } finally {
		                writer.close();
	                }
                }
                if (dao) {
                    // template is reassigned, so each output uses its own template while the
                    // context stays the same.
                    template = ve.getTemplate("DAO.vm");
	                file = new File(baseUrl+"/"+store.getCatalog().toLowerCase());
	                if(!file.exists()){
	                	file.mkdir();
	                }
	                // The bean file name matches the beanname value put in the context.
	                File srcfile=new File(baseUrl+"/"+store.getCatalog().toLowerCase()+"/bean/"+store.getPackageCorrectName()+store.getClassName()+"Bean.java");
	                writer = new BufferedWriter(new FileWriter(srcfile));   
	                try {
		                template.merge( context, writer );
		                writer.flush();
	                } finally {
		                writer.close();
	                }
                }
                if (wrapper) {
                	template = ve.getTemplate("WrapperCall.vm");
	                file = new File(baseUrl+"/"+store.getCatalog().toLowerCase());
	                if(!file.exists()){
	                	file.mkdir();
	                }
	                // The wrapper file carries the bare class name, with no suffix.
	                File wrapperFile = new File(baseUrl+"/"+store.getCatalog().toLowerCase()+"/store/"+store.getClassName()+".java");
	                writer = new BufferedWriter(new FileWriter(wrapperFile));
	                try {
		                template.merge( context, writer );
		                writer.flush();
	                } finally {
		                writer.close();
	                }
                }                 
            }
        } catch (Exception e) {
        	
             // The catch is outside the store loop, so an error on one store stops generation for
             // all the stores after it.
             log.error(e);
             e.printStackTrace();
        }
    }
    
    
    
    
    
    /**
     * Client variant: writes Specification.txt only when it is missing, collects stores the same
     * way, and renders only DAO.vm beans. No hibernate flag, no array/clob mapping and no deletion
     * of old files.
     */
    public static void createClient(Connection conn, String schemaPattern, String catalog, String procedureNamePattern, String basePackage, String path, Log log) throws IOException{
        String baseUrl = StringUtils.replace(basePackage+".store", ".", "/");
        baseUrl = path+"/"+baseUrl;
        ResultSet set=null;
        File dircatalog = new File(baseUrl+"/"+catalog.toLowerCase());
        if(!dircatalog.exists()){
        	dircatalog.mkdirs();
        }
        // Unlike createServer, an existing specification is kept unchanged.
        File spec = new File(dircatalog+"/Specification.txt");
        if(!spec.exists()){
	        try {
		        PreparedStatement stmt = conn.prepareStatement("select line,text from user_source where name = ? and type='PACKAGE' order by line");
		        stmt.setString(1, catalog);
		        set = stmt.executeQuery();
		        FileWriter specification = new FileWriter(spec);
		        try {
			        while (set.next()) {
					   specification.write(set.getString(1)+"        "+set.getString("text"));
				       
			        }
			        specification.flush();
		        } finally {
			        specification.close();
			        stmt.close();
		        }
	        } catch (SQLException e1) {
		        e1.printStackTrace();
	        }
        }
        ArrayList listStore = new ArrayList();
        try {
            DatabaseMetaData dbMetaData = conn.getMetaData();
            
            ResultSet stores = dbMetaData.getProcedures(catalog, schemaPattern, procedureNamePattern);
            while (stores.next()) {
                String catalogTmp = stores.getString(1);
                
                String procedureTmp = stores.getString(3);
                Store store = new Store();
                store.setName(procedureTmp);
                store.setCatalog(catalogTmp);
                listStore.add(store);
                System.out.println(procedureTmp);
            }
            stores.close();
            System.out.println("SIZE:"+listStore.size());
            for(int i=0;i<listStore.size();i++){
            	Store store = (Store) listStore.get(i);
            	ResultSet rs = dbMetaData.getProcedureColumns(store.getCatalog(), schemaPattern, store.getName(), "%");
                ArrayList list = new ArrayList();
                int pos=1;
                while(rs.next()) {
                	Parametri param = new Parametri();
                	String columnName = rs.getString(4);
                    short columnReturn = rs.getShort(5);
                    int columnDataType = rs.getInt(6);
                    String columnReturnTypeName = rs.getString(7);
                    int columnReturnPrecision = rs.getInt(8);
                    int columnLength = rs.getInt(9);
                    short columnScale = rs.getShort(10);
                    short columnRadix = rs.getShort(11);
                    short columnNullable = rs.getShort(12);
                    String columnRemarks =  rs.getString(13);
                    String defaultValue = rs.getString(16);
                    String overload = rs.getString(15);
                    if(columnName == null){
                    	columnName = "Parametro_"+pos;
                    }
                    boolean add = true;
                    //Vedo se contiene ancora il nometagrigain rimuovo la generaizone
                    if(columnName.equalsIgnoreCase("nometagrigain") || columnName.equalsIgnoreCase("NOMETAGCOLONNAIN")  || columnName.startsWith("Parametro_") && pos >1){
                    	add = false;
                    	break;
                    }
                    
                    if(add){
	                    param.setName(columnName.toLowerCase());
	                    param.setMode(columnReturn);
	                    param.setSqlType(columnReturnTypeName);
	                    param.setDataType(columnDataType);
	                    if(defaultValue==null){
	                    	defaultValue="null";
	                    }
	                    param.setDefaultValue(defaultValue);
	                    //Vedo se riempirla o no
	                    if(overload!=null && !"1".equals(overload)){
	                    	// As in createServer, skipped rows do not advance pos.
	                    	continue;
	                    }
	                    if(isNotExistParam(list, param.getName())){
	                    	param.setPos(pos);
	                    	pos++;
	                    	list.add(param);
	                    }
                    }               	
                }
                rs.close();
                store.setParametri(list);
            }
            //creazione file            
            
            VelocityEngine ve = new VelocityEngine();
            Properties prop = new Properties();
            prop.setProperty("file.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
            ve.init(prop);  
            
            File dir = new File(baseUrl);
            if(!dir.exists()){
            	dir.mkdirs();
            }
            for(int i=0;i<listStore.size();i++){
            	Store store = (Store) listStore.get(i);
            	VelocityContext context = new VelocityContext();
            	context.put( "store", store );
                context.put("package",basePackage);
                // The bean name here carries no package prefix, for example "Get_xBean".
                context.put("beanname",store.getClassName()+"Bean");
                File file = new File(baseUrl+"/"+store.getCatalog().toLowerCase());
                if(!file.exists()){
                	file.mkdir();
                }
                // The bean directory is always created, as beans are the only output of this
                // method.
                File file1 = new File(baseUrl+"/"+store.getCatalog().toLowerCase()+"/bean");
                if(!file1.exists()){
                	file1.mkdir();
                }
                	            
                        Template template = ve.getTemplate("DAO.vm");
                        file = new File(baseUrl+"/"+store.getCatalog().toLowerCase());
                        if(!file.exists()){
                        	file.mkdir();
                        }
                        // File name matches the beanname key, so it differs from createServer's
                        // prefixed bean name.
                        File srcfile=new File(baseUrl+"/"+store.getCatalog().toLowerCase()+"/bean/"+store.getClassName()+"Bean.java");
                        BufferedWriter writer = new BufferedWriter(new FileWriter(srcfile));   
                        try {
                            template.merge( context, writer );
                            writer.flush();
                        } finally {
                            writer.close();
                        }
            }
           
        } catch (Exception e) {	
             // As in createServer, an exception ends the loop and the method returns normally.
             log.error(e);
             e.printStackTrace();
        }
    }
    
    
    
    /**
     * Renders one BusinessStore.vm class into <path>/<basePackage>/call from a list of procedure
     * names; it makes no database call.
     */
    public static void createClientBusiness(List<String> listStoreInput, String catalog, String basePackage, String path, Log log) throws IOException{
    	String baseUrlcall = StringUtils.replace(basePackage+".call", ".", "/");
        String baseUrl = StringUtils.replace(basePackage+".store", ".", "/");
        baseUrl = path+"/"+baseUrl;
        baseUrlcall = path+"/"+baseUrlcall;
        File dircatalog = new File(baseUrl+"/"+catalog.toLowerCase());
        if(!dircatalog.exists()){
        	dircatalog.mkdirs();
        }
        
        // Using the names as map keys drops duplicates; stores then follow HashMap iteration
        // order, not the input order.
        HashMap<String,String> mapstore = new HashMap<String,String>();
        
        List<Store> listStore = new ArrayList<Store>();
        for(String storein : listStoreInput){
        	mapstore.put(storein, storein);
        }
        
        Iterator<String> keyite = mapstore.keySet().iterator();
        while(keyite.hasNext()){
        	// Each Store has only its name set; catalog and parametri stay null.
        	Store store = new Store();
            store.setName(keyite.next());
            listStore.add(store);
        }
           
        	
        
        try {
           
            //creazione file            
            
            VelocityEngine ve = new VelocityEngine();
            Properties prop = new Properties();
            prop.setProperty("file.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
            ve.init(prop);             
        	// Example: catalog "PKG_ABC" gives class name "Pkg_abc"; an empty catalog throws here
        	// and is caught below.
        	String classname = catalog.substring(0,1).toUpperCase() + catalog.substring(1).toLowerCase(); 	
        	VelocityContext context = new VelocityContext();
        	context.put( "listStore", listStore );
            context.put("package",basePackage);
            context.put("classname",classname);
            context.put("catalog",catalog);
                   
            Template template = ve.getTemplate("BusinessStore.vm");
            
            // mkdir needs the parent <path>/<basePackage> to exist, which the mkdirs for the
            // catalog directory above has already ensured.
            File filebusiness = new File(baseUrlcall);
            if(!filebusiness.exists()){
            	filebusiness.mkdir();
            }
            
            File srcfile=new File(filebusiness+"/"+classname+".java");
            BufferedWriter writer = new BufferedWriter(new FileWriter(srcfile));   
            try {
                template.merge( context, writer );
                writer.flush();
            } finally {
                writer.close();
            }
            

           
        } catch (Exception e) {
        	
             // Failures are logged and swallowed, so the caller gets no exception.
             log.error(e);
             e.printStackTrace();
        }
    }
    
    
    
    
    
    /**
     * Linear scan by exact, case-sensitive name; returns true for an empty list.
     */
    private static boolean isNotExistParam(List list, String name) {
		boolean ret = true;
		for (int i = 0; i < list.size(); i++) {
			Parametri param = (Parametri) list.get(i);
			if (param.getName().equals(name)) {
				ret = false;
				break;
			}
		}
		return ret;
	}
    
    /**
     * Lists the distinct package names (JDBC catalogs) holding procedures in the schema, sorted
     * alphabetically, each wrapped in a Package bean.
     */
    public static List<Package> getPackage(Connection conn, String schemaPattern) throws Exception{
        
            DatabaseMetaData dbMetaData = conn.getMetaData();
            // "%" is passed as the catalog so procedures of every package are returned.
            ResultSet stores = dbMetaData.getProcedures("%", schemaPattern, "%");
            ArrayList packages = new ArrayList();
            List<Package> packagesFull = new ArrayList<Package>();
            while (stores.next()) {
                String catalogTmp = stores.getString(1);
                // contains keeps one entry per package, even though each package appears once for
                // each of its procedures.
                if(!packages.contains(catalogTmp)){
                	packages.add(catalogTmp);
                }                        
            }
            stores.close();
            //Ordino
            Collections.sort(packages);
            
            for(int i=0;i<packages.size();i++){
            	Package bean = new Package();
            	bean.setCatalog((String) packages.get(i));
            	packagesFull.add(bean);
            }
            return packagesFull;	
    }  
    
    
    /**
     * Returns the procedure names of one package in driver order, as plain strings; an overloaded
     * name appears once for each overload.
     */
    public static List getStores(Connection conn, String packageName, String schemaPattern) throws Exception{
    	ArrayList listStore = new ArrayList();
        
        DatabaseMetaData dbMetaData = conn.getMetaData();
        ResultSet stores = dbMetaData.getProcedures(packageName, schemaPattern, "%");
        while (stores.next()) {
            String storeName = stores.getString(3);
            listStore.add(storeName);                      
        }
        stores.close();
        return listStore;
    }
    
    
    /**
     * Standalone check that the classpath resource loader setup can find DAO.vm.
     */
    public static void main(String[] args) throws Exception {
    	 /* first, we init the runtime engine. */

        VelocityEngine ve = new VelocityEngine();
        Properties prop = new Properties();
        prop.setProperty("file.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
        ve.init(prop);

        /* next, get the Template  */

        Template template = ve.getTemplate("DAO.vm");

        // Printing the template shows that loading succeeded; if the template is not on the
        // classpath, getTemplate throws before this line.
        System.out.println(template);     
	}

}
