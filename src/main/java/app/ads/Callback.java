/*
 * Single-method callback interface that hands an arbitrary object to the implementer.
 */
package app.ads;

public interface Callback {
    void callBack(Object target);
}
