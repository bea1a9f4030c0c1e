package com.src.icm;

/**
 * Stand-in for the outside push SDK's blob description: a blob's ID, file type and file URL.
 */
public class BlobInfo {
    private final int blobID;
    private final String fileType, fileURL;

    public BlobInfo(int blobID, String fileType, String fileURL) {
        this.blobID = blobID;
        this.fileType = fileType;
        this.fileURL = fileURL;
    }

    public int getBlobID() {
        return blobID;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileURL() {
        return fileURL;
    }
}
