/*
 * Turns a ClassifiedId into text by filling a template: the date and the order are formatted with
 * their own formats, then the tag placeholders in the global template are replaced.
 */
package oit.util.id;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
	Formats ClassifiedIdentifer
*/
public class ClassifiedIdFormatter {
	//TODO do a template
	static String TAG_DATE = "<DD>";
	static String TAG_SERIE = "<RR>";
	static String TAG_ORDER = "<CC>";
	private Integer a_id;
	private SimpleDateFormat dateFormat;
	private DecimalFormat numberFormat;
	private String globalFormat;

	public ClassifiedIdFormatter() {
	}

	public ClassifiedIdFormatter(SimpleDateFormat dateFormat, DecimalFormat numberFormat, String globalFormat) {
		this.dateFormat = dateFormat;
		this.numberFormat = numberFormat;
		this.globalFormat = globalFormat;
	}

	public SimpleDateFormat getDateFormat() {
		return dateFormat;
	}

	public DecimalFormat getNumberFormat() {
		return numberFormat;
	}

	public String getGlobalFormat() {
		return globalFormat;
	}

	/**
	 * For template <RR>~<DD>~<CC>, category A, order 7 and a number format with three minimum
	 * digits, the result is A~d~007, where d is the formatted date.
	 */
	public String format(ClassifiedId id) {
		String dateS = dateFormat.format(id.getDate());
		String numberS = numberFormat.format(id.getOrder());
		StringBuffer toRet = new StringBuffer(globalFormat);
		replace(toRet, TAG_DATE, dateS);
		replace(toRet, TAG_ORDER, numberS);
		replace(toRet, TAG_SERIE, id.getCategory());
		return toRet.toString();
	}

	private void replace(StringBuffer b, String tag, String replaceWith) {
		// Only the first occurrence of a tag is replaced; if the tag is absent, indexOf gives -1
		// and replace throws StringIndexOutOfBoundsException.
		int index0 = b.indexOf(tag);
		int index1 = index0 + tag.length();
		b.replace(index0, index1, replaceWith);
	}

	public String toString() {
		StringBuffer toRet = new StringBuffer();
		toRet.append(numberFormat.toPattern());
		toRet.append(" ");
		toRet.append(dateFormat.toPattern());
		toRet.append(" ");
		toRet.append(getGlobalFormat());
		return toRet.toString();
	}
}
