/*
 * Work to run inside a database transaction, which returns a result.
 */
package unnamed;

/**
 * Work done in a database transaction.
 */
public interface TransactionWork {
    Object execute();
}
