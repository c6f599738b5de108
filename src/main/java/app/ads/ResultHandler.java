package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Hands the messages it gets on the main thread to its listener. */
public class ResultHandler extends Handler {
    private final MessageListener listener;

    public ResultHandler(MessageListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.handleMsg(msg);
    }
}
