package oit.util;

import oit.util.event.TimeEvent;
import oit.util.event.TimeListener;
import oit.util.event.TimeSource;
import oit.util.event.TimeSupport;

/**
 * issue Timer evets with specified delay between two succeeded events. WARNING - be carefull about interpreting sole
 * events firing - since Java is not a Real Time OS, it can happen, that TimeEvents will be fired at other moments
 * than one could expect. The same TimeEvent instance is reused for all events fired by one running Timer.
 */
public class Timer implements TimeSource /* {{{ */{

	/* {{{ fields */
	private Thread thisThread;

	private volatile boolean stopSheduled = false;

	private static Timer instance = null;

	/* }}} */

	/* {{{ ctors */
	public static Timer instanceSecond() { // {{{
		if (instance == null) {
			instance = new Timer(Duration.SECOND);
			instance.start();
		}
		return instance;
	}

	// }}}

	public Timer() { // {{{
	}

	// }}}

	public Timer(Duration delay) { // {{{
		this.delay = delay;
	}// }}}

	/* }}} */

	/* {{{ business */
	public void start() { // {{{
		if (this.isRunning()) {
			return;
		}
		this.thisThread = new Thread(new Runnable() { // {{{
					public void run() { // {{{
						TimeEvent reusableEvent = new TimeEvent(Timer.this);
						long millis = Timer.this.delay.getWholeMillisecons();
						while (true) {
							// stop() only sets this flag, and the thread then joins itself, which
							// blocks it and ends the firing.
							if (Timer.this.stopSheduled == true) {
								try {
									Timer.this.thisThread.join();
								} catch (Exception exc) {
									this.reportExc(exc);
								}
							}
							// Every tick passes the same event object, so listeners must not keep
							// it expecting it to change.
							Timer.this.tsupport.fireTimeCame(reusableEvent);
							try {
								Thread.sleep(millis);
							} catch (Exception exc) {
								this.reportExc(exc);
							}
						}
					}// }}}

					private void reportExc(Exception exc) { // {{{
						exc.printStackTrace(System.err);
					}// }}}
				});
		// }}}

		this.thisThread.setPriority(Thread.MIN_PRIORITY);
		// A daemon thread does not keep the JVM alive.
		this.thisThread.setDaemon(true);
		this.thisThread.start();
	}// }}}

	public void stop() { // {{{
		this.stopSheduled = true;
	}

	/* }}} */

	/* {{{ getters, setters,is-ers */
	private Duration delay = Duration.SECOND; // TODO @cfg

	public Duration getDelay() { // {{{
		return this.delay;
	}// }}}

	public void setDelay(Duration delay) { // {{{
		this.delay = delay;
	}

	/* }}} */

	/* }}} TimeSource marchin-code */
	public void addTimeListener(TimeListener listener) {
		this.tsupport.addTimeListener(listener);
	}

	public void removeTimeListener(TimeListener listener) {
		this.tsupport.removeTimeListener(listener);
	}
	/* }}} */

	public boolean isRunning() { // {{{
		// After stop() the blocked thread is still alive, so start() stays a no-op.
		return (this.thisThread != null && this.thisThread.isAlive());
	}// }}}

	TimeSupport tsupport = new TimeSupport(this);

} /* }}} end of Timer class */
