/*
 * Asks the media scanner to index one file. The constructor connects, the connected callback scans
 * the file's absolute path with no MIME type, and the completion callback disconnects. Callers
 * only construct it; all the work runs in these callbacks.
 */
package com.brarovex.starmoving.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanNotifier implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection connection;
    private File file;
    
    public MediaScanNotifier(Context context, File file) {
        this.file = file;
        this.connection =
        new MediaScannerConnection(context, this);
        connection.connect();   
    }
    
    public void onMediaScannerConnected() {
        connection.scanFile(file.getAbsolutePath(), null);
    }
    
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
