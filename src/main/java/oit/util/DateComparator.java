/*
 * Orders Dates and date Strings, parsing Strings with the locale's medium date format; nulls sort
 * before everything and results are normalised to -1, 0 or 1.
 */
package oit.util;

import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class DateComparator implements Comparator {

  private final static int LESSER = -1;

  private final static int EQUAL = 0;

  private final static int BIGGER = 1;

  private DateFormat daf = null;

  public DateComparator(Locale locale) {
    daf = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
  }

  public Date toDate(Object obj) throws ClassCastException {
    // Every failure, including the unsupported-type exception thrown below and a null argument, is
    // caught and rethrown as a ClassCastException with the original as its cause.
    try {
      if (obj instanceof String) {
        return daf.parse((String) obj);
      } else if (obj instanceof Date) {
        return (Date) obj;
      } else {
        throw new ClassCastException("Can't convert " + obj.getClass().getName()
            + " to Date. Sorry.");
      }
    } catch (Exception exc) {
      String message = "Parse failed!";
      ClassCastException toThrow = new ClassCastException(message);
      toThrow.initCause(exc);
      throw toThrow;
    }
  }

  
  public DateFormat getDateFormat() {
    return daf;
  }
  
  public int compare(Object obj, Object obj2) {
    // Nulls are handled here because toDate cannot convert them; a String and a Date compare by
    // their instants once parsed.
    if (obj == null) {
      if (obj2 == null) {
        return EQUAL;
      } else {
        return LESSER;
      }
    } else {
      if (obj2 == null) {
        return BIGGER;
      } else {
        Date first = toDate(obj);
        Date second = toDate(obj2);
        int compared = first.compareTo(second);
        if (compared < 0) {
          return LESSER;
        } else if (compared > 0) {
          return BIGGER;
        } else {
          return EQUAL;
        }
      }
    }
  }
}
