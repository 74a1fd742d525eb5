/*
 * Checks ClassifiedIdFactory ids of the form category~year~number, restart of numbering in a new
 * year, the customizer hook and IdentifiedFormatter. Factories are shared per category name, so
 * each test uses its own category. The expected year comes from the shared TimeManager, so a
 * shifted offset moves it as well.
 */
package oit.util.id;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import oit.util.Duration;
import oit.util.TimeManager;

import org.junit.Test;

public class ClassifiedIdFactoryTest {

	private static String year() {
		return new SimpleDateFormat("yyyy").format(TimeManager.instance().getSampledTime());
	}

	@Test
	public void factoryCountsClassifiedIds() {
		ClassifiedIdFactory f = ClassifiedIdFactory.instance("count");
		// Numbers are padded to three digits and start at 001; getAvilable reports the next number
		// to be handed out.
		assertEquals("count~" + year() + "~001", f.assign().toString());
		assertEquals("count~" + year() + "~002", f.assign().toString());
		assertEquals(3, f.getAvilable());
		assertEquals(f, ClassifiedIdFactory.instance("count"));
	}

	@Test
	public void seriesStartsAgainInNextPeriod() throws Exception {
		ClassifiedIdFactory f = ClassifiedIdFactory.instance("period");
		f.assign();
		f.assign();
		TimeManager tm = TimeManager.instance();
		Duration old = tm.getOffset();
		Calendar next = new GregorianCalendar();
		next.set(next.get(Calendar.YEAR) + 1, Calendar.JULY, 1);
		try {
			// The offset moves sampled time to July of next year; the factory notices the new
			// period on its own, so the loop waits up to five seconds for the counter to drop back
			// to 1.
			tm.setOffset(new Duration(new Date(), next.getTime()));
			for (int i = 0; i < 50 && f.getAvilable() != 1; i++) {
				Thread.sleep(100);
			}
			assertEquals(1, f.getAvilable());
			assertEquals("period~" + year() + "~001", f.assign().toString());
		} finally {
			tm.setOffset(old);
		}
	}

	@Test
	public void customizerReplacesIdAndMovesCounter() {
		CustomizableClassifiedIdFactory f = (CustomizableClassifiedIdFactory) CustomizableClassifiedIdFactory
				.instance("custom");
		// The customizer is set statically and takes effect only after setCustomizable(true); its
		// result replaces the id with number 40 and moves the counter to 41.
		CustomizableClassifiedIdFactory.setCustomizer(new IdCustomizer() {
			public CustomizingResult customize(ClassifiedId id) {
				return new CustomizingResult(new ClassifiedId(id.getCategory(), id.getDate(), 40), true);
			}
		});
		assertEquals("custom~" + year() + "~001", f.assign().toString());
		f.setCustomizable(true);
		assertEquals("custom~" + year() + "~040", f.assign().toString());
		assertEquals(41, f.getAvilable());
	}

	@Test
	public void identifiedFormatterSortsByIdAndSkipsNulls() {
		IntIdFactory ids = new IntIdFactory(5);
		final Id five = ids.assign();
		final Id six = ids.assign();
		Identified a = new Identified() {
			public Id getId() {
				return five;
			}
		};
		Identified b = new Identified() {
			public Id getId() {
				return six;
			}
		};
		// format sorts by id, skips null entries and joins the ids with commas; a single null
		// prints as <NULL>.
		assertEquals("5,6", IdentifiedFormatter.format(Arrays.asList(b, null, a)));
		assertEquals("5,6", IdentifiedFormatter.format(new Identified[] { b, a }));
		assertEquals("<NULL>", IdentifiedFormatter.format((Identified) null));
	}
}
