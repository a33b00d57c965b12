package app.comic.main.config.type;

/** What an SMS code is for: the server's "scene" of sms/send. */
public enum SmsScene {
    NORMAL("normal"),
    BIND_PHONE("bind_phone");

    public final String value;

    SmsScene(String value) {
        this.value = value;
    }
}
