package com.bridara.worker.track;

/**
 * Called once per "com.bridara.track" broadcast. It carries no data.
 */
public interface TrackStateListener {
    void onTrackChanged();
}
