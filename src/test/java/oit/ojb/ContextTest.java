/*
 * Tests the in-memory side of Context, with persistence off. view gives one live set per class of
 * the objects added. ContextSlottingAware objects are called before and after they are slotted.
 * Singletons are kept by class, either directly or through a SingletonEnvelope, and a
 * SingletonLoader asks for a fresh one only when none is held. grabTransaction gives a transaction
 * whose steps print to System.out.
 */
package oit.ojb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ContextTest {

	static class Config {
	}

	static class Aware implements ContextSlottingAware {
		final List<String> calls = new ArrayList<String>();

		public void beforeSlotted() {
			// Records whether the object is already in the view when called.
			calls.add("before " + Context.view(Aware.class).contains(this));
		}

		public void afterSlotted() {
			calls.add("after " + Context.view(Aware.class).contains(this));
		}
	}

	@Test
	public void viewIsLiveSetOfAddedObjectsOfClass() {
		// Persistence must be off here; PersistenceTest turns it on only between its own setup and
		// teardown.
		assertFalse(Context.isPersistencyEnabled());
		Context.add("a");
		Context.add(1);
		Set<String> strings = Context.view(String.class);
		// Each call returns the same set, so a set held by a caller stays current.
		assertSame(strings, Context.view(String.class));
		assertTrue(strings.contains("a") && strings.size() == 1);
		Context.add("b");
		// Both the add and the delete show up in the set taken earlier.
		Context.delete("a");
		assertEquals("[b]", strings.toString());
		assertTrue(Context.view(Integer.class).contains(1));
	}

	@Test
	public void slottingAwareObjectsHearAroundTheirSlotting() {
		Aware a = new Aware();
		Context.add(a);
		// The object is not in the view before slotting and is in it afterwards.
		assertEquals("[before false, after true]", a.calls.toString());
	}

	@Test
	public void singletonsByClassAndEnvelope() {
		Config c = new Config();
		Context.putSingleton(Config.class, c);
		assertSame(c, Context.getSingleton(Config.class));
		final Config inside = new Config();
		SingletonEnvelope env = new SingletonEnvelope() {
			public Object getSingleton() {
				return inside;
			}

			public Class getSingletonClass() {
				return Config.class;
			}
		};
		// The envelope stores its object under the class it names, and the envelope itself can be
		// found under its own class.
		Context.putSingleton(env);
		assertSame(inside, Context.getSingleton(Config.class));
		assertSame(env, Context.getSingleton(env.getClass()));
	}

	@Test
	public void singletonLoaderAsksForFreshOneOnlyWhenNoneIsThere() {
		final List<Object> fresh = new ArrayList<Object>();
		SingletonLoader loader = new SingletonLoader() {
			protected Object provideFreshSingleton() {
				Object toRet = new Object();
				fresh.add(toRet);
				Context.putSingleton(Object.class, toRet);
				return toRet;
			}

			protected Class provideClassOfSingleton() {
				return Object.class;
			}
		};
		// No singleton of this class exists before the first run.
		assertNull(Context.getSingleton(Object.class));
		loader.run();
		// provideFreshSingleton stores its object with putSingleton, so the second run finds it
		// and does not ask again.
		loader.run();
		assertEquals(1, fresh.size());
		assertSame(fresh.get(0), Context.getSingleton(Object.class));
	}

	@Test
	public void transactionIsGrabbedAndCommitted() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is captured to read what the transaction prints, and the finally block
		// restores it even when a step throws.
		System.setOut(new PrintStream(printed));
		try {
			Transaction t = Context.grabTransaction();
			t.commit();
			t.rollback();
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		// The captured text is passed as the assertion message so a mismatch shows what was
		// printed.
		assertTrue(text, text.startsWith("grabbed") && text.contains("commited..") && text.contains("rollback.."));
	}
}
