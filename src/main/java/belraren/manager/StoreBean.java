/*
 * Carries a package name and a list of stores; Procedure.getPackage sets only the catalog, one
 * bean per distinct package, and leaves stores unset.
 */
package belraren.manager;

import java.util.List;

public class StoreBean {

    private String catalog;
    private List stores;

    public StoreBean() {

    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public List getStores() {
        return stores;
    }

    public void setStores(List stores) {
        this.stores = stores;
    }
}
