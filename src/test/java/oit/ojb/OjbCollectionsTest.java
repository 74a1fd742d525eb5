/*
 * Stores a Shelf holding three Books through Persistor into an H2 database and loads it back. The
 * test checks that OJB, using the mapping merged from shelf-repository.xml, fills each collection
 * field of the loaded Shelf: a TopList, a TopSet, a sorted OrderedSubSet, a ManageableTreeSet and
 * a Countables whose sum adds the Books' amounts. Only the list is filled before storing; the
 * other fields start out null.
 */
package oit.ojb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Collection;

import oit.collection.OrderedSubSet;
import oit.collection.TopList;
import oit.collection.TopSet;
import oit.util.Countable;
import oit.util.Countables;

import org.apache.ojb.broker.metadata.MetadataManager;
import org.apache.ojb.broker.util.collections.ManageableTreeSet;
import org.junit.Test;

public class OjbCollectionsTest {

	public static class Shelf {
		private Integer a_id;
		TopList<Book> list = new TopList<Book>();
		TopSet<Book> set;
		OrderedSubSet<Book> ordered;
		Countables<Book> countables;
		ManageableTreeSet<Book> tree;
	}

	public static class Book implements Countable, Comparable<Book> {
		private Integer a_id;
		private Integer shelf_id;
		private String title;
		private long price;

		public Book() {
		}

		Book(String title, long price) {
			this.title = title;
			this.price = price;
		}

		/**
		 * The price is the amount that Countables sums.
		 */
		public long getAmmount() {
			return price;
		}

		/**
		 * Books are ordered by title, which decides the order of the sorted collections.
		 */
		public int compareTo(Book o) {
			return title.compareTo(o.title);
		}

		public String toString() {
			return title;
		}
	}

	private static String titles(Collection<Book> books) {
		// Copying into an ArrayList makes toString show the collection's iteration order.
		return new ArrayList<Book>(books).toString();
	}

	@Test
	public void ojbFillsCollectionFieldsOfMappedClass() throws Exception {
		MetadataManager mm = MetadataManager.getInstance();
		// The mapping must be merged before anything is stored or loaded.
		mm.mergeDescriptorRepository(mm.readDescriptorRepository(getClass().getResourceAsStream("/shelf-repository.xml")));
		Connection db = DriverManager.getConnection("jdbc:h2:./oit", "sa", "");
		// The tables are created only if missing, because the database file stays in the working
		// directory between runs.
		db.createStatement().execute("CREATE TABLE IF NOT EXISTS TEST_SHELF (A_ID INTEGER PRIMARY KEY)");
		db.createStatement().execute(
				"CREATE TABLE IF NOT EXISTS TEST_BOOK (A_ID INTEGER PRIMARY KEY, SHELF_ID INTEGER, TITLE VARCHAR(50), PRICE BIGINT)");
		db.close();
		// Rows left by earlier runs are deleted, so load finds only this Shelf.
		Persistor.deleteAll(Book.class);
		Persistor.deleteAll(Shelf.class);

		Shelf shelf = new Shelf();
		shelf.list.add(new Book("c", 30));
		shelf.list.add(new Book("a", 10));
		shelf.list.add(new Book("b", 20));
		Persistor.persist(shelf);
		// Clearing OJB's cache makes load read from the database and build new objects.
		Persistor.broker.clearCache();

		Shelf loaded = (Shelf) Persistor.load(Shelf.class);
		assertNotSame(shelf, loaded);
		assertEquals(3, loaded.list.size());
		assertEquals(3, loaded.set.size());
		assertEquals("[a, b, c]", titles(loaded.ordered));
		assertEquals("[a, b, c]", titles(loaded.tree));
		// 30 + 10 + 20 = 60.
		assertEquals(60, loaded.countables.sum());
	}
}
