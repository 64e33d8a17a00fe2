// Stand-in for the PDF viewer library's document (pdfium, its native reader, can't run on a JVM):
// reads from the file itself what the viewer needs: its pages and whether it is encrypted.
package com.github.arnaudelub.pdfviewer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class PdfFile {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern STREAM = Pattern.compile("(?<!end)stream\r?\n");
    public final int pageCount;
    public final boolean encrypted;

    /** Throws IOException when the bytes are not a PDF file. */
    public static PdfFile read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return new PdfFile(out.toByteArray());
    }

    private PdfFile(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) throw new IOException("Not a PDF file");
        encrypted = text.contains("/Encrypt");
        // page objects may sit in compressed object streams, so the inflated streams are read too
        StringBuilder objects = new StringBuilder(text);
        Matcher stream = STREAM.matcher(text);
        while (stream.find()) {
            int end = text.indexOf("endstream", stream.end());
            if (end < 0) break;
            objects.append(inflate(data, stream.end(), end));
        }
        int pages = 0;
        for (Matcher page = PAGE.matcher(objects); page.find(); ) pages++;
        pageCount = pages;
    }

    private static String inflate(byte[] data, int from, int to) {
        Inflater inflater = new Inflater();
        inflater.setInput(data, from, to - from);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            // not a deflated stream
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
