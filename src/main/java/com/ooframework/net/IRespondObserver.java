package com.ooframework.net;

/** Receives the outcome of an HttpManager request on the main thread. */
public interface IRespondObserver {
    void updateSuccess(String taskid, String json);

    void updateResponseError(String taskid, String rspdesc);
}
