/*
 * Exercises the time helpers: Duration arithmetic and its Czech wording, DateUtils field
 * comparison, DateComparator over text and dates, the shared TimeManager and a ticking Timer. The
 * manager returned by instance() keeps its precision, offset and listeners between calls, so the
 * test that changes them puts them back in finally.
 */
package oit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import oit.util.event.TimeEvent;
import oit.util.event.TimeListener;

import org.junit.Test;

public class TimeTest {

	private static Date date(int year, int month, int day, int hour) {
		// Builds a local-time Date at the start of the given hour; the month is zero-based as in
		// Calendar.
		return new GregorianCalendar(year, month, day, hour, 0).getTime();
	}

	@Test
	public void durationArithmetic() {
		assertEquals(365, new Duration(1, Duration.YEAR).getWholeDays());
		// A month counts as 30 days, as its text form below also shows.
		assertEquals(30, new Duration(2, Duration.MONTH).getWholeDays() / 2);
		// getUnit gives YEAR for exactly 365 days and HOUR for 7,200,000 ms, which is two hours.
		assertSame(Duration.YEAR, new Duration(365 * Duration.DAY.getWholeMillisecons()).getUnit());
		assertSame(Duration.HOUR, new Duration(7200000L).getUnit());

		Duration d = new Duration(90, Duration.MINUTE);
		assertEquals(1, d.getWholeHours());
		// Ninety minutes hold one whole hour but start two; modulus leaves the 30 minutes over,
		// ceil and floor give 2 and 1 hours, and join adds an hour for 150 minutes.
		assertEquals(2, d.getStartedPeriods(Duration.HOUR));
		assertEquals(30 * 60000L, d.modulus(Duration.HOUR).getWholeMillisecons());
		// 100,000,001 is 3 × 33,333,333 + 2, so the remainder is 2 ms.
		assertEquals(2, new Duration(100000001).modulus(new Duration(3)).getWholeMillisecons());
		assertEquals(2, d.ceil(Duration.HOUR).getWholeHours());
		assertEquals(1, d.floor(Duration.HOUR).getWholeHours());
		assertEquals(150, d.join(Duration.HOUR).getWholePeriods(Duration.MINUTE));
		try {
			// Taking 90 minutes from one hour would go negative and is refused.
			Duration.HOUR.subtract(d);
			fail();
		} catch (IllegalArgumentException expected) {
		}

		Date pivot = date(2024, Calendar.JANUARY, 10, 0);
		// Days are counted from the pivot: 6 a.m. on the 11th rounds up to the 12th and down to
		// the 11th, while a date exactly on a day boundary floors to the step before it.
		assertEquals(date(2024, Calendar.JANUARY, 12, 0), Duration.DAY.ceil(pivot, date(2024, Calendar.JANUARY, 11, 6)));
		assertEquals(date(2024, Calendar.JANUARY, 11, 0), Duration.DAY.floor(pivot, date(2024, Calendar.JANUARY, 11, 6)));
		assertEquals(date(2024, Calendar.JANUARY, 10, 0), Duration.DAY.floor(pivot, date(2024, Calendar.JANUARY, 11, 0)));
	}

	@Test
	public void durationTextInCzech() {
		// The unit and Czech plural form depend on the amount: one day prints in hours, seven days
		// as one week, fourteen days in weeks and a month in days.
		assertEquals("24 hodin", new Duration(1, Duration.DAY).toString());
		assertEquals("1 týden", new Duration(1, Duration.WEEK).toString());
		assertEquals("2 týdny", new Duration(14, Duration.DAY).toString());
		assertEquals("3 dny", new Duration(3, Duration.DAY).toString());
		assertEquals("30 dní", new Duration(1, Duration.MONTH).toString());
		assertEquals("roků", Duration.YEAR.getDescription());
	}

	@Test
	public void dateUtilsCompareOneField() {
		Date d0 = date(2023, Calendar.MARCH, 5, 10);
		// hasSame compares only the field of the given unit, so the same month matches across
		// years; a null unit matches any two dates and HOUR is not supported.
		assertTrue(DateUtils.hasSame(d0, date(2023, Calendar.DECEMBER, 1, 0), Duration.YEAR));
		assertFalse(DateUtils.hasSame(d0, date(2024, Calendar.MARCH, 5, 10), Duration.YEAR));
		assertTrue(DateUtils.hasSame(d0, date(2024, Calendar.MARCH, 20, 0), Duration.MONTH));
		assertTrue(DateUtils.hasSame(d0, date(2022, Calendar.MARCH, 5, 0), null));
		try {
			DateUtils.hasSame(d0, d0, Duration.HOUR);
			fail();
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void dateComparatorMixesTextAndDates() {
		DateComparator c = new DateComparator(Locale.US);
		Date d = date(2024, Calendar.MAY, 3, 0);
		// Text is parsed in the locale's date format before comparing; null sorts before any date,
		// and text that doesn't parse ends in ClassCastException.
		assertEquals(0, c.compare("May 3, 2024", d));
		assertEquals(-1, c.compare("May 2, 2024", d));
		assertEquals(1, c.compare(d, null));
		assertEquals(-1, c.compare(null, d));
		try {
			c.compare("no date", d);
			fail();
		} catch (ClassCastException expected) {
		}
	}

	@Test
	public void timeManagerShiftsTimeLineAndTellsListeners() {
		TimeManager tm = TimeManager.instance();
		Duration old = tm.getOffset();
		final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		PropertyChangeListener l = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				events.add(evt);
			}
		};
		tm.addPropertyChangeListener(l);
		try {
			// Day precision cuts sampled time to midnight, so hour, minute and second add up to
			// zero.
			tm.setPrecision(TimeManager.PRECISION_DAY);
			Calendar c = new GregorianCalendar();
			c.setTime(tm.getSampledTime());
			assertEquals(0, c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND));
			tm.setPrecision(TimeManager.PRECISION_MAXIMAL);

			Duration week = new Duration(1, Duration.WEEK);
			tm.setOffset(week);
			// setOffset fires exactly one property change carrying the previous and the new
			// Duration objects themselves.
			assertEquals(1, events.size());
			assertSame(old, events.get(0).getOldValue());
			assertSame(week, events.get(0).getNewValue());
			long shift = tm.getSampledTime().getTime() - System.currentTimeMillis();
			// Sampled time runs ahead of the clock by the offset; a minute of slack absorbs the
			// time between the two readings.
			assertTrue(Math.abs(shift - week.getWholeMillisecons()) < 60000);
		} finally {
			tm.setPrecision(TimeManager.PRECISION_MAXIMAL);
			tm.removePropertyChangeListener(l);
			tm.setOffset(old);
		}
	}

	@Test
	public void timerTicksItsListeners() throws Exception {
		// A 10 ms timer must reach its listener three times within five seconds.
		Timer t = new Timer(new Duration(10, Duration.MILLISECOND));
		final CountDownLatch ticks = new CountDownLatch(3);
		t.addTimeListener(new TimeListener() {
			public void timeCame(TimeEvent evt) {
				ticks.countDown();
			}
		});
		t.start();
		assertTrue(ticks.await(5, TimeUnit.SECONDS));
		assertTrue(t.isRunning());
		t.stop();
	}
}
