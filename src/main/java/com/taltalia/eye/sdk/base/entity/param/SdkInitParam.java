package com.taltalia.eye.sdk.base.entity.param;

/**
 * Where the SDK keeps the user's pictures and videos.
 */
public class SdkInitParam {

    private final String albumPath;
    private final String videoPath;

    public SdkInitParam(String albumPath, String videoPath) {
        this.albumPath = albumPath;
        this.videoPath = videoPath;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
