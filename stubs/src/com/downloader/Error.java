// Working replacement for the downloader library, which no registry here serves.
package com.downloader;

/** A download that failed: the server's answer was not 2xx, or the connection or file failed. */
public class Error {
}
