/*
 * Holds one procedure's identity, catalog and name, and its ordered Parametri list, and derives
 * from them the names and call string that the templates use.
 */
package it.eng.mavenplugin.storegen.manager;

import java.util.ArrayList;

public class Store {
	private String name;
	private String catalog;
	
	private String call;
	
	private ArrayList<Parametri> parametri;
	
	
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
	
	
	public String getStoreName(){
		return catalog+"."+name;
	}
	
	/**
	 * Example: "GET_X" gives "Get_x"; the name must be non-empty.
	 */
	public String getClassName(){
		return name.substring(0,1).toUpperCase() + name.substring(1).toLowerCase();
	}
	
	/**
	 * Example: "AB_CD" gives "AbCd"; every underscore-separated part must be non-empty.
	 */
	public String getPackageCorrectName() {
		String[] lStrings = this.catalog.split("_");
		StringBuffer lBuffer = new StringBuffer();
		for (String lString : lStrings) {
			lBuffer.append(lString.substring(0,1).toUpperCase() + lString.substring(1).toLowerCase());
		}
		return lBuffer.toString();
	}
	
	/**
	 * Example: parameters a and b give {"a","b"}; an empty list gives {}.
	 */
	public String getParameterNames(){
		String str = "{";
		for(Parametri param : parametri){
			str += "\""+param.getName()+"\",";
		}
		
		if(str.endsWith(",")){
			return str.substring(0, str.length()-1)+"}";
		}
		
		return str+"}";
	}
	
	/**
	 * The first parameter is taken as the "? =" return value, and one more placeholder is added
	 * for each parameter after it: three parameters give {? = call CAT.NAME(?,?)}.
	 */
	public String getCall() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("{");
		buffer.append("? = call "+catalog+"."+name+"(");
		for(int i =1;i<parametri.size();i++){
			buffer.append("?");
			if(i!=parametri.size()-1){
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
