package oit.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import oit.util.event.PropertyChangeSource;

/* {{{ public class TimeManager */
/**
 * <b> A singleton. </b> Controllng how time will come and implements few methods to update time. One instance
 * represents One time-line.
 */
public class TimeManager implements PropertyChangeSource {

	/** Time will return always Time Of Midnight, in current Locale. */
	public static int PRECISION_DAY = 1;

	/** Time will return current time, in most precise resolution. */
	public static int PRECISION_MAXIMAL = 10;

	/* {{{ fields */
	public static String PROPERTY_OFFSET = "offset";

	private static TimeManager instance = null;

	private int precision;

	private Duration offset = new Duration(0L);

	/**
	 * Lazy creation is not synchronized, so concurrent first calls can create two instances.
	 */
	public static TimeManager instance() { // {{{
		if (instance == null) {
			instance = new TimeManager();
		}
		return instance;
	}// }}}

	/* }}} */

	/* {{{ ctors */
	private TimeManager() {
		setPrecision(PRECISION_MAXIMAL);
	}

	/* }}} */

	/* {{{ getters, setters,is-ers */
	public int getPrecision() { // {{{
		return this.precision;
	}// }}}

	public void setPrecision(int precision) { // {{{
		this.precision = precision;
	}// }}}

	/**
	 * Precisions other than the two constants fall through to the current time at full precision.
	 */
	public Date getSampledTime() { // {{{
		Calendar calendar = GregorianCalendar.getInstance();
		if (this.precision == PRECISION_DAY) {
			calendar = GregorianCalendar.getInstance();
			TimeManager.leftOnlyDate(calendar);
		}
		if (this.precision == PRECISION_MAXIMAL) {
			calendar = GregorianCalendar.getInstance();
		}
		// The offset shifts every sampled time, giving one time-line that is moved away from the
		// system clock.
		return offset.forward(calendar.getTime());
	}// }}}

	public Calendar getCalendar() { // {{{
		return offset.forward(GregorianCalendar.getInstance());
	}// }}}

	/* }}} */

	/* {{{ business */
	public static void leftOnlyDate(Calendar calendar) { // {{{
		// Both HOUR and HOUR_OF_DAY are cleared, so the time of day reads as midnight.
		calendar.clear(Calendar.MILLISECOND);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.HOUR);
		calendar.clear(Calendar.HOUR_OF_DAY);
	}// }}}

	public static DateFormat getDateFormat() {
		DateFormat toRet = DateFormat.getDateInstance(DateFormat.MEDIUM);
		return toRet;
	}

	public static TimeZone getTimeZone() {
		Calendar calendar = GregorianCalendar.getInstance();
		return calendar.getTimeZone();
	}

	/**
	 * no discrimination among zones, jsut current set time zone is set
	 */
	public static Date parse(String s) throws ParseException {
		return TimeManager.getDateFormat().parse(s);
	}

	public static String format(Date d) {
		return TimeManager.getDateFormat().format(d);
	}

	private static DateFormat formatDM = new SimpleDateFormat("dd.MM");

	/**
	 * Gives a range such as "03.05-" followed by the medium-format date of d1, so d0 shows only
	 * day and month.
	 */
	public static String format(Date d0, Date d1) {
		return formatDM.format(d0) + "-" + TimeManager.format(d1);
	}

	/**
	 * returns toNormalize unchanged if it has the same daylight saving state as base, otherwise shifts it by one
	 * hour to match the daylight saving state of base.
	 */
	static Date cutoffDaylightSaving(Date base, Date toNormalize) {
		TimeZone t = TimeManager.getTimeZone();
		boolean baseSumm = t.inDaylightTime(base);
		boolean tonoSumm = t.inDaylightTime(toNormalize);
		if (baseSumm == tonoSumm) {
			return toNormalize;
		}
		// If base is in summer time and toNormalize is not, toNormalize moves forward one hour,
		// otherwise back one hour.
		if (baseSumm) {
			return Duration.HOUR.forward(toNormalize);
		} else {
			return Duration.HOUR.back(toNormalize);
		}
	}

	/**
	 * @return last assigned offset
	 */
	public Duration getOffset() { // {{{
		return this.offset;
	}// }}}

	public void setOffset(Duration offset) { // {{{
		Duration old = this.offset;
		this.offset = offset;
		// Listeners get the old and new offsets; nothing fires when both are equal by equals.
		propertySupport.firePropertyChange(PROPERTY_OFFSET, old, offset);
	}
	// }}}

	// }}}

	/** property support */
	protected PropertyChangeSupport propertySupport = new PropertyChangeSupport(this);

	/**
	 * adds listener, after that listener will take part in properly fired events
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) { // {{{
		propertySupport.addPropertyChangeListener(listener);
	}

	/**
	 * removed listener, after that listener will not take part in properly fired events
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) { // {{{
		propertySupport.removePropertyChangeListener(listener);
	}

} /* }}} end of TimeManager class */
