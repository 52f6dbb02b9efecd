/*
 * Checks that ClobUtil.getString returns the whole text of a CLOB, read through getCharacterStream
 * with accented letters intact, and null for a null CLOB.
 */
package it.eng.storeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.Reader;
import java.io.StringReader;

import oracle.sql.CLOB;

import org.junit.Test;

public class ClobUtilTest {

	@Test
	public void getStringReadsTheCharactersOfTheClob() throws Exception {
		final String text = "perché è già così";
		CLOB clob = new CLOB() {
			@Override
			public Reader getCharacterStream() {
				return new StringReader(text);
			}
		};
		assertEquals(text, new ClobUtil().getString(clob));
		assertNull(new ClobUtil().getString(null));
	}
}
