/*
 * Checks that createRegex drops empty items and joins the rest with "|".
 */
package com.fensaro.scm.lib.util;

import static org.junit.Assert.*;

import java.util.regex.Pattern;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void createRegexDesprezaItensVazios() {
		// The double comma, the blank item and the trailing comma all yield empty items, so only
		// two patterns remain; the dots in exce..o match the accented letters of "exceção".
		String regex = StringUtil.createRegex("not found,, ,exce..o,");
		assertEquals("not found|exce..o", regex);
		assertFalse(Pattern.compile(regex).matcher("tudo certo").find());
		assertTrue(Pattern.compile(regex).matcher("ocorreu exce\u00e7\u00e3o").find());
	}
}
