/*
 * Tests whether two Dates share a calendar day, week, month or year, each check comparing one
 * GregorianCalendar field read in the default time zone.
 */
package oit.util;

import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
  private final static int DAY = GregorianCalendar.DAY_OF_YEAR;

  private final static int WEEK = GregorianCalendar.WEEK_OF_YEAR;

  private final static int MONTH = GregorianCalendar.MONTH;

  private final static int YEAR = GregorianCalendar.YEAR;

  public static boolean hasSameDay(Date d0, Date d1) {
    return hasSame(d0, d1, DAY);
  }

  public static boolean hasSameWeek(Date d0, Date d1) {
    return hasSame(d0, d1, WEEK);
  }

  public static boolean hasSameMonth(Date d0, Date d1) {
    return hasSame(d0, d1, MONTH);
  }

  public static boolean hasSameYear(Date d0, Date d1) {
    return hasSame(d0, d1, YEAR);
  }

  public static boolean hasSame(Date d0, Date d1, Duration dateField) {
    if (dateField == null)
      return true;

    // Duration does not override equals, so only the unit constants themselves match; any other
    // Duration, even one lasting exactly a day, throws.
    if (dateField.equals(Duration.DAY)) {
      return hasSameDay(d0, d1);
    } else if (dateField.equals(Duration.WEEK)) {
      return hasSameWeek(d0, d1);
    } else if (dateField.equals(Duration.MONTH)) {
      return hasSameMonth(d0, d1);
    } else if (dateField.equals(Duration.YEAR)) {
      return hasSameYear(d0, d1);
    } else {
      throw new UnsupportedOperationException("not valid dateField");
    }
  }

  /**
   * Compares that single field alone, so larger fields are ignored: the fifth day of two different
   * years counts as the same day, and MONTH matches the same month of any year.
   */
  public static boolean hasSame(Date d0, Date d1, int dateField) {

    GregorianCalendar g = new GregorianCalendar();
    g.setTime(d0);

    int value0 = g.get(dateField);

    g = new GregorianCalendar();
    g.setTime(d1);
    int value1 = g.get(dateField);

    return (value0 == value1);
  }

  public static boolean compareDay(Date d0, Date d1, int precisiousness) {
    throw new UnsupportedOperationException("method not implemented yet");
  }
}
