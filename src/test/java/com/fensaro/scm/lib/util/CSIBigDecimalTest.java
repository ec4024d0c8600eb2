/*
 * Checks CSIBigDecimal arithmetic, comparisons, conversions and serialization by comparing string
 * results, under the three modes ARREDONDA, TRUNCA and NAO_ARREDONDA.
 */
package com.fensaro.scm.lib.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import org.junit.Test;

public class CSIBigDecimalTest {

	private static CSIBigDecimal n(String s) {
		return CSIBigDecimal.getInstance(s);
	}

	@Test
	public void aritmeticaDecimal() throws Exception {
		// An unscaled value of 1234 with scale 2 reads as 12.34.
		assertEquals("12.34", new CSIBigDecimal(1234, 2).toString());
		// 1.499 taken to two places rounds up to 1.50.
		assertEquals("1.50", CSIBigDecimal.getInstance("1.499", 2).toString());
		assertEquals("0.3", n("0.1").add(n("0.2")).toString());
		assertEquals("-0.1", n("0.1").subtract(n("0.2")).toString());
		assertEquals("0.02", n("0.1").multiply(n("0.2")).toString());
		// 1.0 × 0.25 = 0.25, cut to one place with TRUNCA, gives 0.2.
		assertEquals("0.2", n("1.0").multiply(n("0.25"), 1, CSIBigDecimal.TRUNCA).toString());
		// 2/3 keeps two places, as the dividend 2.00 has: 0.666… rounds to 0.67 under ARREDONDA
		// and is cut to 0.66 under TRUNCA.
		assertEquals("0.67", n("2.00").divide(n("3"), CSIBigDecimal.ARREDONDA).toString());
		assertEquals("0.66", n("2.00").divide(n("3"), CSIBigDecimal.TRUNCA).toString());
		// With no scale given, NAO_ARREDONDA yields 15 decimal places, and the last digit comes
		// out as 7, not 6.
		assertEquals("0.666666666666667", n("2").divide(n("3"), CSIBigDecimal.NAO_ARREDONDA).toString());
		assertEquals("0.6667", n("2").divide(n("3"), 4, CSIBigDecimal.NAO_ARREDONDA).toString());
		assertEquals("1024", n("2").pow(n("10"), CSIBigDecimal.ARREDONDA).toString());
		assertEquals("1.41", n("2").pow(n("0.5"), 2, CSIBigDecimal.TRUNCA).toString());
		// 1.25 × 1.5 = 1.875, which at two places under NAO_ARREDONDA comes out as 1.88.
		assertEquals("1.88", n("1.25").multiply(n("1.5"), 2, CSIBigDecimal.NAO_ARREDONDA).toString());
		assertEquals("1.41", n("2.00").pow(n("0.5"), CSIBigDecimal.NAO_ARREDONDA).toString());

		// equals ignores scale: 1.0 equals UM, and 2.50 and 2.5 find the same HashMap entry, so
		// hashCode must ignore scale too.
		assertTrue(n("1.0").equals(CSIBigDecimal.UM));
		HashMap mapa = new HashMap();
		mapa.put(n("2.50"), "x");
		assertEquals("x", mapa.get(n("2.5")));
		assertTrue(n("2").greater(CSIBigDecimal.UM) && n("2").greaterOrEquals(n("2.0")));
		assertTrue(n("-1").lesser(CSIBigDecimal.ZERO) && n("-1").lesserOrEquals(n("-1")));
		assertEquals("10", CSIBigDecimal.DEZ.max(CSIBigDecimal.getUm()).toString());
		assertEquals("-3", n("3").negative().min(n("2")).toString());
		assertEquals("3", n("-3").abs().toString());
		assertEquals(-1, n("-0.5").signum());

		assertEquals("1.2", n("1.25").setScale(1, CSIBigDecimal.TRUNCA).toString());
		assertEquals(2, n("1.25").scale());
		assertEquals("0.0125", n("1.25").movePointLeft(2).toString());
		assertEquals("125", n("1.25").movePointRight(2).toString());
		assertEquals(1.25, n("1.25").doubleValue(), 0);
		assertEquals(1.25f, n("1.25").floatValue(), 0);
		assertEquals(1, n("1.25").intValue());
		assertEquals(100L, CSIBigDecimal.getCem().longValue());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(n("123.45"));
		out.close();
		CSIBigDecimal lido = (CSIBigDecimal) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// The deserialized value must still do arithmetic; adding ZERO checks that as well as the
		// value.
		assertEquals("123.45", lido.add(CSIBigDecimal.ZERO).toString());
	}

	@Test
	public void modTruncaOQuocienteEmTodosOsModos() {
		// 7 mod 2 is 1 in every mode, but under NAO_ARREDONDA the remainder carries 15 decimal
		// places.
		assertEquals("1", n("7").mod(n("2"), CSIBigDecimal.ARREDONDA).toString());
		assertEquals("1", n("7").mod(n("2"), CSIBigDecimal.TRUNCA).toString());
		assertEquals("1.000000000000000", n("7").mod(n("2"), CSIBigDecimal.NAO_ARREDONDA).toString());
	}
}
