/*
 * Round-trips Lista and SezioneCache XML through XmlBindingUtil, parsing, writing back and parsing
 * again, so both directions must keep every value the tests check.
 */
package it.eng.storeutil.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import it.eng.storeutil.bean.Lista;
import it.eng.storeutil.bean.SezioneCache;

import org.junit.Test;

public class XmlBindingUtilTest {

	private final XmlBindingUtil util = XmlBindingUtil.getInstance();

	@Test
	public void listaRoundTripAndColonnaByNro() throws Exception {
		// The Colonna elements are out of order: getColonnaValue finds a value by its Nro
		// attribute, not by position, and gives null for a number that is not present.
		String xml = "<Lista><Riga><Colonna Nro=\"2\">b</Colonna><Colonna Nro=\"1\">a</Colonna></Riga><Riga><Colonna Nro=\"1\">c</Colonna></Riga></Lista>";
		Lista lista = util.convertToList(util.convertToString(util.convertToList(xml)));
		assertEquals(2, lista.getRiga().size());
		Lista.Riga riga = lista.getRiga().get(0);
		assertEquals("a", riga.getColonnaValue(1));
		assertEquals("b", riga.getColonnaValue(2));
		assertNull(riga.getColonnaValue(3));
		assertEquals("c", lista.getRiga().get(1).getColonnaValue(1));
	}

	@Test
	public void sezioneCacheRoundTrip() throws Exception {
		String xml = "<SezioneCache><Variabile><Nome>utente</Nome><ValoreSemplice>rossi</ValoreSemplice></Variabile>"
				+ "<Variabile><Nome>righe</Nome><Lista><Riga><Colonna Nro=\"1\">x</Colonna></Riga></Lista></Variabile></SezioneCache>";
		SezioneCache cache = util.convertToSezioneCache(util.convertToString(util.convertToSezioneCache(xml)));
		assertEquals(2, cache.getVariabile().size());
		assertEquals("utente", cache.getVariabile().get(0).getNome());
		assertEquals("rossi", cache.getVariabile().get(0).getValoreSemplice());
		// A Variabile holds either ValoreSemplice or a nested Lista, whose Colonna keeps Nro as an
		// Integer and its text as content.
		SezioneCache.Variabile.Lista.Riga.Colonna colonna = cache.getVariabile().get(1).getLista().getRiga().get(0).getColonna().get(0);
		assertEquals(1, colonna.getNro().intValue());
		assertEquals("x", colonna.getContent());
	}
}
