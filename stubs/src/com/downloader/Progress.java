// Working replacement for the downloader library, which no registry here serves.
package com.downloader;

/** Bytes written so far, and the whole size (-1 when the server does not say it). */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
