// Stand-in for the maker's zip extractor.
package kmobile.library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;

public class UnzipUtility {

    /** Extracts every entry of the zip under destDir; entries may not leave destDir. */
    public void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(dest, entry.getName());
                if (!file.getCanonicalPath().startsWith(dest.getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry outside " + destDir + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    FileUtils.forceMkdir(file);
                } else {
                    FileUtils.copyToFile(zip, file);
                }
            }
        }
    }
}
