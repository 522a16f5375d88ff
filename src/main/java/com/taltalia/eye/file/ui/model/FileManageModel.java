/*
 * Builds the grid items by collecting photo and video files from up to two folders each, sorting
 * them newest first, then filtering by device name prefix and by day. Each distinct day is
 * numbered in order of first appearance, and that number becomes the item's header id. Deletion
 * works directly on file paths. Saving copies each file into the shared MediaStore image or video
 * collection through the app's ContentResolver.
 */
package com.taltalia.eye.file.ui.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.file.ui.contract.FileManageContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvlib.base.QvBaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Reads the photo and video folders. A file is named "device name_yyyyMMddHHmmssSSS"; its day
 * groups the grid.
 */
public class FileManageModel extends BaseModel implements FileManageContract.Model {
    /**
     * Sentinel values compared with equals; a null device or day filter gives the same result as
     * these "all" values.
     */
    private static final String ALL_DEVICES = "All Devices";
    private static final String PICTURES = "PIC";
    private static final String VIDEOS = "MOV";
    private static final String ALL_DAYS = "All Days";

    @Override
    public List<MediaGridItem> queryFiles(String deviceType, String resourceType, String dateTime) {
        String prefix = null;
        if (deviceType != null && !ALL_DEVICES.equals(deviceType)) {
            Device device = DeviceManager.getDevice(deviceType);
            // A key DeviceManager knows is matched by that device's name; an unknown key is used
            // as the name itself. The trailing underscore keeps "Cam1_" from matching files of
            // "Cam10".
            prefix = (device == null ? deviceType : device.getDeviceName()) + "_";
        }
        List<File> files = new ArrayList<>();
        // Only MOV leaves out photos and only PIC leaves out videos, so any other value, including
        // null, collects both kinds.
        if (!VIDEOS.equals(resourceType)) {
            collect(files, new String[]{".jpg", ".png"}, SDKVariates.ALBUM_PATH, AppVariate.getAlbumPath());
        }
        if (!PICTURES.equals(resourceType)) {
            collect(files, new String[]{".mp4", ".avi"}, SDKVariates.VIDEO_PATH, AppVariate.getVideoPath());
        }
        // Newest first, so header ids also count days from newest to oldest.
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<MediaGridItem> items = new ArrayList<>();
        List<String> days = new ArrayList<>();
        for (File file : files) {
            // The day comes from the file's modified time in the default time zone, not from the
            // timestamp in its name.
            String time = day.format(file.lastModified());
            if (prefix != null && !file.getName().startsWith(prefix)) continue;
            // The yyyy-MM-dd day has its dashes removed before comparing, so dateTime must be in
            // yyyyMMdd form to match.
            if (dateTime != null && !ALL_DAYS.equals(dateTime) && !time.replace("-", "").equals(dateTime)) continue;
            // Any name not ending in .jpg or .png is a video (type 1); this fits the endings
            // collect accepts.
            boolean photo = file.getName().endsWith(".jpg") || file.getName().endsWith(".png");
            MediaGridItem item = new MediaGridItem(file.getAbsolutePath(), photo ? 0 : 1, time);
            // Days are counted only among files that pass the filters, e.g. days A, A, B give
            // header ids 0, 0, 1.
            if (!days.contains(time)) days.add(time);
            item.setHeaderId(days.indexOf(time));
            items.add(item);
        }
        return items;
    }

    private static void collect(List<File> out, String[] endings, String... dirs) {
        Set<String> seen = new LinkedHashSet<>();
        for (String dir : dirs) {
            // Skips null or empty folder settings, and skips a folder already scanned (compared by
            // absolute path), so two equal settings do not list files twice.
            if (dir == null || dir.isEmpty() || !seen.add(new File(dir).getAbsolutePath())) continue;
            File[] list = new File(dir).listFiles();
            // listFiles returns null for a missing or unreadable folder; that folder is skipped.
            if (list == null) continue;
            for (File file : list) {
                for (String ending : endings) {
                    // Endings are matched case-sensitively, so ".JPG" is skipped. A name can end
                    // with only one of the endings, so each file is added once.
                    if (file.isFile() && file.getName().endsWith(ending)) {
                        out.add(file);
                    }
                }
            }
        }
    }

    @Override
    public boolean deleteFiles(List<String> paths) {
        boolean all = true;
        for (String path : paths) {
            // &= keeps going after a failure so every path is tried. The result is true only when
            // all deletes succeed, and true for an empty list.
            all &= new File(path).delete();
        }
        return all;
    }

    /** Copies the files into the phone's shared pictures and videos. */
    @Override
    public boolean saveFilesToLocal(List<String> paths) {
        ContentResolver resolver = QvBaseApp.getInstance().getContentResolver();
        try {
            for (String path : paths) {
                File file = new File(path);
                boolean photo = path.endsWith(".jpg") || path.endsWith(".png");
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, photo ? (path.endsWith(".png") ? "image/png" : "image/jpeg") : (path.endsWith(".avi") ? "video/avi" : "video/mp4"));
                Uri uri = resolver.insert(photo ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                // A failed insert ends the whole save with false; files copied before it stay in
                // the collection.
                if (uri == null) return false;
                try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        // Removes the empty entry inserted above when no output stream can be
                        // opened.
                        resolver.delete(uri, null, null);
                        return false;
                    }
                    byte[] buffer = new byte[8192];
                    // Copies in 8192-byte blocks; read returns -1 at end of file and never 0 for a
                    // non-empty buffer, so the loop ends at the end of the file.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    // On any copy error the half-written entry is removed, then the exception
                    // reaches the outer catch, which returns false.
                    resolver.delete(uri, null, null);
                    throw e;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
