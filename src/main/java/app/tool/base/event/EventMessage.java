package app.tool.base.event;

public class EventMessage {
    public int code;
    public Object data;

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
