/*
 * Hook through which a progress indicator can ask for its running request to be cancelled.
 */
package com.zenratro.DS.modle.net.net_retrofit;

public interface ProgressCancelListener {
    void onCancelProgress();
}
