// Replacement for Play Core's asset pack storage: packs live under files/assetpacks/<pack>/
// <version>, with the pack's assets in an "assets" folder; downloads in progress live under
// files/assetpacks/_tmp/<session>/<pack>/<version>.
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public final class AssetStorage {
    public static final LogTag logger = new LogTag("AssetPackStorage", 1);

    private final Context context;

    public AssetStorage(Context context) {
        this.context = context;
    }

    public File getStorageDir() {
        return new File(context.getFilesDir(), "assetpacks");
    }

    /** The pack folders, without the folder of downloads in progress. */
    public ArrayList listPacks() {
        ArrayList packs = new ArrayList();
        File[] children = getStorageDir().listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory() && !child.getName().equals("_tmp")) {
                    packs.add(child);
                }
            }
        }
        return packs;
    }

    /** The folder of the newest installed version of the pack, or null when none is installed. */
    public String resolvePackPath(String packName) {
        File packDir = new File(getStorageDir(), packName);
        long version = computeSize(packDir);
        if (version < 0) {
            return null;
        }
        return new File(packDir, String.valueOf(version)).getPath();
    }

    public File getOutputFile(int sessionId, long version, String packName) {
        return new File(new File(getStorageDir(), packName), String.valueOf(version));
    }

    public File getSessionFile(int sessionId, long version, String packName) {
        File sessionDir = new File(new File(getStorageDir(), "_tmp"), String.valueOf(sessionId));
        return new File(new File(sessionDir, packName), String.valueOf(version));
    }

    /** The highest number among the names of dir's children (versions are folders named by number), or -1. */
    public static long computeSize(File dir) {
        long highest = -1;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                try {
                    highest = Math.max(highest, Long.parseLong(child.getName()));
                } catch (NumberFormatException e) {
                    logger.warn("Folder name %s is not a version number", child.getName());
                }
            }
        }
        return highest;
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        boolean deleted = true;
        if (children != null) {
            for (File child : children) {
                deleted &= deleteFile(child);
            }
        }
        return file.delete() && deleted;
    }
}
