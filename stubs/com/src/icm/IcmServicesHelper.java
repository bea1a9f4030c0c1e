package com.src.icm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Stand-in for the outside push SDK's blob service, which no registry serves. A blob's file lies
 * under the base address that the system property icm.blob.base.url gives (ending in "/"), named
 * by its ID; the app ID, product code and access key are not checked here.
 */
public class IcmServicesHelper {

    public BlobInfo getBlobInfo(int appId, String productCode, String accessKey, int blobID) {
        return new BlobInfo(blobID, null, System.getProperty("icm.blob.base.url") + blobID);
    }

    /** Copies the URL's bytes to path, making its folder; false when that fails. */
    public boolean downloadAndSave(String url, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
