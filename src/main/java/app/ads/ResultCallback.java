package app.ads;

/**
 * 回调接口
 */
public interface ResultCallback {
    /**
     * 结果回调
     * @param isOk 是否成功
     */
    void callBack(Boolean isOk);
}
