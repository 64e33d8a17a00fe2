// Robolectric shadow of android.graphics.pdf.PdfRenderer, whose native PDF reader doesn't run under
// Robolectric: it reads the page count from the file and, like the framework, refuses an encrypted
// file with a SecurityException. Registered for tests in src/test/resources/robolectric.properties.
package shadows;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.github.arnaudelub.pdfviewer.PdfFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    private int pageCount;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        PdfFile file = PdfFile.read(new FileInputStream(input.getFileDescriptor()));
        if (file.encrypted) throw new SecurityException("password required or incorrect password");
        pageCount = file.pageCount;
    }

    @Implementation
    protected int getPageCount() {
        return pageCount;
    }

    @Implementation
    protected void close() {
    }
}
