/*
 * Declares adding a favorite and removing one, each keyed by a work id.
 */
package app.comic.contract;

public interface IFavoritePresenter {
    void addFavorite(String comicId);

    void removeFavorite(String comicId);
}
