/*
 * Declares a one-key login by token, and a login by code and open id.
 */
package app.comic.contract;

public interface ThirdPartyLoginContract {
    void loginByOneKey(String token);

    void loginByThirdParty(String code, String openId);
}
