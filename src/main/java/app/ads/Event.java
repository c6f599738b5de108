/*
 * Pairs an int code fixed at construction with an optional payload, which is null until setData is
 * called.
 */
package app.ads;

public class Event<T> {
    private final int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
