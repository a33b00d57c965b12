/*
 * Declares one request that takes only a password string to set.
 */
package app.comic.contract;

public interface ReadRecordContract {
    void setPassword(String password);
}
