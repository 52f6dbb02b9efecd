/*
 * Describes one stored-procedure parameter read from JDBC metadata (name, mode, position, SQL type
 * name and java.sql.Types code) and turns it into Java source fragments for generated code: getter
 * and setter text, the Java type, a Types constant name, a declareParameter call, and the
 * CallableStatement set or register statement. Mode checks use the three mode arrays, with
 * procedureColumnReturn counted as both out and in-out. The type helpers branch first on dataType
 * and fall back to the SQL type name when dataType is Types.OTHER.
 */
package it.eng.mavenplugin.storegen.manager;

import java.sql.DatabaseMetaData;
import java.sql.Types;

public class Parametri {

	/* INIZIO INZIALIZZAZIONE VETTORI TIPI DI MODE */
	private int[] IN_MODE = new int[] { DatabaseMetaData.procedureColumnIn };
	/**
	 * procedureColumnReturn sits in both OUT_MODE and INOUT_MODE, so a return value reports isOut
	 * and also isIn.
	 */
	private int[] OUT_MODE = new int[] { DatabaseMetaData.procedureColumnOut, DatabaseMetaData.procedureColumnReturn }; // aggiunto anche parametro
													// return
	private int[] INOUT_MODE = new int[] { DatabaseMetaData.procedureColumnInOut, DatabaseMetaData.procedureColumnReturn };
	/* FINE INZIALIZZAZIONE VETTORI TIPI DI MODE */

	private String name;
	private int mode;
	private int pos;
	private String defaultValue=null;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	private String sqlType;
	private int dataType;
	
	/**
	 * Selects the STRING_VARRAY_CLOB array type name in getTypeObjArray; the default false gives
	 * STRING_VARRAY.
	 */
	private Boolean vArrayClobType=false;

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}


	

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * The name gets its first letter upper-cased and the rest lower-cased, e.g. ERRCODEOUT gives
	 * getErrcodeout(); an empty name throws StringIndexOutOfBoundsException.
	 */
	public String getMethodName() {
		return "get" + this.name.substring(0, 1).toUpperCase()
				+ this.name.substring(1).toLowerCase() + "()";
	}

	public String setMethodName() {
		return "set" + this.name.substring(0, 1).toUpperCase()
				+ this.name.substring(1).toLowerCase();
	}

	/**
	 * Emits a getter returning the field named exactly as the parameter; only the exact lowercase
	 * name parametro_1 gets an explicit cast to the Java type.
	 */
	public String getMethod() {
		if (this.name.equals("parametro_1")) {
			return "public " + this.getJavaType() + " get"
					+ this.name.substring(0, 1).toUpperCase()
					+ this.name.substring(1).toLowerCase() + "(){return ("
					+ this.getJavaType() + ")" + this.name + ";}";
		} else {
			return "public " + this.getJavaType() + " get"
					+ this.name.substring(0, 1).toUpperCase()
					+ this.name.substring(1).toLowerCase() + "(){return "
					+ this.name + ";}";
		}
	}

	/**
	 * Emits a setter that assigns value to the field named like the parameter, using the same
	 * capitalisation as getMethod.
	 */
	public String setMethod() {
		return "public void set" + this.name.substring(0, 1).toUpperCase()
				+ this.name.substring(1).toLowerCase() + "("
				+ this.getJavaType() + " value){this." + this.name + "=value;}";
	}

	/**
	 * Linear search of a mode array; returns false for an empty array.
	 */
	private boolean contains(int[] modes, int value) {
		boolean flag = false;

		for (int i = 0; i < modes.length; i++) {
			if (modes[i] == value) {
				flag = true;
				break;
			}
		}

		return flag;
	}

	/**
	 * True for procedureColumnInOut, procedureColumnOut and procedureColumnReturn; false for in
	 * and for unknown modes.
	 */
	public boolean isOut() {
		boolean flag = false;
		if (this.contains(INOUT_MODE, this.mode)) {
			flag = true;
		} else if (this.contains(OUT_MODE, this.mode)) {
			flag = true;
		}
		return flag;
	}

	/**
	 * True for procedureColumnIn, procedureColumnInOut and procedureColumnReturn, because the
	 * return mode is in INOUT_MODE.
	 */
	public boolean isIn() {
		boolean flag = false;
		if (this.contains(INOUT_MODE, this.mode)) {
			flag = true;
		} else if (this.contains(IN_MODE, this.mode)) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Maps the SQL type name by exact, case-sensitive match; any other name, e.g. TIMESTAMP or
	 * varchar, yields java.lang.Object. sqlType must be set, or a NullPointerException results.
	 */
	public String getJavaType() {
		String ret = "java.lang.Object";
		if (this.sqlType.equals("INTEGER")
				|| this.sqlType.equals("BINARY_INTEGER")) {
			ret = "java.lang.Integer";
		} else if (this.sqlType.equals("DECIMAL")
				|| this.sqlType.equals("NUMBER")) {
			ret = "java.math.BigDecimal";
		} else if (this.sqlType.equals("CHAR")
				|| this.sqlType.equals("VARCHAR")
				|| this.sqlType.equals("CLOB")
				|| this.sqlType.equals("VARCHAR2")) {
			ret = "java.lang.String";
		} else if (this.sqlType.equals("VARRAY")) {
			ret = "java.lang.String[]";
		} else if (this.sqlType.equals("BOOLEAN")
				|| this.sqlType.equals("PL/SQL BOOLEAN")) {
			ret = "java.lang.Boolean";
		} else if (this.sqlType.equals("DATE")) {
			ret = "java.util.Date";
		} else if (this.sqlType.equals("BLOB")) {
			ret = "byte[]";
		}

		return ret;
	}

	/**
	 * Like getTypeObj, except that DATE and TIMESTAMP map to Types.DATE and arrays carry the
	 * Oracle array type name, chosen by vArrayClobType, as a second argument in the emitted text.
	 */
	public String getTypeObjArray(){
		String ret="Types.VARCHAR";
		// For Types.OTHER the SQL type name decides; an unmatched name keeps Types.VARCHAR.
		if (this.dataType == Types.OTHER) {
			if (this.sqlType.equals("INTEGER") || this.sqlType.equals("BINARY_INTEGER"))
				ret = "Types.INTEGER";
			else if (this.sqlType.equals("DECIMAL") || this.sqlType.equals("NUMBER"))
				ret = "Types.NUMERIC";
			else if (this.sqlType.equals("CHAR") || this.sqlType.equals("VARCHAR") || this.sqlType.equals("VARCHAR2"))
				ret = "Types.VARCHAR";
			else if (this.sqlType.equals("CLOB"))
				ret = "Types.CLOB";
			else if (this.sqlType.equals("BLOB"))
				ret = "Types.BLOB";
			else if (this.sqlType.equals("VARRAY"))
				if(vArrayClobType)
					ret = "OracleTypes.ARRAY, \"STRING_VARRAY_CLOB\"";
				else
					ret = "OracleTypes.ARRAY, \"STRING_VARRAY\"";
			else if (this.sqlType.equals("BOOLEAN") || this.sqlType.equals("PL/SQL BOOLEAN"))
				ret = "Types.BOOLEAN";
			else if (this.sqlType.equals("DATE"))
				ret = "Types.DATE";
		} else {
			switch (this.dataType) {
			case Types.NUMERIC:
				ret = "Types.NUMERIC";
				break;
			case Types.DECIMAL:
				ret = "Types.DECIMAL";
				break;
			case Types.INTEGER:
				ret = "Types.INTEGER";
				break;
			case Types.VARCHAR:
				ret = "Types.VARCHAR";
				break;
			case Types.BOOLEAN:
				ret = "Types.BOOLEAN";
				break;
			case Types.DATE:
				ret = "Types.DATE";
				break;
			case Types.TIMESTAMP:
				ret = "Types.DATE";
				break;
			case Types.CLOB:
				ret = "Types.CLOB";
				break;
			case Types.BLOB:
				ret = "Types.BLOB";
				break;
			case Types.ARRAY:
				if(vArrayClobType)
					ret = "OracleTypes.ARRAY, \"STRING_VARRAY_CLOB\"";
				else
					ret = "OracleTypes.ARRAY, \"STRING_VARRAY\"";
				break;

			// Codes not listed, e.g. Types.CHAR, fall back to Types.VARCHAR.
			default:
				ret = "Types.VARCHAR";
			}
		}
		return ret;
	}	
	
	
	/**
	 * Returns the Types constant name used in setObject and registerOutParameter text; DATE maps
	 * to Types.TIMESTAMP both by name and by code.
	 */
	public String getTypeObj() {
		String ret = "Types.VARCHAR";
		if (this.dataType == Types.OTHER) {
			if (this.sqlType.equals("INTEGER") || this.sqlType.equals("BINARY_INTEGER"))
				ret = "Types.INTEGER";
			else if (this.sqlType.equals("DECIMAL") || this.sqlType.equals("NUMBER"))
				ret = "Types.NUMERIC";
			else if (this.sqlType.equals("CHAR") || this.sqlType.equals("VARCHAR") || this.sqlType.equals("VARCHAR2"))
				ret = "Types.VARCHAR";
			else if (this.sqlType.equals("CLOB"))
				ret = "Types.CLOB";
			else if (this.sqlType.equals("BLOB"))
				ret = "Types.BLOB";
			else if (this.sqlType.equals("VARRAY"))
				ret = "OracleTypes.ARRAY";
			else if (this.sqlType.equals("BOOLEAN") || this.sqlType.equals("PL/SQL BOOLEAN"))
				ret = "Types.BOOLEAN";
			else if (this.sqlType.equals("DATE"))
				ret = "Types.TIMESTAMP";
			else if (this.sqlType.equals("TIMESTAMP"))
				ret = "Types.TIMESTAMP";
		} else {
			switch (this.dataType) {
			case Types.NUMERIC:
				ret = "Types.NUMERIC";
				break;
			case Types.DECIMAL:
				ret = "Types.DECIMAL";
				break;
			case Types.INTEGER:
				ret = "Types.INTEGER";
				break;
			case Types.VARCHAR:
				ret = "Types.VARCHAR";
				break;
			case Types.BOOLEAN:
				ret = "Types.BOOLEAN";
				break;
			case Types.DATE:
				ret = "Types.TIMESTAMP";
				break;
			case Types.TIMESTAMP:
				ret = "Types.TIMESTAMP";
				break;
			case Types.CLOB:
				ret = "Types.CLOB";
				break;
			case Types.BLOB:
				ret = "Types.BLOB";
				break;
			case Types.ARRAY:
				ret = "OracleTypes.ARRAY";
				break;

			default:
				ret = "Types.VARCHAR";
			}
		}
		return ret;
	}

	/**
	 * A narrower mapping that looks only at dataType: DECIMAL, TIMESTAMP, BLOB and OTHER all fall
	 * through to Types.VARCHAR.
	 */
	public String getTypeObjDist() {
		String ret = "Types.VARCHAR";

		switch (this.dataType) {
		case Types.NUMERIC:
			ret = "Types.NUMERIC";
			break;
		case Types.INTEGER:
			ret = "Types.INTEGER";
			break;
		case Types.BOOLEAN:
			ret = "Types.BOOLEAN";
			break;
		case Types.DATE:
			ret = "Types.DATE";
			break;
		case Types.CLOB:
			ret = "Types.CLOB";
			break;
		case Types.ARRAY:
			ret = "OracleTypes.ARRAY";
			break;
		case Types.VARCHAR:
			ret = "Types.VARCHAR";
			break;
		default:
			ret = "Types.VARCHAR";
		}

		return ret;
	}

	/**
	 * Non-CLOB parameters are declared with Types.VARCHAR, and CLOB out and in-out ones also get
	 * an SqlClobReturn reader. A return parameter counts as both in and out, so it takes the
	 * SqlInOutParameter branch; a mode that is neither yields an empty string.
	 */
	public String getDeclareObject() {
		String ret = "";
		String declare="Types.VARCHAR";
		if (this.isOut() && this.isIn()) {
			if(this.sqlType.equals("CLOB"))
				ret = "declareParameter(new SqlInOutParameter(\"" + this.name+ "\", Types.CLOB,null,new SqlClobReturn()));";
			else
				ret = "declareParameter(new SqlInOutParameter(\"" + this.name
						+ "\", " + declare + "));";
		} else if (this.isOut()) {
			if(this.sqlType.equals("CLOB"))
				ret = "declareParameter(new SqlOutParameter(\"" + this.name+ "\", Types.CLOB,null,new SqlClobReturn()));";
			else
				ret = "declareParameter(new SqlOutParameter(\"" + this.name
						+ "\", " + declare + "));";
		} else if (this.isIn()) {
			if(this.sqlType.equals("CLOB"))
				ret = "declareParameter(new SqlParameter(\"" + this.name+ "\", Types.CLOB));";
			else
				ret = "declareParameter(new SqlParameter(\"" + this.name+ "\", " + declare + "));";
		}

		return ret;
	}

	public String getSetType() {
		String ret = "proc.setObject(" + this.pos + ", " + this.getName()+ "," + this.getTypeObj() + ");";
		// Out parameters and the return (mode 5), and parameters that are neither in nor out, are
		// registered as outputs instead of being set; in-out parameters are set and then registered.
		if (this.isOut() || !this.isIn()) {
			// The set statement is prefixed only for in-out mode; e.g. in-out at pos 2 with
			// INTEGER gives proc.setObject(2, name,Types.INTEGER); proc.registerOutParameter(2,
			// Types.INTEGER); while a return at pos 1 is only registered, since it is in OUT_MODE.
			ret = (this.isIn() && !this.contains(OUT_MODE, this.mode) ? ret + " " : "") + "proc.registerOutParameter(" + this.pos + ", "
					+ this.getTypeObj() + ");";
		}
		return ret;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public String getSqlType() {
		return sqlType;
	}

	public void setSqlType(String sqlType) {
		this.sqlType = sqlType;
	}
	
	public void setvArrayClobType(Boolean vArrayClobType) {
		this.vArrayClobType = vArrayClobType;
	}
	
	public Boolean getvArrayClobType() {
		return this.vArrayClobType;
	}
	
}
