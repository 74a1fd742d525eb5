/*
 * Formats and parses money held as a long count of the smallest unit, scaling by 10 to the power
 * of fractionDigits around a default-locale NumberFormat. Both shared instances use two fraction
 * digits. INSTANCE_CURRENCY adds the currency symbol and grouping; INSTANCE_SHORT has neither.
 */
package oit.text;

import java.math.BigDecimal;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;

import oit.util.GeneralUtils;

public class FarthingFormat extends Format
{
	/**
	 * instance s vychozim locale
	 */
	public static FarthingFormat INSTANCE_CURRENCY = new FarthingFormat(true, true, (byte) 2);

	public static FarthingFormat INSTANCE_SHORT = new FarthingFormat(false, false, (byte) 2);

	/**
	 * number formatovac, na jehoz zaklade pracuje
	 */
	private NumberFormat n;

	private byte fractionDigits;

	private int getMultiplier()
	{
		return (int) Math.pow(10, fractionDigits);
	}

	private FarthingFormat(boolean currencyStamp, boolean grouping, byte fractionDigits)
	{
		if (currencyStamp)
			n = NumberFormat.getCurrencyInstance();
		else
			n = NumberFormat.getNumberInstance();

		n.setMaximumFractionDigits(fractionDigits);
		n.setMinimumFractionDigits(fractionDigits);
		n.setGroupingUsed(grouping);

		this.fractionDigits = fractionDigits;
	}

	// formatovaci metody

	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos)
	{
		// Only a Long is accepted; 12345 is divided by 100 to 123.45 before the NumberFormat
		// writes it.
		Long i = (Long) obj;
		double f = i.doubleValue() / getMultiplier();

		return n.format(f, toAppendTo, pos);
	}

	public String format(long obj)
	{
		return format(new Long(obj));
	}

	public long parseLong(String source) throws ParseException
	{
		// Goes through Format.parseObject(String), which calls the position-based method below.
		// Text that method rejects therefore surfaces as IllegalArgumentException, not
		// ParseException.
		Long toRet = (Long) parseObject(source);
		return toRet.longValue();
	}

	public Object parseObject(String source, ParsePosition pos)
	{
		Object f = n.parseObject(source, pos);
		if (f == null)
			throw new IllegalArgumentException("illegal string to parse: " + GeneralUtils.toString(source));

		// posun desetinne carky pres BigDecimal, aby nevznikla chyba zaokrouhleni double
		BigDecimal fv = new BigDecimal(f.toString()).movePointRight(fractionDigits);

		// A value with more decimals than fractionDigits fails the comparison; 1.234 shifts to
		// 123.4, truncates to 123 and is rejected.
		long i = fv.longValue();
		if (fv.compareTo(BigDecimal.valueOf(i)) != 0)
			throw new IllegalArgumentException("wrong fraction digits count: " + GeneralUtils.toString(source) + " - delta is "
				+ Double.toString(fv.doubleValue() - i));

		return new Long(i);
	}
}
