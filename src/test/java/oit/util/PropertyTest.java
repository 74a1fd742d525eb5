/*
 * Checks Property lookups on a class: static Property fields declare properties with labels, and
 * values are read through matching getters. Item declares two properties and also has an
 * undeclared getter for code; Broken declares one with no getter at all.
 */
package oit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PropertyTest {

	public static class Item {
		public static Property PROPERTY_NAME = new Property("name", "Název");
		public static Property PROPERTY_ACTIVE = new Property("active", "Aktivní", 2);

		public String getName() {
			return "kniha";
		}

		public boolean isActive() {
			return true;
		}

		public String getCode() {
			return "K1";
		}
	}

	public static class Broken {
		public static Property PROPERTY_MISSING = new Property("missing");
	}

	@Test
	public void declaredPropertiesSortedByLabelWithValues() throws Exception {
		Property[] props = Property.avilableProperties(Item.class);
		// Results are sorted by label, so active comes before name, and each type is the getter's
		// return type, boolean for the is-getter.
		assertEquals("[active \"Aktivní\", name \"Název\"]", Arrays.toString(props));
		assertEquals(boolean.class, props[0].getType());
		assertEquals(String.class, props[1].getType());
		assertEquals(Boolean.TRUE, props[0].getValue(new Item()));
		assertEquals("kniha", props[1].getValue(new Item()));
		assertEquals("Název", Property.getPropertyLabel(Item.class, "name"));
		// A readable but undeclared property falls back to its own name as label, and its value is
		// still read through getCode.
		assertEquals("code", Property.getPropertyLabel(Item.class, "code"));
		assertEquals("K1", Property.getPropertyValue(Item.class, "code", new Item()));
	}

	@Test
	public void validAndDefinedDiffer() {
		assertTrue(Property.isValidProperty(Item.class, "code"));
		// As these asserts show, valid means a getter exists, while defined means a Property field
		// declares it.
		assertFalse(Property.isDefinedProperty(Item.class, "code"));
		assertTrue(Property.isDefinedProperty(Item.class, "active"));
		assertFalse(Property.isValidProperty(Item.class, "size"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void declaredPropertyWithoutGetterIsRefused() {
		Property.avilableProperties(Broken.class);
	}
}
