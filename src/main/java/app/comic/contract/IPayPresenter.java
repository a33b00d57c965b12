/*
 * Declares a pay-item load by type, and an order creation from a price and a pay type.
 */
package app.comic.contract;

public interface IPayPresenter {
    void loadPayItems(int type);

    void createPayOrder(int price, String payType);
}
