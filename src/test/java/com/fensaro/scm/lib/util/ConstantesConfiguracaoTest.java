/*
 * Tests ConstantesConfiguracao with the bundle configuracao_teste and with a bundle that does not
 * exist.
 */
package com.fensaro.scm.lib.util;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

import com.fensaro.scm.lib.exceptions.ErroP2k;
import com.fensaro.scm.lib.exceptions.ExcecaoObjetoInexistente;

public class ConstantesConfiguracaoTest {

	@Test
	public void leConstantesDoBundle() throws Exception {
		ConstantesConfiguracao config = new ConstantesConfiguracao("configuracao_teste");
		assertTrue(config.existeConstante("diretorio.log"));
		assertFalse(config.existeConstante("nao.existe"));
		// An empty key must report as absent.
		assertFalse(config.existeConstante(""));
		assertEquals("/tmp/log", config.getDescricao("diretorio.log"));
	}

	@Test
	public void bundleOuChaveAusente() throws Exception {
		try {
			// A missing bundle throws the unchecked ErroP2k, whose message holds "EX17" and the
			// file name built from the base name, the locale and ".properties".
			new ConstantesConfiguracao("bundle_inexistente", Locale.US);
			fail();
		} catch (ErroP2k e) {
			assertTrue(e.getMessage().indexOf("EX17") >= 0);
			assertTrue(e.getMessage().indexOf("bundle_inexistente_en_US.properties") >= 0);
		}
		try {
			// A missing key throws the checked ExcecaoObjetoInexistente, with the key as its
			// message.
			new ConstantesConfiguracao("configuracao_teste").getDescricao("nao.existe");
			fail();
		} catch (ExcecaoObjetoInexistente e) {
			assertEquals("nao.existe", e.getMessage());
		}
	}
}
