package oit.util.id;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import oit.ojb.Context;
import oit.ojb.ContextSlottingAware;
import oit.ojb.event.StateListener;
import oit.ojb.event.StateSource;
import oit.ojb.event.StateSupport;
import oit.util.DateUtils;
import oit.util.Duration;
import oit.util.TimeManager;
import oit.util.Timer;
import oit.util.event.TimeEvent;
import oit.util.event.TimeListener;

/**
	Factory of classified ID - serial number which ID its stamped with
*/
public class ClassifiedIdFactory 
	implements IdFactory, ContextSlottingAware, StateSource {
	protected StateSupport stateSupport = new StateSupport(this); 
	private Integer a_id;
	//OJB - ivar - indicates concrete class
	protected String ojbConcreteClass = getClass().getName();

	/**
	 * Registry keyed by category; both constructors' paths and beforeSlotted insert here, and it
	 * is unsynchronized.
	 */
	protected static Map<String,ClassifiedIdFactory> instances = new HashMap<String,ClassifiedIdFactory>();
	/** Avilable: next number
	*/
	private int avilable;
	private String category;
	private Integer format_id;
	private ClassifiedIdFormatter format;

	/**
	 * One period of series
	*/
	private Duration period;

	/* if (get date nonequals lastAssignedDate) then new serie */
	private Date lastAssignedOrPersistedDate;

	private boolean materialized;
	

	/**
	 * Exposes the live registry map, not a copy.
	 */
	public static Map getInstances() {
		return instances;
	}

	/**
	 * Gets categorized instance
	 */
	public static ClassifiedIdFactory instance(String id) {
		if (!instances.containsKey(id)) {
			ClassifiedIdFactory instance = new ClassifiedIdFactory(id);
			instances.put(id, instance);
		}
		return instances.get(id);
	}

	/** Means the instance shall be put in instances
	 *	after OJB Slotting
	 */

	public ClassifiedIdFactory() {
		resetFormat();
		period = getDefaultPeriod();
		lastAssignedOrPersistedDate = new Date(0);
		materialized = true;
		Context.add(this);

	}

	/**Constructs ClassifiedIdFactory for given category
	 */
	protected ClassifiedIdFactory(String category) {
		this(category, 1);
	}

	/** Private constructor (because publicly used instance
	 *	function) which has first avilable number value given as
	 *	second argument (used to restart given category series)
	 */
	private ClassifiedIdFactory(String category, int firstAvilable) {
		resetFormat();
		period = getDefaultPeriod();
		lastAssignedOrPersistedDate = new Date(0);
		materialized = false;
		avilable = firstAvilable;
		this.category = category;
		_postinit();
		Context.add(this);
	}

	private void _postinit() {
		// Registers with the per-second timer; the anonymous listener keeps this factory alive as
		// long as the timer holds it.
		Timer.instanceSecond().addTimeListener(new TimeListener() {
			public void timeCame(TimeEvent evt) {
				processTimeCame();
			}                       
		});
	}

	public static Duration getDefaultPeriod() {
		return Duration.YEAR;
	}

	/** Wrapper - separation should separate TimeManager will be
	 *	implemented
	 */
	private Date getDate() {
		return TimeManager.instance().getCalendar().getTime();
	}

	// Check if period is elapsed
	private void processTimeCame() {
		Date newD = TimeManager.instance().getSampledTime();
		if (!DateUtils.hasSame(lastAssignedOrPersistedDate, newD, period)) {
			avilable = 1;
			lastAssignedOrPersistedDate = newD;
			stateSupport.fireStateChanged();
		}
	}

	public final Id assign() {
		return assignClassifiedId();
	}

	public ClassifiedId assignClassifiedId() {
		// Recording the assign time makes the next period check compare against the latest
		// assignment.
		lastAssignedOrPersistedDate = getDate();
		// The post-increment hands out the current number and advances it, e.g. avilable 5 yields
		// order 5 and leaves 6.
		ClassifiedId toRet = new ClassifiedId(category, lastAssignedOrPersistedDate, avilable++);
		stateSupport.fireStateChanged();
		return toRet;
	}

	public String getCategory() {
		return category;
	}

	public ClassifiedIdFormatter getFormat() {
		return format;
	}

	public void setFormat(ClassifiedIdFormatter format) {
		this.format = format;
		stateSupport.fireStateChanged();
	}

	public Duration getPeriod() {
		return period;
	}

	public void setPeriod(Duration period) {
		this.period = period;
		stateSupport.fireStateChanged();
	}

	public void resetFormat() {
		// Pads the order to at least three digits, so 7 becomes "007".
		DecimalFormat nuf = (DecimalFormat)NumberFormat.getIntegerInstance();
		nuf.setMinimumIntegerDigits(3);
		// Pattern "yyy" prints the full year, since SimpleDateFormat only abbreviates for exactly
		// two y letters.
		SimpleDateFormat daf = new SimpleDateFormat("yyy");
		//TODO format templates to global constants
		format = new ClassifiedIdFormatter(daf, nuf, ClassifiedIdFormatter.TAG_SERIE + "~" + ClassifiedIdFormatter.TAG_DATE +
												"~" + ClassifiedIdFormatter.TAG_ORDER);
		stateSupport.fireStateChanged();
	}

	public String toString() {
		StringBuffer toRet = new StringBuffer();
		toRet.append(category);
		toRet.append(" ");
		toRet.append(avilable);
		toRet.append(" ");
		toRet.append(format);
		toRet.append(" ");
		toRet.append(period);
		return toRet.toString();
	}
	
	public int getAvilable() {
		return avilable;
	}

	public void afterSlotted() {
	}
	
	/** Inserts itself to instances and starts listening
	 *	to the timer
	 */
	public void beforeSlotted() {
		if (materialized) {
			if (instances.containsKey(getCategory())) {
				throw new UnsupportedOperationException("There is a factory " + getCategory() 
						+ " allready instantiated!");
			}
			instances.put(getCategory(), this);
			_postinit();
			// Clearing the flag keeps a repeated call from registering again or adding a second
			// timer listener.
			materialized = false;
		}
	}

	public void addStateListener(StateListener listener) {
		stateSupport.addStateListener(listener);
	}

	public void removeStateListener(StateListener listener) {
		stateSupport.removeStateListener(listener);
	}

	public void setAvilable(int avilable) {
		this.avilable = avilable;
		stateSupport.fireStateChanged();
	}
	
}
