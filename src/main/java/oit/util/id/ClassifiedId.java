/*
 * Identifier made of a category, a date and an order number, whose text comes from the formatter
 * of its category's factory.
 */
package oit.util.id;

import java.util.Date;

/** The simple identifer (it is a stamp generator which latter on could be customised with ClassifiedIdFormatter)
*/

public class ClassifiedId implements Id {

	protected String category;
	protected int order;
	protected Date date;

	public ClassifiedId() {
	}

	public ClassifiedId(String category, Date date, int order) {
		this.order = order;
		this.date = date;
		this.category = category;
	}

	public int getOrder() {
		return order;
	}

	public String toString() {
		return ClassifiedIdFactory.instance(getCategory()).getFormat().format(this);
	}

	/**
	 * Ordering is by formatted text, so it follows numeric order only while the number format pads
	 * orders to equal width.
	 */
	public int compareTo(Id o) {
		return toString().compareTo(o.toString());
	}

	public String getCategory() {
		return category;
	}

	public boolean isNext(Id id) {
		if (!(id instanceof ClassifiedId)) {
			return false;
		}
		ClassifiedId cid = (ClassifiedId)id;
		if (!cid.getCategory().equals(getCategory())) {
			return false;
		}	
		if (cid.getDate().equals(getDate())) {
			return false;
		}
		// Orders must differ by exactly one in either direction, for example 4 and 5 or 5 and 4.
		if (Math.abs(cid.getOrder()-getOrder()) != 1) {
			return false;
		}
		return true;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
