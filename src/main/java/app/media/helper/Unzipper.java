/*
 * Extracts a zip archive into a target folder. The constructor creates the folder, and unzip
 * streams each entry to a file below it. Entry names are joined to location by plain string
 * concatenation, so location needs a trailing separator. Without one, entry 'x.txt' under
 * '/data/out' becomes '/data/outx.txt', which is outside the folder and skipped. Directory entries
 * become folders. File entries get their parent folders made first, and their bytes are copied in
 * 8 KB chunks.
 */
package app.media.helper;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzipper {
    public String _zipFile;
    public String _location;

    public Unzipper(String zipFile, String location) {
        this._zipFile = zipFile;
        this._location = location;

        // An empty name creates the location folder itself.
        this._dirChecker("");
    }

    public void unzip() throws IOException {
        try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(this._zipFile))) {
            while (true) {
                ZipEntry zipEntry = zipInputStream.getNextEntry();
                if (zipEntry != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Unzipping ");
                    stringBuilder.append(zipEntry.getName());
                    Log.v("Decompress", stringBuilder.toString());
                    // An entry such as '../x' resolves above the folder and is skipped; closeEntry
                    // moves past its data.
                    if (!this._isInsideLocation(zipEntry.getName())) {
                        Log.w("Decompress", "Skipping entry outside target folder: " + zipEntry.getName());
                        zipInputStream.closeEntry();
                        continue;
                    }
                    if (zipEntry.isDirectory()) {
                        this._dirChecker(zipEntry.getName());
                        continue;
                    }
                    // An archive need not list a file's folder as an entry of its own.
                    new File(this._location + zipEntry.getName()).getParentFile().mkdirs();
                    // An existing file at this path is overwritten.
                    FileOutputStream fileOutputStream = new FileOutputStream(this._location + zipEntry.getName());
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the current entry, never of the whole archive.
                    while (true) {
                        int i = zipInputStream.read(buffer);
                        if (i != -1) {
                            fileOutputStream.write(buffer, 0, i);
                            continue;
                        }
                        fileOutputStream.close();
                        zipInputStream.closeEntry();
                        break;
                    }
                    continue;
                }
                zipInputStream.close();
                break;
            }
        } catch (Exception exception) {
            // Any failure is logged and thrown to the caller; later entries are not extracted.
            Log.e("Decompress", "unzip", exception);
            throw new IOException("unzip " + this._zipFile, exception);
        }
    }

    /**
     * Both paths are made canonical, so '..' and symbolic links are resolved before comparing. The
     * folder itself passes, as does anything under it followed by a separator: base '/out' accepts
     * '/out/a' but not '/outer/a'.
     */
    private boolean _isInsideLocation(String entryName) throws IOException {
        String base = new File(this._location).getCanonicalPath();
        String target = new File(this._location + entryName).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * Creates the folder and any missing parents. A failed mkdirs is not reported.
     */
    public final void _dirChecker(String dirName) {
        File file = new File(this._location + dirName);
        if (!file.isDirectory())
            file.mkdirs();
    }
}
