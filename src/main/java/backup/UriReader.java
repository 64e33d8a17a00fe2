/*
 * Opens the document through the app's content resolver, copies it in 8 KB chunks into memory and
 * decodes the bytes as UTF-8. The stream is closed in every case.
 */
package backup;

import android.net.Uri;

import com.rennero.felengaz.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a whole document, such as a picked backup file, as UTF-8 text. */
public class UriReader {
    public static String read(Uri uri) throws IOException {
        try (InputStream in = App.instance.getContentResolver().openInputStream(uri)) {
            // openInputStream may return null, which is turned into an IOException.
            if (in == null) throw new IOException("Cannot open " + uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
