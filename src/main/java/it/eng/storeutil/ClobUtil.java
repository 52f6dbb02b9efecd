/*
 * Converts between Oracle CLOBs and strings: getString reads the whole character stream of an
 * oracle.sql.CLOB (null gives null), and setString writes a string into a new session-duration
 * temporary CLOB on the given connection.
 */
package it.eng.storeutil;

import java.io.Writer;
import java.sql.Clob;
import java.sql.Connection;

import oracle.sql.CLOB;

import org.apache.commons.io.IOUtils;

public class ClobUtil {

		public String getString(Clob clob) throws Exception
		{
			if (clob != null)
			{
				return IOUtils.toString(((oracle.sql.CLOB)clob).getCharacterStream());
			}
			return null;
		}
		
		public CLOB setString(String str, Connection con) throws Exception
		{
			CLOB clob=null;
			try
			{
				clob = oracle.sql.CLOB.createTemporary(con, true, oracle.sql.CLOB.DURATION_SESSION);
				clob.open(oracle.sql.CLOB.MODE_READWRITE);
				Writer writer = clob.setCharacterStream(1);
				writer.write(str);
				writer.flush();
				writer.close();
				clob.close();
				return clob;
			}
			catch (Exception sqlexp)
			{
				// On any failure the temporary LOB is freed, and a generic exception without the
				// cause is thrown.
				if (clob!=null) clob.freeTemporary();
				throw new Exception("Errore scrittura CLOB!");
			}
		}
	
}
