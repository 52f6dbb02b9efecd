package belraren.manager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * Generates Java sources for stored procedures found through JDBC metadata, rendering Velocity
 * templates for each procedure.
 */
public class Procedure {

    /**
     * Schema used by getPackage and getStores; in create the parameter of the same name hides this
     * field.
     */
    private static String schemaPattern = "DM_MASTER";

    /**
     * Writes the package specification, then one store class and one bean class for each matched
     * procedure. conn is closed in the finally block, so callers cannot reuse it afterwards.
     */
    public static void create(Connection conn, String schemaPattern, String catalog, String procedureNamePattern, String basePackage, String extendsClass, String path, String extendDAO, String src) throws IOException {

        // Package dots become directories: basePackage "a.b.c" with path "/p" and src "src" gives
        // "/p/src/a/b/c".
        String baseUrl = StringUtils.replace(basePackage, ".", "/");
        baseUrl = path + "/" + src + "/" + baseUrl;

        ResultSet set = null;
        try {
            // Lines are read in line order so the specification file keeps the source order.
            PreparedStatement stmt = conn.prepareStatement("select line,text from user_source where name = ? and type='PACKAGE' order by line");
            stmt.setString(1, catalog);
            set = stmt.executeQuery();
            // catalog must not be null, because its lowercase form names the output directory.
            File dir = new File(baseUrl + "/" + catalog.toLowerCase());

            if (!dir.exists()) {
                dir.mkdirs();
            }

            FileWriter specification = new FileWriter(dir + "/Specification.txt");

            try {
                while (set.next()) {
                    // Each line number is followed by eight spaces. The text is written unchanged,
                    // so line breaks come only from the stored text.
                    specification.write(set.getString(1) + "        " + set.getString("text"));
                }

                specification.flush();
            } finally {
                specification.close();
                stmt.close();
            }

        } catch (SQLException e1) {
            // An SQL failure here is only printed, and generation of the classes still goes on.
            e1.printStackTrace();
        }

        ArrayList listStore = new ArrayList();

        try {

            DatabaseMetaData dbMetaData = conn.getMetaData();
            // Procedures are matched by catalog and by procedureNamePattern, which may hold SQL
            // wildcards such as "%".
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

            System.out.println("SIZE:" + listStore.size());

            for (int i = 0; i < listStore.size(); i++) {

                Store store = (Store) listStore.get(i);
                // The "%" pattern returns every parameter row of this procedure.
                ResultSet rs = dbMetaData.getProcedureColumns(store.getCatalog(), schemaPattern, store.getName(), "%");
                ArrayList list = new ArrayList();
                // pos numbers the rows that pass the filter, starting at 1. Rows skipped by the name
                // check do not advance it.
                int pos = 1;

                while (rs.next()) {

                    Parametri param = new Parametri();

                    /**
                     * 1. PROCEDURE_CAT String => procedure catalog (may be null) 2. PROCEDURE_SCHEM String => procedure schema (may be null) 3. PROCEDURE_NAME String => procedure name 4.
                     * COLUMN_NAME String => column/parameter name 5. COLUMN_TYPE Short => kind of column/parameter : * procedureColumnUnknown - nobody knows * procedureColumnIn - IN parameter *
                     * procedureColumnInOut - INOUT parameter * procedureColumnOut - OUT parameter * procedureColumnReturn - procedure return value * procedureColumnResult - result column in ResultSet 6.
                     * DATA_TYPE int => SQL type from java.sql.Types 7. TYPE_NAME String => SQL type name, for a UDT type the type name is fully qualified 8. PRECISION int => precision 9. LENGTH int
                     * => length in bytes of data 10. SCALE short => scale 11. RADIX short => radix 12. NULLABLE short => can it contain NULL? * procedureNoNulls - does not allow NULL values *
                     * procedureNullable - allows NULL values * procedureNullableUnknown - nullability unknown 13. REMARKS String => comment describing parameter/column 14. COLUMN_DEF String => default
                     * value for the column, which should be interpreted as a string when the value is enclosed in single quotes (may be null) 15. SQL_DATA_TYPE int => reserved for future use 16.
                     * SQL_DATETIME_SUB int => reserved for future use 17. CHAR_OCTET_LENGTH int => the maximum length of binary and character based columns. For any other datatype the returned value is a
                     * NULL 18. ORDINAL_POSITION int => the ordinal position, starting from 1, for the input and output parameters. A value of 0 is returned if this row describes the procedure's return
                     * value. For result set columns, it is the ordinal position of the column in the result set starting from 1. 19. IS_NULLABLE String => ISO rules are used to determine the nullability
                     * for a column. * YES --- if the column can include NULLs * NO --- if the column cannot include NULLs * empty string --- if the nullability for the column is unknown 20.
                     * SPECIFIC_NAME String => the name which uniquely identifies this procedure within its schema.
                     **/

                    String columnName = rs.getString(4);
                    short columnReturn = rs.getShort(5);
                    int columnDataType = rs.getInt(6);
                    String columnReturnTypeName = rs.getString(7);
                    int columnPrecision = rs.getInt(8);
                    int columnLength = rs.getInt(9);
                    short columnScale = rs.getShort(10);
                    short columnRadix = rs.getShort(11);
                    short columnNullable = rs.getShort(12);
                    String columnRemarks = rs.getString(13);
                    String defaultValue = rs.getString(16);
                    String overload = rs.getString(15);

                    if (columnName == null) {
                        // Unnamed rows get a positional name; an unnamed first row becomes
                        // "Parametro_1".
                        columnName = "Parametro_" + pos;
                    }

                    boolean add = true;

                    // && binds tighter than ||, so a generated name is dropped only after pos 1.
                    // The two fixed names are compared ignoring case; the prefix check is
                    // case-sensitive.
                    if (columnName.equalsIgnoreCase("nometagrigain") || columnName.equalsIgnoreCase("NOMETAGCOLONNAIN") || columnName.startsWith("Parametro_") && pos > 1) {
                        add = false;
                    }

                    if (add) {

                        param.setName(columnName.toLowerCase());
                        param.setMode(columnReturn);
                        param.setSqlType(columnReturnTypeName);
                        param.setDataType(columnDataType);

                        param.setPos(pos);
                        // pos advances before the overload and duplicate checks, so a row dropped
                        // there still uses up a position.
                        pos++;

                        if (defaultValue == null) {
                            // A missing default is stored as the text "null".
                            defaultValue = "null";
                        }

                        param.setDefaultValue(defaultValue);

                        // Only rows whose value at this column is null or "1" are kept.
                        if (overload == null || "1".equals(overload)) {

                            // Names are already lowercased, so names differing only in case count
                            // as duplicates, and the first one wins.
                            if (isNotExistParam(list, param.getName())) {
                                list.add(param);
                            }
                        }
                    }
                }
                rs.close();
                store.setParametri(list);
            }

            File dir = new File(baseUrl);

            if (!dir.exists()) {
                dir.mkdirs();
            }

            for (int i = 0; i < listStore.size(); i++) {

                Store store = (Store) listStore.get(i);

                // Templates load from the classpath, so procedure.vm and DAO.vm must be under
                // belraren/manager there.
                VelocityEngine ve = new VelocityEngine();
                Properties prop = new Properties();

                prop.setProperty("file.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");

                ve.init(prop);

                VelocityContext context = new VelocityContext();

                context.put("store", store);
                context.put("package", basePackage);
                context.put("extends", extendsClass);
                context.put("extendDAO", extendDAO);

                /**
                 * **************************************************************************
                 *
                 * GENERO LO STORE
                 */

                Template template = ve.getTemplate("belraren/manager/procedure.vm");

                // mkdir is enough at this level because baseUrl was created above.
                File file = new File(baseUrl + "/" + store.getCatalog().toLowerCase());
                if (!file.exists()) {
                    file.mkdir();
                }

                File file1 = new File(baseUrl + "/" + store.getCatalog().toLowerCase() + "/bean");
                if (!file1.exists()) {
                    file1.mkdir();
                }

                File file2 = new File(baseUrl + "/" + store.getCatalog().toLowerCase() + "/store");
                if (!file2.exists()) {
                    file2.mkdir();
                }

                // Output goes to baseUrl/<catalog>/store/<ClassName>.java. FileWriter without
                // append overwrites an existing file.
                BufferedWriter writer = new BufferedWriter(new FileWriter(baseUrl + "/" + store.getCatalog().toLowerCase() + "/store/" + store.getClassName() + ".java"));

                try {
                    template.merge(context, writer);

                    writer.flush();
                } finally {
                    writer.close();
                }

                // **************************************************************************

                /**
                 * **************************************************************************
                 *
                 * GENERO LA BEAN
                 */

                template = ve.getTemplate("belraren/manager/DAO.vm");

                file = new File(baseUrl + "/" + store.getCatalog().toLowerCase() + "/bean");
                if (!file.exists()) {
                    file.mkdir();
                }

                // The bean goes into the bean directory made above, with a "Bean" suffix on the
                // class name.
                writer = new BufferedWriter(new FileWriter(baseUrl + "/" + store.getCatalog().toLowerCase() + "/bean/" + store.getClassName() + "Bean.java"));
                try {
                    template.merge(context, writer);

                    writer.flush();
                } finally {
                    writer.close();
                }

                // **************************************************************************

            }

        } catch (Exception e) {
            // Any failure stops the remaining procedures, is printed and is thrown to the caller.
            e.printStackTrace();
            throw new IOException(e);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Exact, case-sensitive linear scan; returns true for an empty list.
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
     * Restituisce i package del database, ordinati per nome.
     *
     * @param url
     * @param driver
     */
    public static List getPackage(String url, String driver) throws Exception {

        try {
            Class.forName(driver);
        } catch (Exception x) {
            x.printStackTrace();
            // A driver that cannot be loaded is printed and then rethrown to the caller.
            throw x;
        }

        Connection conn = null;

        try {
            conn = DriverManager.getConnection(url);
        } catch (SQLException x) {
            x.printStackTrace();
            throw x;
        }

        DatabaseMetaData dbMetaData = conn.getMetaData();
        // The "%" catalog lists every package in the fixed schema.
        ResultSet stores = dbMetaData.getProcedures("%", schemaPattern, "%");

        ArrayList packages = new ArrayList();
        ArrayList packagesFull = new ArrayList();

        while (stores.next()) {
            String catalogTmp = stores.getString(1);
            // Keeps each catalog once, in order of first appearance, before sorting.
            if (!packages.contains(catalogTmp)) {
                packages.add(catalogTmp);
            }
        }

        // Natural String order, so the sort is case-sensitive.
        Collections.sort(packages);

        for (int i = 0; i < packages.size(); i++) {

            StoreBean bean = new StoreBean();
            bean.setCatalog((String) packages.get(i));
            packagesFull.add(bean);
        }

        conn.close();
        return packagesFull;
    }

    /**
     * Returns procedure names as plain Strings. Unlike getPackage, a driver failure here is printed
     * and not rethrown; a connection failure is printed and rethrown.
     */
    public static List getStores(String url, String driver, String packageName) throws Exception {

        try {
            Class.forName(driver);
        } catch (Exception x) {
            x.printStackTrace();
        }

        Connection conn = null;

        try {
            conn = DriverManager.getConnection(url);
        } catch (SQLException x) {
            x.printStackTrace();
            throw x;
        }

        ArrayList listStore = new ArrayList();
        DatabaseMetaData dbMetaData = conn.getMetaData();
        ResultSet stores = dbMetaData.getProcedures(packageName, schemaPattern, "%");

        while (stores.next()) {
            String storeName = stores.getString(3);
            listStore.add(storeName);
        }

        conn.close();
        return listStore;
    }

    /**
     * Only checks that DAO.vm loads from the classpath, and prints the template.
     */
    public static void main(String[] args) throws Exception {

        VelocityEngine ve = new VelocityEngine();
        Properties prop = new Properties();

        prop.setProperty("file.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");

        ve.init(prop);

        Template template = ve.getTemplate("belraren/manager/DAO.vm");
        System.out.println(template);

    }
}
