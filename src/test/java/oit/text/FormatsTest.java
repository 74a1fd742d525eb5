/*
 * Checks the parsing of BooleanFormat, IntegerFormat, StringFormat and ZeFormat chosen by type,
 * and FarthingFormat, which holds an amount as a long count of minor units and shows two decimals
 * using the default locale's decimal separator.
 */
package oit.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.ParseException;

import oit.util.ZeFormat;

import org.junit.Test;

public class FormatsTest {

	/**
	 * Passes only when parseObject throws ParseException.
	 */
	private static void refused(Format f, String source) {
		try {
			f.parseObject(source);
			throw new AssertionError(source + " accepted");
		} catch (ParseException expected) {
		}
	}

	@Test
	public void booleanIntegerAndStringFormatsParse() throws Exception {
		BooleanFormat b = BooleanFormat.instance();
		assertEquals(Boolean.TRUE, b.parseObject("Y"));
		// "Y", "+" and "False" are accepted, while "maybe" and null are refused with
		// ParseException.
		assertEquals(Boolean.TRUE, b.parseObject("+"));
		assertEquals(Boolean.FALSE, b.parseObject("False"));
		refused(b, "maybe");
		refused(b, null);

		IntegerFormat i = IntegerFormat.instance();
		assertEquals(42, i.parseObject("42"));
		assertEquals(0, i.parseObject("0"));
		// A leading zero is refused, though "0" alone is accepted.
		refused(i, "007");
		refused(i, "4x");

		assertEquals("abc", StringFormat.instance().parseObject("abc"));
	}

	@Test
	public void zeFormatParsesByType() throws Exception {
		assertEquals(12, ZeFormat.getInstance(Integer.class).parseObject("12"));
		refused(ZeFormat.getInstance(Integer.class), "012");
		assertEquals(Boolean.TRUE, ZeFormat.getInstance(Boolean.class).parseObject("a"));
		assertEquals(Boolean.FALSE, ZeFormat.getInstance(Boolean.class).parseObject("N"));
		refused(ZeFormat.getInstance(Boolean.class), "x");
		assertEquals("x", ZeFormat.getInstance(String.class).parseObject("x"));
		// The format for Double refuses "1.5".
		refused(ZeFormat.getInstance(Double.class), "1.5");
	}

	@Test
	public void farthingFormatWorksInMinorUnits() throws Exception {
		FarthingFormat f = FarthingFormat.INSTANCE_SHORT;
		// The separator comes from the default locale, so the test passes under any locale.
		char sep = DecimalFormatSymbols.getInstance().getDecimalSeparator();
		assertEquals("123" + sep + "45", f.format(12345L));
		// -7 minor units show as -0 with 07 after the separator.
		assertEquals("-0" + sep + "07", f.format(-7L));
		assertEquals(12345L, f.parseLong("123" + sep + "45"));
		// A whole number is taken as major units: 12 gives 1200.
		assertEquals(1200L, f.parseLong("12"));
		assertTrue(FarthingFormat.INSTANCE_CURRENCY.format(12345L).contains("123"));
		// Three decimals or non-numeric text throw IllegalArgumentException, not ParseException.
		for (String wrong : new String[] { "1" + sep + "234", "abc" }) {
			try {
				f.parseLong(wrong);
				throw new AssertionError(wrong + " accepted");
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
