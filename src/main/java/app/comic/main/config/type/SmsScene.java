/*
 * Names two scenes, each carrying a fixed string in its value field.
 */
package app.comic.main.config.type;

public enum SmsScene {
    NORMAL("normal"),
    BIND_PHONE("bind_phone");

    public final String value;

    SmsScene(String value) {
        this.value = value;
    }
}
