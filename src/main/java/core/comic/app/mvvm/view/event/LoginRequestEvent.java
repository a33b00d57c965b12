/*
 * A marker event with no data; MyFragment's sticky subscriber reacts to it by opening login.
 */
package core.comic.app.mvvm.view.event;

public class LoginRequestEvent {
}
