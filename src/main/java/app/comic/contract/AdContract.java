/*
 * Declares one request that loads ads for a named position string.
 */
package app.comic.contract;

public interface AdContract {
    void loadAds(String position);
}
