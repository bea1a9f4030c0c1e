/*
 * Plain data holder for one aarti entry, with no behaviour of its own.
 */
package com.ralralin.vitthal.raja.pandharicha.bhajans.songs.audio.app;

public class AartiInfo {
    protected int id;
    protected String title, description, audioFile, icon;
    protected boolean isDefaultPlaylist;
}
