/*
 * Thin static wrapper over one default OJB PersistenceBroker for storing, loading and deleting
 * objects. A class-wide autocommit flag decides whether each write opens and commits its own
 * transaction or joins one held open since setAutocommit(false). Loads run outside this
 * transaction handling.
 */
package oit.ojb;

import java.util.Collection;

import org.apache.ojb.broker.PersistenceBroker;
import org.apache.ojb.broker.PersistenceBrokerFactory;
import org.apache.ojb.broker.query.Query;
import org.apache.ojb.broker.query.QueryByCriteria;

class Persistor {
    private Persistor() {
    }

    static PersistenceBroker broker = PersistenceBrokerFactory.defaultPersistenceBroker();

    /**
     * In autocommit mode each call is its own transaction, aborted if the call fails; otherwise it
     * joins the one opened by setAutocommit(false).
     */
    static void persist(Object o) {
        if (isAutocommit())
            broker.beginTransaction();
        try {
            broker.store(o);
        } catch (RuntimeException e) {
            if (isAutocommit())
                broker.abortTransaction();
            throw e;
        }
        if (isAutocommit())
            broker.commitTransaction();

    }

    /**
     * Queries by class alone, with no criteria, and getObjectByQuery yields a single object.
     */
    static Object load(Class ofClass) {
        Query query = new QueryByCriteria(ofClass);
        return broker.getObjectByQuery(query);
    }

    static Collection loadAll(Class ofClass) {
        Query query = new QueryByCriteria(ofClass);
        return broker.getCollectionByQuery(query);
    }

    /**
     * Same transaction handling as persist.
     */
    static void delete(Object o) {
        if (isAutocommit())
            broker.beginTransaction();
        try {
            broker.delete(o);
        } catch (RuntimeException e) {
            if (isAutocommit())
                broker.abortTransaction();
            throw e;
        }
        if (isAutocommit())
            broker.commitTransaction();
    }

    /**
     * Deletes every stored object of the class through one query, using the transaction handling
     * of persist.
     */
    static void deleteAll(Class c) {
        QueryByCriteria q = new QueryByCriteria(c);
        if (isAutocommit())
            broker.beginTransaction();
        try {
            broker.deleteByQuery(q);
        } catch (RuntimeException e) {
            if (isAutocommit())
                broker.abortTransaction();
            throw e;
        }
        if (isAutocommit())
            broker.commitTransaction();
    }

    private static boolean autocommit = true;

    public static boolean isAutocommit() {
        return autocommit;
    }

    /**
     * Switching on commits any open transaction, and switching off starts one if none is running.
     * Example: setAutocommit(false), then persist and delete, then setAutocommit(true) commits
     * both writes together.
     */
    public static void setAutocommit(boolean newAutocommit) {
        autocommit = newAutocommit;
        if (autocommit) {
            if (broker.isInTransaction())
                broker.commitTransaction();
        } else {
            if (!broker.isInTransaction())
                broker.beginTransaction();
        }
    }
}
