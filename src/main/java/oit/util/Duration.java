/*
 * Represents a signed span of milliseconds and does arithmetic, rounding and date stepping with
 * it. Unit subclasses are the fixed named spans from millisecond to year; each registers itself in
 * the shared units list while the static constants are built, and getUnit infers a unit from that
 * list when none was given. Dates are stepped forward, back and rounded against a pivot, with
 * TimeManager supplying the local sampled time and a daylight-saving adjustment.
 */
package oit.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Vector;

public class Duration {

  private long milliseconds;

  public static class Unit extends Duration {
    private int id;

    private String description;

    private Unit(int id, String description, long milliseconds) {
      super(milliseconds);
      this.id = id;
      this.description = description;

      // Each unit is its own unit and is appended to units in declaration order, which assumeUnit
      // relies on.
      unit = this;
      units.add(this);
    }

    public int getId() {
      return id;
    }

    public String getDescription() {
      return description;
    }

    public String toString() {
      return description;
    }

  }

  /**
   * Must stay declared before the unit constants: static initialisers run in textual order, and
   * each Unit constructor adds itself here.
   */
  public static Vector<Unit> units = new Vector<Unit>();

  public static final Unit MILLISECOND = new Unit(Calendar.MILLISECOND, "milisekund", 1);

  public static final Unit SECOND = new Unit(Calendar.SECOND, "sekund", 1000);

  public static final Unit MINUTE = new Unit(Calendar.MINUTE, "minut", 60 * SECOND
      .getWholeMillisecons());

  public static final Unit HOUR = new Unit(Calendar.HOUR_OF_DAY, "hodin", 60 * MINUTE.getWholeMillisecons());

  public static final Unit DAY = new Unit(Calendar.DAY_OF_YEAR, "dní", 24 * HOUR.getWholeMillisecons());

  public static final Unit WEEK = new Unit(Calendar.WEEK_OF_YEAR, "týdnů", 7 * DAY
      .getWholeMillisecons());

  /**
   * MONTH is 30 days and YEAR 365 days rather than calendar lengths, so durations in them ignore
   * real month and year lengths.
   */
  public static final Unit MONTH = new Unit(Calendar.MONTH, "měsíců", 30 * DAY
      .getWholeMillisecons());
      
  public static final Unit YEAR = new Unit(Calendar.YEAR, "roků", 365 * DAY
      .getWholeMillisecons());

  /**
   * Null unless set by the unit-taking constructor or inferred by getUnit.
   */
  protected Unit unit;

  /**
   * Keeps the last registered unit that divides the span evenly, which is the largest because
   * units are listed ascending: 14 days is a multiple of WEEK but not MONTH, so WEEK; a zero span
   * divides by all and gives YEAR.
   */
  private Unit assumeUnit() {
    Iterator<Unit> iter = units.iterator();
    Unit toRet = null;
    while (iter.hasNext()) {
      Unit u = iter.next();
      if (isMultipleOf(u)) {
        toRet = u;
      }
    }
    return toRet;
  }

  public boolean isMultipleOf(Duration d) {
    long dm = d.getWholeMillisecons();
    long tm = getWholeMillisecons();
    return tm % dm == 0;
  }

  public static Vector getUnits() {
    return units;
  }

  public Duration() {
  }

  public Duration(long milliseconds) {
    this.milliseconds = milliseconds;
  }

  public Duration(long duration, Unit unitType) {
    unit = unitType;
    milliseconds = unitType.getWholeMillisecons() * duration;
  }

  public Duration(Calendar start, Calendar end) {
    milliseconds = end.getTimeInMillis() - start.getTimeInMillis();
  }

  public Duration(Date start, Date end) {
    milliseconds = end.getTime() - start.getTime();
  }

  public long getWholeDays() {
    return getWholePeriods(DAY);
  }

  public long getWholeWeeks() {
    return getWholePeriods(WEEK);
  }

  public long getWholeHours() {
    return getWholePeriods(HOUR);
  }

  public long getWholeMillisecons() {
    return milliseconds;
  }

  public long getWholePeriods(Duration subperiod) {
    return getWholeMillisecons() / subperiod.getWholeMillisecons();
  }

  public long getWholeUnits() {
    return getWholePeriods(getUnit());
  }

  public long getWholePeriods(Unit subperiod) {
    return getWholeMillisecons() / subperiod.getWholeMillisecons();
  }

  /**
   * Counts a partial period as a whole one: 25 ms over 10 ms gives 2 whole plus a remainder, so 3.
   */
  public long getStartedPeriods(Duration subperiod) {
    long modulus = getWholeMillisecons() % subperiod.getWholeMillisecons();
    long pers = getWholePeriods(subperiod);
    if (modulus != 0) {
      pers++;
    }
    return pers;
  }

  /**
   * Float arithmetic then truncation toward zero; the result is tagged MILLISECOND rather than
   * inferred.
   */
  public Duration divide(float n) {
    return new Duration((long) (getWholeMillisecons() / n), MILLISECOND);
  }

  public Duration multiply(float n) {
    return new Duration((long) (getWholeMillisecons() * n), MILLISECOND);
  }

  /**
   * Picks a label by size: exactly one whole day prints hours (36 hours gives 36), day counts
   * divisible by seven, zero included, print weeks (14 days gives 2), otherwise days; Czech word
   * forms follow the count 1, 2 to 4, 5 and more.
   */
  public String toString() {
    long days = getWholeDays();
    if (days == 1) {
      long hours = getWholeHours();
      if (hours == 1) {
        return new Long(hours).toString() + " hodina";
      } else if (hours < 5) {
        return new Long(hours).toString() + " hodiny";
      } else {
        return new Long(hours).toString() + " hodin";
      }
    } else if (days % 7 == 0) {
      long weeks = getWholeWeeks();
      if (weeks == 1) {
        return new Long(weeks).toString() + " týden";
      } else if (weeks < 5) {
        return new Long(weeks).toString() + " týdny";
      } else {
        return new Long(weeks).toString() + " týdnů";
      }

    } else {
      if (days == 1) {
        return new Long(days).toString() + " den";
      } else if (days < 5) {
        return new Long(days).toString() + " dny";
      } else {
        return new Long(days).toString() + " dní";
      }
    }
  }

  /**
   * Remainder after whole subperiods: 25 ms modulus 10 ms subtracts 20 and leaves 5.
   */
  public Duration modulus(Duration subperiod) {
    long subperiods = getWholePeriods(subperiod);
    Duration toSubtract = new Duration(subperiod.getWholeMillisecons() * subperiods, MILLISECOND);
    return subtract(toSubtract);
  }

  public Duration join(Duration period) {
    long ms = getWholeMillisecons() + period.getWholeMillisecons();
    return new Duration(ms);
  }

  public Duration subtract(Duration subperiod) {
    long ms = getWholeMillisecons() - subperiod.getWholeMillisecons();
    // A subperiod longer than this span throws instead of yielding a negative Duration.
    if (ms < 0)
      throw new IllegalArgumentException("subperiod is to long");
    return new Duration(ms);
  }

  /**
   * nearly as java.lang.Math.ceil
   */
  public Duration ceil(Duration subperiod) {
    long periods = getStartedPeriods(subperiod);
    return new Duration(subperiod.getWholeMillisecons() * periods, MILLISECOND);
  }

  /**
   * nearly as java.lang.Math.floor
   */
  public Duration floor(Duration subperiod) {
    long periods = getWholePeriods(subperiod);
    return new Duration(subperiod.getWholeMillisecons() * periods, MILLISECOND);
  }

  public Date back(Date start) {
    return new Date(start.getTime() - getWholeMillisecons());
  }

  public Date forward(Date start, long times) {
    return new Date(start.getTime() + getWholeMillisecons() * times);
  }

  public Date forward(Date start) {
    return new Date(start.getTime() + getWholeMillisecons());
  }

  /**
   * nearly as java.lang.Math.ceil
   */
  public Date ceil(Date pivot, Date value) {
    // Steps from pivot by whole periods to the first boundary past value: pivot 0, period 10,
    // value 25 gives 2 + 1 periods, so 30; value 30 gives 40, so a value on a boundary moves to
    // the next one.
    long abs = value.getTime() - pivot.getTime();
    long periods = abs / getWholeMillisecons();
    periods++;
    Date toRet = forward(pivot, periods);
    toRet = TimeManager.instance().cutoffDaylightSaving(pivot, toRet);
    if (!toRet.after(value)) {
      toRet = forward(toRet);
    }
    return toRet;
  }

  /**
   * nearly as java.lang.Math.floor
   */
  public Date floor(Date pivot, Date value) {
    // One period below ceil, stepped back once more when it lands on value, so with period 10 both
    // 25 and 30 give 20.
    Date result = back(ceil(pivot, value));
    if(result.equals(value)){
      result=back(result);
    } 
    return result;
    
  }

  public Unit getUnit() {
    if (unit == null) {
      unit = assumeUnit();
    }
    return unit;
  }

  public Date forwardSystem() {
    return forward(GregorianCalendar.getInstance().getTime());
  }

  public Date backSystem() {
    return back(GregorianCalendar.getInstance().getTime());
  }

  public Date backLocal(){
	  return back(TimeManager.instance().getSampledTime());  
  }   

  public Date forwardLocal(){
	  return forward(TimeManager.instance().getSampledTime());
  }   

  
  public Calendar forward(Calendar c) {
    return forward(c, getWholeMillisecons());
  }

  public Calendar back(Calendar c) {
    return forward(c, -getWholeMillisecons());
  }

  /**
   * Builds a fresh instance of the same Calendar class through its no-argument constructor,
   * falling back to GregorianCalendar; only the instant is set on it, so c's time zone and other
   * settings are not carried over.
   */
  private Calendar forward(Calendar c, long millis) {
    Calendar toRet = null;
    try {
      toRet = c.getClass().newInstance();
    } catch (Exception exc) {
      System.err.println("creating instance of calendar failed - gregorian calendar will be used instead!");
      System.err.println(exc.toString());
      toRet = new GregorianCalendar();
    }
    toRet.setTimeInMillis(c.getTimeInMillis() + millis);
    return toRet;
  }

  /**
   * Holds the runtime class name, e.g. the nested Unit class for unit constants, and is exposed to
   * OJB through the getter.
   */
  protected String ojbConcreteClass = getClass().getName();

  public String getOjbConcreteClass() {
    return ojbConcreteClass;
  }
}
