/*
 * Single-method callback that receives an untyped result; BrowserController keeps one in
 * resultCallback.
 */
package app.browser.ui;

public interface ResultCallback {
    void call(Object o);
}
