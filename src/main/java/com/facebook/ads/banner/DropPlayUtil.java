/*
 * Moves a download through its stages and maps a player to its files. createTempFileIfNeed lists
 * the download, getDownloadRequestBuilder builds the task that fills it,
 * checkFileAfterDownloadCompleted finishes it, getModelDownloadLocal reads it back as a Download,
 * and deleteFiles removes it. All the names share one base, and sibling rebuilds that base from
 * any one of the files. Every method must therefore reach the same base for a player, or the
 * methods stop finding each other's files.
 */
package com.facebook.ads.banner;

import com.facebook.ads.model.FilePlayer;
import com.facebook.internal.hd.network.model.Download;
import com.facebook.internal.hd.utils.StorageUtil;
import com.liulishuo.okdownload.DownloadTask;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import kmobile.library.base.MyApplication;

/**
 * Where downloads live: in the download folder, "<movie id>_<resolution>.bin" marks a download
 * until it completes; okdownload writes the bytes to ".part" (it deletes a file it has no
 * breakpoint for when it starts), renamed to ".dat" once complete, with the player it came from
 * beside it in a ".json" file.
 */
public class DropPlayUtil {
    /**
     * Free space a download needs.
     */
    private static final long MIN_FREE_SPACE = 100L * 1024 * 1024;

    /**
     * With id "12" and resolution "720", ".dat" gives "12_720.dat" in the root download path. The
     * same player always gets the same name.
     */
    private static File file(FilePlayer filePlayer, String extension) {
        return new File(StorageUtil.getRootDownloadPath(), filePlayer.getId() + "_" + filePlayer.getResolution() + extension);
    }

    /**
     * Keeps the folder and swaps only the last extension, so "12_720.part" becomes "12_720.dat". A
     * dot inside the base itself is kept, because getBaseName strips only the final extension.
     */
    private static File sibling(File file, String extension) {
        return new File(file.getParentFile(), FilenameUtils.getBaseName(file.getName()) + extension);
    }

    public static boolean isAlreadyDownloaded(FilePlayer filePlayer) {
        return file(filePlayer, ".dat").exists();
    }

    public static String getDownloadedVideoPath(FilePlayer filePlayer) {
        return file(filePlayer, ".dat").getPath();
    }

    /**
     * Compares the folder's usable space with MIN_FREE_SPACE using strictly greater. Exactly 100
     * MiB free therefore counts as no room.
     */
    public static boolean isSpaceAvailable(FilePlayer filePlayer) {
        return new File(StorageUtil.getRootDownloadPath()).getUsableSpace() > MIN_FREE_SPACE;
    }

    /**
     * Deletes the download's files: the media file, in either state, and its details.
     */
    public static void deleteFiles(File file) {
        // Any of the four files may be passed, since every sibling comes from its base name.
        // deleteQuietly skips absent files, so this works in every state of the download.
        FileUtils.deleteQuietly(sibling(file, ".bin"));
        FileUtils.deleteQuietly(sibling(file, ".part"));
        FileUtils.deleteQuietly(sibling(file, ".dat"));
        FileUtils.deleteQuietly(sibling(file, ".json"));
    }

    /**
     * Writes the player's details and an empty ".bin" so the download is listed while it waits.
     */
    public static void createTempFileIfNeed(FilePlayer filePlayer) {
        try {
            // The details are rewritten on each call, so the latest player state wins, while the
            // .bin mark is created only once.
            FileUtils.writeStringToFile(file(filePlayer, ".json"), MyApplication.getGson().toJson(filePlayer), StandardCharsets.UTF_8);
            File bin = file(filePlayer, ".bin");
            if (!bin.exists()) {
                bin.createNewFile();
            }
        } catch (IOException e) {
            // A failed write reaches the caller as an unchecked exception, and the .bin mark may
            // then not exist.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The task that downloads the player's URL into its ".part" file, tagged with the player.
     */
    public static DownloadTask getDownloadRequestBuilder(FilePlayer filePlayer) {
        File part = file(filePlayer, ".part");
        // Writing into the .part file's folder under its name keeps the base for the later rename.
        // The tag lets a listener recover the player from the task.
        DownloadTask task = new DownloadTask.Builder(filePlayer.getUrl(), part.getParent(), part.getName()).build();
        task.setTag(filePlayer);
        return task;
    }

    /**
     * The download a ".bin" or ".dat" file belongs to; null when its details are missing.
     */
    public static Download getModelDownloadLocal(File file) {
        File details = sibling(file, ".json");
        // Without the .json there is no player to rebuild, so nothing is returned.
        if (!details.exists()) {
            return null;
        }
        try {
            Download download = new Download();
            // The id is the whole base, e.g. "12_720", not the movie id alone.
            download.setId(FilenameUtils.getBaseName(file.getName()));
            download.setPlayer(MyApplication.getGson().fromJson(FileUtils.readFileToString(details, StandardCharsets.UTF_8), FilePlayer.class));
            File dat = sibling(file, ".dat");
            // Completion depends only on the .dat being present. The file handed out is the .dat
            // when complete and the .bin mark otherwise, never the .part.
            download.setCompleted(dat.exists());
            download.setFile(dat.exists() ? dat : sibling(file, ".bin"));
            return download;
        } catch (IOException e) {
            // An unreadable details file counts the same as a missing one.
            return null;
        }
    }

    /**
     * A finished ".part" becomes the ".dat" that plays, and the ".bin" mark goes.
     */
    public static void checkFileAfterDownloadCompleted(DownloadTask task) {
        File part = task.getFile();
        // Renaming comes before deleting the mark. Between the two steps both files exist, and
        // getModelDownloadLocal already prefers the .dat, so the download reads as complete.
        part.renameTo(sibling(part, ".dat"));
        FileUtils.deleteQuietly(sibling(part, ".bin"));
    }
}
