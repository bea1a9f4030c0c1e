/*
 * Application subclass built on IcmApp that keeps the selected song index and playlist ID in
 * memory for the life of the process, with no saving to storage.
 */
package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

import com.src.icm.IcmApp;

public class App extends IcmApp {

    /**
     * Both values stay at -1 until their setters are called.
     */
    private int currentSelectedSongIndex = -1;
    private long currentPlaylistIndex = -1;
    @Override
    public void onCreate() {
        super.onCreate();

    }


    protected void setCurrentSelectedSongIndex(int _currentSelectedSongIndex) {
        currentSelectedSongIndex = _currentSelectedSongIndex;
    }

    protected int getCurrentSelectedSongIndex() {
        return currentSelectedSongIndex;
    }
    protected void setCurrentPlaylistIndex(long _currentPlaylistIndex) {
        currentPlaylistIndex = _currentPlaylistIndex;
    }

    protected long getCurrentPlaylistIndex() {
        return currentPlaylistIndex;
    }
}
