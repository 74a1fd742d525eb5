package org.apache.ojb.broker.util.collections;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.ojb.broker.ManageableCollection;
import org.apache.ojb.broker.PersistenceBroker;
import org.apache.ojb.broker.PersistenceBrokerException;

/**
 * This class wraps a TreeSet into a ManageableCollection.
 * 
 * @see java.util.TreeSet
 * @see org.apache.ojb.broker.ManageableCollection
 */
public class ManageableTreeSet<E> extends TreeSet<E> implements ManageableCollection
{
	public ManageableTreeSet(Collection<E> c)
	{
		super(c);
	}

	public ManageableTreeSet(Comparator<E> c)
	{
		super(c);
	}

	public ManageableTreeSet(SortedSet<E> s)
	{
		super(s);
	}

	public ManageableTreeSet()
	{
		super();
	}

	/**
	 * Unchecked cast; an element not comparable under this set's ordering fails when TreeSet
	 * compares it.
	 */
	public void ojbAdd(Object anObject)
	{
		super.add((E)anObject);
	}

	/**
	 * Throws ClassCastException unless the argument is a ManageableTreeSet.
	 */
	public void ojbAddAll(ManageableCollection otherCollection)
	{
		super.addAll((ManageableTreeSet)otherCollection);
	}
	
	/**
	 * Empty hook; subclasses override it to act after the broker stores the collection.
	 */
	public void afterStore(PersistenceBroker broker) throws PersistenceBrokerException
	{
		// do nothing, by default. Override to put custom behavior here.
	}
	
	/**
	 * Normal iterator over the inner collection.
	 * 
	 * @return java.util.Iterator
	 */
	public Iterator ojbIterator()
	{
		return super.iterator();
	}
}
