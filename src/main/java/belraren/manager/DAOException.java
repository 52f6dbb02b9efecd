/*
 * A checked SQLException subtype whose four constructors pass the message and cause straight to
 * SQLException, so any handler for SQLException also catches it.
 */
package belraren.manager;

import java.sql.SQLException;

public class DAOException extends SQLException {
	private static final long serialVersionUID = 5165438223391151142L;

	public DAOException() {
        super();
    }

    public DAOException(String message) {
        super(message);
    }

	public DAOException(Throwable cause) {
        super(cause);
    }

    public DAOException(String message, Throwable cause) {
        super(message, cause);
    }
}
