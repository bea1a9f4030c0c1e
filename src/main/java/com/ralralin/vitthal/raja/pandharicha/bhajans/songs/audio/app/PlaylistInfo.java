package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

/**
 * One saved playlist: its row ID and name. Fields are set and read directly.
 */
public class PlaylistInfo {
    protected long id;
    protected String name;
}
