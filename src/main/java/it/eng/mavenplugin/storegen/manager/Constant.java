/*
 * Picks a java.sql.Types constant name for a parameter: INTEGER for parametro_1 or errcodeout, in
 * any case, and CLOB for any other name.
 */
package it.eng.mavenplugin.storegen.manager;

public class Constant {

	public static String getDefaultType(Parametri param) {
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
