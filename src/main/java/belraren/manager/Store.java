/*
 * Holds one stored procedure's name, package (catalog) and parameter list. Procedure.create fills
 * it from database metadata and then puts it into the Velocity context as "store", where the
 * getters supply the class name and the JDBC call text.
 */
package belraren.manager;

import java.util.ArrayList;

public class Store {

    private String name;
    private String catalog;
    private String call;

    private ArrayList<Parametri> parametri;

    public Store() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public ArrayList getParametri() {
        return parametri;
    }

    public void setParametri(ArrayList parametri) {
        this.parametri = parametri;
    }

    public String getStoreName() {
        return catalog + "." + name;
    }

    /**
     * Needs a non-empty name: "GET_USER" gives "Get_user", because only the first letter is
     * upper-cased and the rest lowered.
     */
    public String getClassName() {
        return name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
    }

    public String getCall() {

        StringBuffer buffer = new StringBuffer();

        buffer.append("{");
        buffer.append("? = call " + catalog + "." + name + "(");

        // Starting at 1 treats the first parameter as the return value bound by "? =", so three
        // parameters on PKG.PROC give "{? = call PKG.PROC(?,?)}".
        for (int i = 1; i < parametri.size(); i++) {
            buffer.append("?");
            if (i != parametri.size() - 1) {
                buffer.append(",");
            }
        }

        buffer.append(")}");

        return buffer.toString();
    }

    public void setCall(String call) {
        this.call = call;
    }
}
