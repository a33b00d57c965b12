package app.tool.base.event;

/** An EventBus message: a code and its data. */
public class EventMessage {
    public int code;
    public Object data;

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
