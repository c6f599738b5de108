/*
 * Receives each message that a ResultHandler gets on the main thread.
 */
package app.ads;

import android.os.Message;

public interface MessageListener {
    void handleMsg(Message msg);
}
