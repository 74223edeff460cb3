// Working replacement for the downloader library, which no registry here serves.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
