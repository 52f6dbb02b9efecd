/*
 * Picks the JDBC type text for a parameter from its name alone: "Types.INTEGER" for parametro_1 or
 * errcodeout, ignoring case, otherwise "Types.CLOB".
 */
package belraren.manager;

public class Constant {
	
	static public String getDefaultType(Parametri param) {
		String ret = param.getTypeObj();
		if (param.getName().equalsIgnoreCase("parametro_1")) {
			ret = "Types.INTEGER";
		} else if (param.getName().equalsIgnoreCase("errcodeout")) {
			ret = "Types.INTEGER";
		} else {
			ret = "Types.CLOB";
		}
		return ret;
	}
}
