package com.tencent.klevin.base.callback;

/**
 * Stand-in for the Tencent game ads SDK's callback; see com.tencent.klevin.KleinManager.
 */
public interface KleinResponseCallback {
    void onSuccess(int code);

    void onFail(int errorCode);

    void onEvent(int code);
}
