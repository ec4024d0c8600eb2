/*
 * Tests CSIHashMap put, get and the keys and elements enumerations, including a null key,
 * replacing a value, growing the table and an empty map.
 */
package com.fensaro.scm.lib.util;

import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CSIHashMapTest {

	private static Set conteudo(Enumeration e) {
		Set s = new HashSet();
		while (e.hasMoreElements()) {
			s.add(e.nextElement());
		}
		return s;
	}

	@Test
	public void guardaEEnumeraChavesEElementos() {
		CSIHashMap mapa = new CSIHashMap();
		assertNull(mapa.put("um", Integer.valueOf(1)));
		// A null key is allowed; hashChave gives it hash 0, and buscaEntrada matches it by
		// identity with null.
		assertNull(mapa.put(null, "nulo"));
		assertEquals(Integer.valueOf(1), mapa.get("um"));
		assertEquals("nulo", mapa.get(null));
		assertNull(mapa.get("dois"));
		Set chaves = new HashSet();
		chaves.add("um");
		chaves.add(null);
		assertEquals(chaves, conteudo(mapa.keys()));
		// The two values are distinct, so the set built from the enumeration must hold two.
		assertEquals(2, conteudo(mapa.elements()).size());
	}

	@Test
	public void putSobreChaveExistenteTrocaOElemento() {
		CSIHashMap mapa = new CSIHashMap();
		mapa.put("chave", "antigo");
		// put on an existing key returns the old element and adds no second entry.
		assertEquals("antigo", mapa.put("chave", "novo"));
		assertEquals("novo", mapa.get("chave"));
		assertEquals(1, conteudo(mapa.keys()).size());
	}

	@Test
	public void cresceMantendoTodasAsEntradas() {
		CSIHashMap mapa = new CSIHashMap();
		// The table starts at 11 slots and becomes 2n+1 when the count passes the length, so 100
		// puts grow it on the 12th, 24th, 48th and 96th put: 11, 23, 47, 95, 191. Each entry must
		// survive every rehash.
		for (int i = 0; i < 100; i++) {
			mapa.put(Integer.valueOf(i), "v" + i);
		}
		for (int i = 0; i < 100; i++) {
			assertEquals("v" + i, mapa.get(Integer.valueOf(i)));
		}
		assertEquals(100, conteudo(mapa.keys()).size());
		assertEquals(100, conteudo(mapa.elements()).size());
	}

	@Test
	public void mapaVazioNaoEnumeraNada() {
		CSIHashMap mapa = new CSIHashMap();
		// With a count of zero, keys and elements return CSIIteratorVazio, which has no elements.
		assertFalse(mapa.keys().hasMoreElements());
		assertFalse(mapa.elements().hasMoreElements());
	}
}
