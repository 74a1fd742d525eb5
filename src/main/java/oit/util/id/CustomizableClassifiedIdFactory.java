package oit.util.id;

/**
	Subclass of ClassifiedIdFactory which
	enables creation of custom classified Id
	Operates with other IdCustomizer classes.
	created ClassifiedId is given to IdCutomizer.
	And instance customized is created instead.
*/
public class CustomizableClassifiedIdFactory extends ClassifiedIdFactory {

	private boolean customizable;
	
	public CustomizableClassifiedIdFactory() {
	}
	
	protected CustomizableClassifiedIdFactory(String category) {
		super(category);
	}

	/**
	 * Hides the parent method; the class it is called through decides which factory type is
	 * created for new categories.
	 */
	public static ClassifiedIdFactory instance(String id) {
		if (!instances.containsKey(id)) {
			ClassifiedIdFactory instance = new CustomizableClassifiedIdFactory(id);
			instances.put(id, instance);
		}
		return instances.get(id);
	}

	public boolean isCustomizable() {
		return customizable;
	}

	public void setCustomizable(boolean customizable) {
		this.customizable = customizable;
	}

	/**
	 * Shared by all customizable factories, and it is required whenever one of them is
	 * customizable.
	 */
	private static IdCustomizer customizer = null;

	public ClassifiedId assignClassifiedId() {
		// The counter has already advanced before customizing, so a customizer may replace the
		// order.
		ClassifiedId toRet = super.assignClassifiedId();
		if (isCustomizable()) {
			IdCustomizer.CustomizingResult res = getCustomizer().customize(toRet);
			toRet = res.getId();
			if (res.isUpdateCounter()) {
				// Resyncs the counter to follow the customized order, e.g. order 40 makes the next
				// order 41.
				super.setAvilable(toRet.getOrder() + 1);
			}
		}
		return toRet;
	}

	public static IdCustomizer getCustomizer() {
		return customizer;
	}

	public static void setCustomizer(IdCustomizer aCustomizer) {
		customizer = aCustomizer;
	}	

}
