/*
 * With persistence switched on around each test, checks the stored side of the library. A
 * ClassifiedIdFactory's state is written to the CLASSIFIED_ID_FACTORY and CLASSIFIED_ID_FORMATTER
 * tables, loaded again by Context.loadAll once memory and OJB's cache hold none, and deleted by
 * Context.delete. putSingleton replaces the stored singleton row, and a failed store does not
 * block the next one. OJB conversions store SimpleDateFormat and DecimalFormat as their pattern
 * strings. The results are read back with plain JDBC from the same H2 database.
 */
package oit.ojb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import oit.util.TimeManager;
import oit.util.id.ClassifiedId;
import oit.util.id.ClassifiedIdFactory;
import oit.util.id.CustomizableClassifiedIdFactory;
import oit.util.id.IdCustomizer;

import org.apache.ojb.broker.accesslayer.conversions.DecimalFormat2VarcharConversion;
import org.apache.ojb.broker.accesslayer.conversions.SimpleDateFormat2VarcharConversion;
import org.apache.ojb.broker.PersistenceBrokerException;
import org.apache.ojb.broker.metadata.MetadataManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PersistenceTest {

	public static class Setting {
		private Integer a_id;
		private String name;

		public Setting() {
		}

		Setting(String name) {
			this.name = name;
		}
	}

	private Connection db;

	@Before
	public void persist() throws Exception {
		// stopPersisting turns persistence off again, so the other tests run without it.
		Context.setPersistencyEnabled(true);
		db = DriverManager.getConnection("jdbc:h2:./oit", "sa", "");
	}

	@After
	public void stopPersisting() throws Exception {
		Context.setPersistencyEnabled(false);
		db.close();
	}

	/**
	 * Runs a query, binding param to its single placeholder when one is given, and joins each
	 * row's columns with spaces into one string.
	 */
	private List<String> rows(String sql, String param) throws Exception {
		PreparedStatement st = db.prepareStatement(sql);
		if (param != null) {
			st.setString(1, param);
		}
		ResultSet rs = st.executeQuery();
		List<String> toRet = new ArrayList<String>();
		while (rs.next()) {
			StringBuffer row = new StringBuffer();
			// JDBC columns are numbered from 1.
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				row.append(i > 1 ? " " : "").append(rs.getString(i));
			}
			toRet.add(row.toString());
		}
		st.close();
		return toRet;
	}

	private List<String> factoryRows(String category) throws Exception {
		return rows("SELECT F.AVILABLE, F.CLASS_NAME, F.CUSTOMIZABLE, M.DATE_FORMAT, M.NUMBER_FORMAT, M.GLOBAL_FORMAT "
				+ "FROM CLASSIFIED_ID_FACTORY F JOIN CLASSIFIED_ID_FORMATTER M ON F.FORMAT_ID = M.A_ID WHERE F.CATEGORY = ?",
				category);
	}

	@Test
	public void factoriesAreStoredLoadedAndDeleted() throws Exception {
		// A fresh category on each run keeps rows from earlier runs in the same database file out
		// of the results.
		String cat = "p" + System.nanoTime();
		ClassifiedIdFactory f = ClassifiedIdFactory.instance(cat);
		f.assign();
		f.assign();
		// After two assigns, AVILABLE holds 3; CUSTOMIZABLE is null for a plain factory, and the
		// last three columns are the stored formats.
		assertEquals("[3 oit.util.id.ClassifiedIdFactory null yyy #,000 <RR>~<DD>~<CC>]", factoryRows(cat).toString());
		String customCat = "c" + cat;
		// The customizer hands back the id unchanged, with false.
		CustomizableClassifiedIdFactory.setCustomizer(new IdCustomizer() {
			public CustomizingResult customize(ClassifiedId id) {
				return new CustomizingResult(id, false);
			}
		});
		CustomizableClassifiedIdFactory c = (CustomizableClassifiedIdFactory) CustomizableClassifiedIdFactory.instance(customCat);
		// The flag is set before assign so the stored row carries it.
		c.setCustomizable(true);
		c.assign();

		// as a new JVM finds them: no factory of the categories in memory, nothing in OJB's cache
		ClassifiedIdFactory.getInstances().remove(cat);
		ClassifiedIdFactory.getInstances().remove(customCat);
		Persistor.broker.clearCache();
		// loadAll brings the stored factories back, so instance() now returns loaded objects
		// rather than f.
		Context.loadAll(ClassifiedIdFactory.class);
		ClassifiedIdFactory loaded = ClassifiedIdFactory.instance(cat);
		ClassifiedIdFactory loadedCustom = ClassifiedIdFactory.instance(customCat);
		assertNotSame(f, loaded);
		assertTrue(Context.view(ClassifiedIdFactory.class).contains(loaded));
		assertTrue(((CustomizableClassifiedIdFactory) loadedCustom).isCustomizable());
		// The custom factory assigned once, so its stored AVILABLE is 2.
		assertEquals(2, loadedCustom.getAvilable());

		Thread.sleep(1200); // a tick of the shared timer keeps the series going
		// The expected year comes from the same TimeManager the id is built from.
		String year = new SimpleDateFormat("yyyy").format(TimeManager.instance().getSampledTime());
		// The id is the category, the year and the number 003 zero-padded to three digits,
		// continuing the series after the two earlier assigns.
		assertEquals(cat + "~" + year + "~003", loaded.assign().toString());
		// The assign is written back at once: the stored AVILABLE is now 4.
		assertEquals("4", factoryRows(cat).get(0).split(" ")[0]);

		Context.delete(loaded);
		Context.delete(loadedCustom);
		// The query joins factory to formatter, so an empty result means no factory row is left
		// for either category.
		assertTrue(factoryRows(cat).isEmpty());
		assertTrue(factoryRows(customCat).isEmpty());
	}

	@Test
	public void putSingletonReplacesStoredOne() throws Exception {
		MetadataManager mm = MetadataManager.getInstance();
		mm.mergeDescriptorRepository(mm.readDescriptorRepository(getClass().getResourceAsStream("/setting-repository.xml")));
		// The table is created only if missing, since the database file outlives each run.
		db.createStatement().execute("CREATE TABLE IF NOT EXISTS TEST_SETTING (A_ID INTEGER PRIMARY KEY, NAME VARCHAR(50))");

		Context.putSingleton(Setting.class, new Setting("first"));
		Setting second = new Setting("second");
		// The second put replaces the first: the getter returns it and the table holds only its
		// row.
		Context.putSingleton(Setting.class, second);
		assertSame(second, Context.getSingleton(Setting.class));
		assertEquals("[second]", rows("SELECT NAME FROM TEST_SETTING", null).toString());

		try {
			// The name is longer than the VARCHAR(50) column, so the store fails.
			Persistor.persist(new Setting("a name longer than the fifty characters of the column"));
			fail();
		} catch (PersistenceBrokerException e) {
			// the failed store is rolled back, so the next one begins its own transaction
		}
		Setting third = new Setting("third");
		Persistor.persist(third);
		// The failed Setting left no row, and the next store succeeded.
		assertEquals("[second, third]", rows("SELECT NAME FROM TEST_SETTING ORDER BY NAME", null).toString());
		Persistor.delete(third);
	}

	@Test
	public void simpleDateFormatIsStoredAsItsPattern() {
		SimpleDateFormat2VarcharConversion c = new SimpleDateFormat2VarcharConversion();
		// javaToSql gives the pattern, sqlToJava builds an equal SimpleDateFormat from it, and
		// null maps to null.
		Object sql = c.javaToSql(new SimpleDateFormat("dd.MM.yyyy"));
		assertEquals("dd.MM.yyyy", sql);
		assertEquals(new SimpleDateFormat("dd.MM.yyyy"), c.sqlToJava(sql));
		assertEquals(null, c.javaToSql(null));
	}

	@Test
	public void decimalFormatIsStoredAsItsPattern() {
		DecimalFormat2VarcharConversion c = new DecimalFormat2VarcharConversion();
		Object sql = c.javaToSql(new DecimalFormat("#,##0.00"));
		assertEquals("#,##0.00", sql);
		assertEquals(new DecimalFormat("#,##0.00"), c.sqlToJava(sql));
		// A value that is not a String comes back unchanged.
		assertEquals(Integer.valueOf(5), c.sqlToJava(Integer.valueOf(5)));
	}
}
