/*
 * Callback contract for an upload identified by an integer id, reporting start, byte progress, a
 * missing network, completion, success with typed data, or failure.
 */
package com.zenratro.DS.modle.interfaces;

public interface UploadProgressListener<T> {


    public void onUploadStart(int uploadId);

    /**
     * The total is an int while the bytes read so far are a long.
     */
    public void onProgress(int uploadId, int totalLength, long readLength);

    public void onNoNetwork(int uploadId);
    public void onUploadComplete(int uploadId);

    public void onUploadSuccess(int uploadId, T data);

    public void onUploadFail(int uploadId, Throwable e);

}
