package oit.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void repeaterFillsOneRowPerCollection() {
		Collection[] rows = { Arrays.asList("a", "1"), Arrays.asList("b", "2") };
		assertEquals("a=1;b=2", StringUtils.repeater(rows, "#1#=#2#~;"));
	}
}
