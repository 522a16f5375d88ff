// Stand-in for PRDownloader (com.downloader): DownloadRequestBuilder.
package com.downloader;

/**
 * Has no header, tag, priority or timeout setters, unlike the library's builder.
 */
public class DownloadRequestBuilder {
    private final String url;
    private final String dirPath;
    private final String fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
