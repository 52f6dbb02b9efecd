/*
 * Holds one database package's catalog name and its stores; getClassName capitalises the name,
 * e.g. PKG_ORDERS becomes Pkg_orders, and throws on an empty catalog.
 */
package it.eng.mavenplugin.storegen.manager;

import java.util.List;

public class Package {
	private String catalog;
	private List<Store> stores;

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public List<Store> getStores() {
		return stores;
	}

	public void setStores(List<Store> stores) {
		this.stores = stores;
	}

	public String getClassName() {
		return this.catalog.substring(0, 1).toUpperCase()
				+ this.catalog.substring(1).toLowerCase();
	}

}
