/*
 * Declares a category load, and a page load filtered by type, read and status values with an
 * offset and length.
 */
package app.comic.contract;

public interface ICategoryPagePresenter {
    void loadCategories();

    void loadPages(int start, int len, int type1, int type2, int read, int status);
}
