package app.ads;

public interface Callback {
    void CallBack(Object target);
}
