package time.zone;

import java.io.DataInput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import time.ZoneOffset;

/**
 * 解析TimeZone偏移量
 */
public final class Ser implements Externalizable {

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
    }

    /**
     * Read zone offset.
     *
     * @return the offset
     * @throws IOException
     *             thrown if something goes wrong
     */
    public static ZoneOffset readOffset(DataInput in) throws IOException {
        // The byte is signed. 127 means an int with the exact seconds follows. Other values count
        // 900-second steps, for example -20 gives -18000.
        final int offsetByte = in.readByte();
        return (offsetByte == 127 ? ZoneOffset.ofTotalSeconds(in.readInt()) : ZoneOffset.ofTotalSeconds(offsetByte * 900));
    }

    /**
     * Read epoch second.
     *
     * @return the long
     * @throws IOException
     *             thrown if something goes wrong
     */
    public static long readEpochSecond(DataInput in) throws IOException {
        // 255 means a full long follows. Otherwise three unsigned bytes form a count of 900-second
        // steps, offset by a fixed base. For example, bytes 0,0,4 give 3600 - 4575744000.
        int first = in.readByte() & 255;
        long epochSecond;
        if (first == 255) {
            epochSecond = in.readLong();
        } else {
            int second = in.readByte() & 255;
            int third = in.readByte() & 255;
            // Here first is at most 254, so the shifted sum fits well inside an int.
            epochSecond = (first << 16) + (second << 8) + third;
            epochSecond = epochSecond * 900L - 4575744000L;
        }
        return epochSecond;
    }
}
