/*
 * SQLException subtype for data-access failures; its four constructors only pass the message, the
 * cause or both up to SQLException.
 */
package it.eng.mavenplugin.storegen.manager;

import java.sql.SQLException;

public class DAOException extends SQLException {

	private static final long serialVersionUID = 5165438223391151142L;

	public DAOException(){}
	
	public DAOException(String message){
		super(message);
	}
	
	public DAOException(Throwable cause){
		super(cause);
	}

	public DAOException(String message, Throwable cause){
		super(message, cause);
		
	}
}
