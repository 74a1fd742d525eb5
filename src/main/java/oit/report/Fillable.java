package oit.report;

import java.io.IOException;

/**
 * Rozhrani tisknutelneho zdroje. Implementace by mela poskytnout
 * {@link TemplateFiller} pro svuj zdroj.
 */
public interface Fillable
{
	/**
	 * Builds a filler for this object's template; fails with IOException when the template cannot
	 * be read.
	 */
	TemplateFiller getFiller() throws IOException;

	/** Metoda by mela oznacit data objektu jako vytistena */
	public void wasPrinted();
}
