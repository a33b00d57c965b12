/*
 * Declares a single request, with no arguments, to load the app configuration.
 */
package app.comic.contract;

public interface ConfigContract {
    void loadConfig();
}
