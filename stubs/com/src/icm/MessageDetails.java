package com.src.icm;

import java.util.ArrayList;

/**
 * Stand-in for the outside push SDK's received message: its text, action URL and blobs.
 */
public class MessageDetails {
    private final String message, actionURL;
    private final ArrayList<BlobInfo> blobs;

    public MessageDetails(String message, String actionURL, ArrayList<BlobInfo> blobs) {
        this.message = message;
        this.actionURL = actionURL;
        this.blobs = blobs;
    }

    public String getICMMessage() {
        return message;
    }

    public String getActionURL() {
        return actionURL;
    }

    public int getTotalBlobs() {
        return blobs == null ? 0 : blobs.size();
    }

    public ArrayList<BlobInfo> getBlobsAL() {
        return blobs;
    }
}
