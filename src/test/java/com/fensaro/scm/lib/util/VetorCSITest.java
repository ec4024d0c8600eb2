/*
 * Checks that VetorCSI and VetorString add, insert, replace, remove and find elements.
 */
package com.fensaro.scm.lib.util;

import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.Vector;

import org.junit.Test;

public class VetorCSITest {

	@Test
	public void vetoresCrescemEDiminuem() {
		Vector origem = new Vector();
		origem.add("a");
		origem.add("b");
		// Trace: [a,b], then +c, +d,e gives [a,b,c,d,e]; z at 0 gives [z,a,b,c,d,e]; setting index
		// 1 gives [z,A,b,c,d,e]; removing "b" and then index 0 leaves [A,c,d,e].
		VetorCSI vetor = new VetorCSI(origem.elements());
		vetor.incluiElemento("c");
		vetor.incluiArrayElemento(new Object[] {"d", "e"});
		vetor.incluiElementoEm("z", 0);
		vetor.setElemento(1, "A");
		vetor.excluiElemento("b");
		vetor.excluiEm(0);
		assertEquals(4, vetor.tamanho());
		assertEquals("A", vetor.buscaPelaPosicao(0));
		assertTrue(vetor.existeElemento("e"));
		assertFalse(vetor.existeElemento("b"));
		Enumeration e = vetor.elementos();
		StringBuffer todos = new StringBuffer();
		while (e.hasMoreElements()) {
			todos.append(e.nextElement());
		}
		assertEquals("Acde", todos.toString());

		VetorString strings = new VetorString();
		strings.inclui("x");
		strings.incluiArray(new String[] {"y", "z"});
		assertEquals("y", strings.buscaEm(1));
		// new String("z") is a different object from the stored "z", so existeElemento is expected
		// to compare with equals, not by identity.
		assertTrue(strings.existeElemento(new String("z")));
		assertEquals(3, strings.tamanho());
	}
}
