package oit.report;

import java.io.IOException;
import java.io.InputStream;

/**
 * Nacita sablony reportu; uzivatelska sablona ma prednost pred vychozi.
 */
public class TemplatePackage
{
	/**
	 * Static helper only; not instantiable.
	 */
	private TemplatePackage()
	{
	}

	/** Balikovaci smerovaci konstanty */
	private static String URI_PACKAGE_USER = "reports";
	private static String URI_PACKAGE_DEFAULT = "reports.default";

	/** Vrati filler pro sablonu daneho jmena */
	public static TemplateFiller getFillerFor(String a_name) throws IOException
	{
		String uuri = URI_PACKAGE_USER + "/" + a_name; // cesta k uzivatelske sablone
		InputStream s = ClassLoader.getSystemClassLoader().getResourceAsStream(uuri);
		if (s == null)
		{
			System.out.println("Nacteni uzivatelske sablony dokumentu " + uuri + " se nezdarilo - bude pouzita vychozi.");
			s = ClassLoader.getSystemClassLoader().getResourceAsStream(URI_PACKAGE_DEFAULT + "/" + a_name);
			if (s == null)
			{
				// The message names the user path even though the default path was the one that
				// failed.
				throw new IOException("Nacteni vychozi sablony dokumentu " + uuri + " se nezdarilo. Nelze tisknout.");
			}
		}

		return new TemplateFiller(s);
	}
}
