package util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * With the "copyFile" setting on, an imported book is also kept in the FelEnGaz folder of the
 * external storage, where the book lists look for a book whose stored path is gone.
 */
public class FileCopier {

    public static void copyToBooksFolder(File file) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "FelEnGaz");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
