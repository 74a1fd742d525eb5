/*
 * Checks that ModeFactory keeps one Mode per descriptor string, with RUNTIME_DEBUG registered
 * under runtime.debug.
 */
package oit.util.mode;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ModeFactoryTest {

	@Test
	public void oneModePerDescriptor() {
		Mode m = ModeFactory.getMode("test.one");
		assertSame(m, ModeFactory.getMode("test.one"));
		assertSame(m, ModeFactory.getExistingMode("test.one"));
		assertSame(ModeFactory.RUNTIME_DEBUG, ModeFactory.getMode("runtime.debug"));
		assertNotSame(m, ModeFactory.getMode("test.two"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void newModeOnTakenDescriptorIsRefused() {
		// getNewMode refuses a descriptor that already has a mode.
		ModeFactory.getNewMode("runtime.productive");
	}
}
