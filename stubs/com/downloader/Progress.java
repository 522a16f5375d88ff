// Stand-in for PRDownloader (com.downloader): Progress.
package com.downloader;

/** Bytes written so far and the total announced by the server (-1 when unknown). */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
