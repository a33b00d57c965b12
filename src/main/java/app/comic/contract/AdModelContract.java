/*
 * Declares an empty interface with no methods to implement.
 */
package app.comic.contract;

public interface AdModelContract {
}
