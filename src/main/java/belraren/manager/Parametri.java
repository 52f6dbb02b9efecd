/*
 * Describes one stored-procedure parameter (its name, a direction mode from the DatabaseMetaData
 * procedureColumn constants, a position, an SQL type name and a java.sql.Types code) and renders
 * it as Java source text. The mode arrays and contains drive isIn and isOut. Those two flags
 * choose between set and register lines in getSetType and pick the parameter class in
 * getDeclareObject. getJavaType and getTypeObj map the type to a Java class name or to a Types
 * constant name. sqlType must be set before any type method is called, and name must be non-empty
 * before the accessor builders run, or they throw.
 */
package belraren.manager;

import java.sql.DatabaseMetaData;
import java.sql.Types;

public class Parametri {
	private int[] IN_MODE = new int[] { DatabaseMetaData.procedureColumnIn };
	private int[] OUT_MODE = new int[] { DatabaseMetaData.procedureColumnOut, DatabaseMetaData.procedureColumnReturn };
	/**
	 * The return mode is in this set as well as in OUT_MODE, so isIn and isOut are both true for a
	 * return column.
	 */
	private int[] INOUT_MODE = new int[] { DatabaseMetaData.procedureColumnInOut, DatabaseMetaData.procedureColumnReturn };

	private String name;
	private int mode;
	private int pos;
	private String defaultValue = null;
	private String sqlType;
	/**
	 * A java.sql.Types code; Types.OTHER makes getTypeObj fall back to the sqlType name.
	 */
	private int dataType;

	/**
	 * @return Returns the data type of the associated column,
	 *         DATA_TYPE int => SQL type from java.sql.Types
	 */
	public int getDataType() {
		return dataType;
	}

	/**
	 * @param dataType
	 *            The data_type to use, DATA_TYPE int => SQL
	 *            type from java.sql.Types
	 */
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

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
	 * Upper-cases the first character and lower-cases the rest, so name "p_ID" gives "getP_id()".
	 */
	public String getMethodName() {
		return "get" + name.substring(0, 1).toUpperCase()
				+ name.substring(1).toLowerCase() + "()";
	}

	public String setMethodName() {
		return "set" + name.substring(0, 1).toUpperCase()
				+ name.substring(1).toLowerCase();
	}

	/**
	 * Builds a one-line getter that returns the field under the raw name; name "p_id" with sqlType
	 * "NUMBER" gives "public java.math.BigDecimal getP_id(){return p_id;}".
	 */
	public String getMethod() {
		return "public " + getJavaType() + " get"
				+ name.substring(0, 1).toUpperCase()
				+ name.substring(1).toLowerCase() + "(){return " + name + ";}";
	}

	public String setMethod() {
		return "public void set" + name.substring(0, 1).toUpperCase()
				+ name.substring(1).toLowerCase() + "(" + getJavaType()
				+ " value){this." + name + "=value;}";
	}

	private boolean contains(int[] modes, int value) {
		boolean flag = false;
		int i;
		for (i = 0; i < modes.length; i++) {
			if (modes[i] == value) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * A mode in neither list, such as procedureColumnUnknown, makes both isOut and isIn false.
	 */
	public boolean isOut() {
		boolean flag = false;
		if (contains(INOUT_MODE, this.mode))
			flag = true;
		else if (contains(OUT_MODE, this.mode))
			flag = true;
		return flag;
	}

	public boolean isIn() {
		boolean flag = false;
		if (contains(INOUT_MODE, this.mode))
			flag = true;
		else if (contains(IN_MODE, this.mode))
			flag = true;
		return flag;
	}

	/**
	 * Matches sqlType exactly and case-sensitively; DATE and TIMESTAMP both give java.util.Date,
	 * and any unlisted name gives java.lang.Object.
	 */
	public String getJavaType() {
		String ret = "java.lang.Object"; 
		if (sqlType.equals("INTEGER") || sqlType.equals("BINARY_INTEGER")) {
			ret = "java.lang.Integer";
		} else if (sqlType.equals("DECIMAL") || sqlType.equals("NUMBER")) {
			ret = "java.math.BigDecimal";
		} else if (sqlType.equals("CHAR") || sqlType.equals("VARCHAR")
				|| sqlType.equals("CLOB") || sqlType.equals("VARCHAR2")) {
			ret = "java.lang.String";
		} else if (sqlType.equals("BLOB")) {
			ret = "byte[]";
		} else if (sqlType.equals("DATE")) {
			ret = "java.util.Date";
		} else if (sqlType.equals("TIMESTAMP")) {
			ret = "java.util.Date";
		}
		return ret;
	}

	/**
	 * Uses the type name only when dataType is Types.OTHER, so "NUMBER" gives "Types.NUMERIC";
	 * otherwise the code decides, and an unlisted code such as Types.DATE gives "Types.VARCHAR".
	 */
	public String getTypeObj() {
		String ret = "Types.VARCHAR"; 
		if (this.dataType == Types.OTHER) {
			if (sqlType.equals("INTEGER") || sqlType.equals("BINARY_INTEGER")) {
				ret = "Types.INTEGER";
			} else if (sqlType.equals("DECIMAL") || sqlType.equals("NUMBER")) {
				ret = "Types.NUMERIC";
			} else if (sqlType.equals("CHAR") || sqlType.equals("VARCHAR")
					|| sqlType.equals("VARCHAR2")) {
				ret = "Types.VARCHAR";
			} else if (sqlType.equals("CLOB")) {
				ret = "Types.CLOB";
			} else if (sqlType.equals("BLOB")) {
				ret = "Types.BLOB";
			}
		} else {
			switch (this.dataType) {
			case Types.INTEGER:	ret = "Types.INTEGER";	break;
			case Types.DECIMAL:	ret = "Types.DECIMAL";	break;
			case Types.NUMERIC:	ret = "Types.NUMERIC";	break;
			case Types.VARCHAR: ret = "Types.VARCHAR";	break;
			case Types.CLOB: ret = "Types.CLOB";	break;
			case Types.BLOB: ret = "Types.BLOB";	break;
			default: ret = "Types.VARCHAR";	break;
			}
		}
		return ret;
	}
	
	/**
	 * Reads only dataType and has no DECIMAL case, so Types.DECIMAL gives "Types.VARCHAR" here but
	 * "Types.DECIMAL" in getTypeObj.
	 */
	public String getTypeObjDist() {
		String ret = "Types.VARCHAR"; 		
		switch (this.dataType) {
			case Types.INTEGER:	ret = "Types.INTEGER";	break;
			case Types.NUMERIC:	ret = "Types.NUMERIC";	break;
			case Types.VARCHAR: ret = "Types.VARCHAR";	break;
			case Types.CLOB: ret = "Types.CLOB";	break;
			case Types.BLOB: ret = "Types.BLOB";	break;
			default: ret = "Types.VARCHAR";	break;
			}
		return ret;
	}

	/**
	 * CLOB and BLOB keep their own type, and out directions add a SqlClobReturn or SqlBlobReturn
	 * with a null type name; every other type is declared as Types.VARCHAR. An in-only "p_x" of
	 * type NUMBER gives declareParameter(new SqlParameter("p_x", Types.VARCHAR));, and a mode with
	 * neither direction gives an empty string.
	 */
	public String getDeclareObject() {
		String ret = "";
		String declare = "Types.VARCHAR";
		if (isOut() && isIn()) {
			if (sqlType.equals("CLOB")) {
				ret = "declareParameter(new SqlInOutParameter(\""
						+ name + "\", Types.CLOB," + "null"
						+ ",new SqlClobReturn()));";
			} else if (sqlType.equals("BLOB")) {
				ret = "declareParameter(new SqlInOutParameter(\""
						+ name + "\", Types.BLOB," + "null"
						+ ",new SqlBlobReturn()));";
			} else {
				ret = "declareParameter(new SqlInOutParameter(\""
						+ name + "\", " + declare
						+ "));";
			}
		} else if (isOut()) {
			if (sqlType.equals("CLOB")) {
				ret = "declareParameter(new SqlOutParameter(\""
						+ name + "\", Types.CLOB," + "null"
						+ ",new SqlClobReturn()));";
			} else if (sqlType.equals("BLOB")) {
				ret = "declareParameter(new SqlOutParameter(\""
						+ name + "\", Types.BLOB," + "null"
						+ ",new SqlBlobReturn()));";
			} else {
				ret = "declareParameter(new SqlOutParameter(\""
						+ name + "\", " + declare
						+ "));";
			}
		} else if (isIn()) {
			if (sqlType.equals("CLOB")) {
				ret = "declareParameter(new SqlParameter(\"" + name
						+ "\", Types.CLOB));";
			} else if (sqlType.equals("BLOB")) {
				ret = "declareParameter(new SqlParameter(\"" + name
						+ "\", Types.BLOB));";
			} else {
				ret = "declareParameter(new SqlParameter(\""
						+ name + "\", " + declare + "));";
			}
		}
		return ret;
	}

	public String getSetType() {
		String ret = "proc.setObject(" + pos + ", " + getName() + ","
				+ getTypeObj() + ");";
		// An output mode, the return (mode 5) included, or a mode that is neither, registers an out
		// parameter instead of setting a value; the in/out mode sets the value and then registers
		// it. For example, pos 2, name p_id, dataType 4 and mode 1 give
		// "proc.setObject(2, p_id,Types.INTEGER);".
		if (isOut() || !isIn()) {
			// Only an in/out mode keeps the setObject text ahead of the registration; mode 2, pos
			// 3, name p_c and dataType CLOB give "proc.setObject(3, p_c,Types.CLOB);
			// proc.registerOutParameter(3, Types.CLOB);".
			ret = (isIn() && !contains(OUT_MODE, mode) ? ret + " " : "") + "proc.registerOutParameter(" + pos + ", " + getTypeObj()
					+ ");";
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
}
