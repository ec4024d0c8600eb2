/*
 * Sends System.out to a buffer, runs four main methods with no arguments, and restores the stream
 * in finally, even if one of them throws.
 */
package com.fensaro.scm.lib.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MetodosMainTest {

	@Test
	public void metodosMainRodam() {
		PrintStream original = System.out;
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(saida, true));
		try {
			ArquivoUtil.main(new String[0]);
			BatchRunner.main(new String[0]);
			IdentificadorSO.main(new String[0]);
			ConstantesConfiguracao.main(new String[0]);
		} finally {
			System.setOut(original);
		}
		// The buffered output must contain both marker texts; the test does not check which main
		// printed each.
		assertTrue(saida.toString().indexOf("i = -4, z = 5, w = 4") >= 0);
		assertTrue(saida.toString().indexOf("LINUX") >= 0);
	}
}
