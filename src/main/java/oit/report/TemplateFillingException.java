/*
 * Checked exception thrown by TemplateFiller.fill, wrapping the underlying failure as its cause.
 */
package oit.report;

public class TemplateFillingException extends Exception
{
	public TemplateFillingException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
