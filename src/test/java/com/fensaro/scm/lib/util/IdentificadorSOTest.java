/*
 * Checks the operating system names and the Windows-to-Unix rewrites of IdentificadorSO; it
 * expects "LINUX", so it passes only on a Linux host.
 */
package com.fensaro.scm.lib.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class IdentificadorSOTest {

	@Test
	public void identificaOSistemaOperacional() {
		assertEquals("LINUX", IdentificadorSO.getIdentificacaoSO());
		// With both flags true, the separator is added on both sides of the name; with both false,
		// the name stands bare.
		assertEquals("/LINUX/", IdentificadorSO.getDirSO("/", true, true));
		assertEquals("LINUX", IdentificadorSO.getDirSO("/", false, false));
		// For LINUX a ".bat" name becomes ".sh" and "%1"-style parameters become "$1"; for WINNT
		// both stay unchanged.
		assertEquals("gera.sh", IdentificadorSO.getNomeExecutavelSO("gera.bat", "LINUX"));
		assertEquals("gera.bat", IdentificadorSO.getNomeExecutavelSO("gera.bat", "WINNT"));
		assertEquals("gera.bat $1 $2", IdentificadorSO.getLinhaComParametrosSO("gera.bat %1 %2", "LINUX"));
		assertEquals("gera.bat %1 %2", IdentificadorSO.getLinhaComParametrosSO("gera.bat %1 %2", "WINNT"));
	}
}
