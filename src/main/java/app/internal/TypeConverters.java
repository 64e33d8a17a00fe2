/*
 * Bundles small stateless converters chosen by type. apply maps a Database to its path, a Cursor
 * to whether it has rows or to its first column as a Long, passes byte arrays through, and by
 * default encodes a Payload to bytes. The other methods parse one thread JSON object, read the
 * app's minimum SDK, ignore errors, and test installation info for a non-empty id and token. The
 * constants below are shared preset instances, each holding one type code.
 */
package app.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.util.JsonReader;

import arch.Mapper;

import codec.ReportEncoder;

import crash.JsonParser;

import encoding.StreamEncoder;

import eventstore.EventDb;
import eventstore.Parsers;

import fiam.InstallationInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

import messages.Payload;

import messaging.Codecs;

import report.FrameList;
import report.ThreadInfo;

import rx.Condition;

import sqlite.Database;

import support.Callback;

import transport.Codec;
import transport.Converter;
import transport.ErrorCallback;

import versions.VersionComponent;

public final class TypeConverters implements Mapper, Converter, EventDb.Step, VersionComponent.Extractor, JsonParser.ObjectReader, Callback, Condition, ErrorCallback {
    public final int type;

    @Override
    public Object apply(Object target) {
        switch (type) {
            // Type 0 returns the database's file path.
            case 0: Database database0 = (Database) target; return database0.getPath();
            case 2:
                Cursor cursor0 = (Cursor) target;
                Codec logger0 = EventDb.FORMAT;
                // getCount reports the number of rows in the result, so any positive count gives
                // true.
                return cursor0.getCount() > 0; // has rows

            // Type 5 reads column 0 as a Long, so the cursor must already be on a row.
            case 5: return Long.valueOf(((Cursor) target).getLong(0));

            case 7: return (byte[]) target;

            // Types with no case of their own, such as 1, 4 and 8, serialize the Payload with the
            // shared encoder and return the bytes collected in memory.
            default: 

                Payload message = (Payload) target;
                Objects.requireNonNull(message);
                StreamEncoder CODEC = Codecs.ENCODER;
                Objects.requireNonNull(CODEC);
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    CODEC.encode(message, stream);
                } catch (IOException ex) {
                    // ignored; the bytes written so far are returned
                }
                return stream.toByteArray();
        }
    }

    /**
     * Reads one JSON object into ThreadInfo; keys may come in any order, and unknown keys are
     * skipped with skipValue.
     */
    @Override
    public Object readObject(JsonReader reader) throws IOException {
        ReportEncoder classLoader = JsonParser.ENCODER;

        String name = null;
        Integer importance = null;
        FrameList frames = null;
        reader.beginObject();
        while (reader.hasNext()) {
            final String value = reader.nextName();
            switch (Objects.requireNonNull(value)) {
                case "name":
                    name = reader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    break;
                case "importance":
                    importance = reader.nextInt();
                    break;
                case "frames":
                    frames = JsonParser.readList(reader, Parsers.FRAMES);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // Each missing field adds its name to the message; for example an object with only a name
        // throws "Missing required properties: importance frames".
        String missingProperties = "";
        if (name == null) missingProperties += " name";
        if (importance == null) missingProperties += " importance";
        if (frames == null) missingProperties += " frames";
        if (!missingProperties.isEmpty()) {
            throw new IllegalStateException(
                    "Missing required properties:" + missingProperties); 
        }
        return new ThreadInfo(name, importance, frames, null);
    }

    /**
     * ApplicationInfo.minSdkVersion exists only from API 24, so older releases and a null info
     * both give an empty string.
     */
    @Override
    public String getMinSdk(Object application) {
        final ApplicationInfo appInfo = ((Context) application).getApplicationInfo();
        return appInfo != null && Build.VERSION.SDK_INT >= 24 
                
                ? String.valueOf(appInfo.minSdkVersion)
                : "";

    }

    @Override
    public void onError(Exception e) {
        // ignored
    }

    /**
     * True only when both the id and the token value are non-empty; TextUtils.isEmpty treats null
     * as empty.
     */
    @Override
    public boolean test(Object mismatchError) {
        return !TextUtils.isEmpty(((InstallationInfo) mismatchError).getId())
                && !TextUtils.isEmpty(((InstallationInfo) mismatchError).getToken().value());
    }

    /**
     * Only DB_ROW_VALUE (0), HAS_ROWS (2) and BYTES_IDENTITY (7) match their own case in apply;
     * the other presets (1, 3, 4, 6 and 8) fall to the Payload-encoding default there.
     */
    public static final TypeConverters PASS_THROUGH = new TypeConverters(1);
    public static final TypeConverters HAS_ROWS = new TypeConverters(2);
    public static final TypeConverters DB_ROW_VALUE = new TypeConverters(0);
    public static final TypeConverters BRANCH_THREE = new TypeConverters(3);
    public static final TypeConverters LONG_COLUMN = new TypeConverters(4);
    public static final TypeConverters BRANCH_SIX = new TypeConverters(6);
    public static final TypeConverters BYTES_IDENTITY = new TypeConverters(7);
    public static final TypeConverters PROTO_BYTES = new TypeConverters(8);
    /**
     * type is fixed at construction and chooses the branch in apply.
     */
    public TypeConverters(int type) { this.type = type; }
}
