// Working replacement for the downloader library, which no registry here serves.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL over HTTP into dirPath/fileName on its own thread, and reports progress, then
 * completion or the error, on the main thread. A failed download leaves what it wrote behind.
 */
public class DownloadRequest {

    public static class Builder {
        final String url, dirPath, fileName;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }

    private final Builder target;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(Builder target) {
        this.target = target;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** Downloads are never paused here. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    /** Downloads are never cancelled here. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * Returns nothing, unlike PRDownloader's start, which returns the download id.
     */
    public void start(final OnDownloadListener listener) {
        final PRDownloaderConfig config = PRDownloader.config;
        if (onStartOrResumeListener != null) {
            onStartOrResumeListener.onStartOrResume();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(config);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The Error carries no detail, unlike PRDownloader's, which tells a
                            // server error from a connection error.
                            listener.onError(new Error());
                        }
                    });
                }
            }
        }, "downloader").start();
    }

    private void fetch(PRDownloaderConfig config) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(target.url).openConnection();
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            final long total = connection.getContentLengthLong();
            File dir = new File(target.dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, target.fileName))) {
                byte[] buffer = new byte[8192];
                long written = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    written += n;
                    final Progress progress = new Progress(written, total);
                    if (onProgressListener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onProgressListener.onProgress(progress);
                            }
                        });
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
