// Stand-in for the host tool's API: file helpers. Only members the plug-in calls.
package lorlara.tresos.lib2.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.StandardCopyOption;

/**
 * File helpers.
 */
public final class Files {

    private Files() {
    }

    /** Closes c, ignoring null and any IOException. */
    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ex) {
                // nothing to do
            }
        }
    }

    /** Copies source to dest, replacing dest if it exists. */
    public static void copyFile(File source, File dest) throws IOException {
        java.nio.file.Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
    }
}
