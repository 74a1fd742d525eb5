/*
 * Transaction handle whose commit and rollback only print a message to standard output.
 */
package oit.ojb;

public class Transaction {

    Transaction() {
    }
    
    public void commit() {
        System.out.println("commited.." + toString());
    }

    public void rollback() {
        System.out.println("rollback.." + toString());
    }
    
}
