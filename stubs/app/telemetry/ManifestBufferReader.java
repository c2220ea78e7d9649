// Stand-in for Pangle app downloader's reader of an apk's binary AndroidManifest.xml (its copy of AXmlResourceParser): reads the compiled xml's string pool and walks its tags, giving the attributes of the tag it stops at.
package app.telemetry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class ManifestBufferReader {
    private ByteBuffer data;
    private String[] strings = new String[0];
    private int[] attributes = new int[0];

    public void load(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        data = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        data.position(8);
    }

    /** Reads on to the next start tag (2) or the end of the document (1). */
    public int readToken() {
        while (data.remaining() >= 8) {
            int start = data.position();
            int type = data.getShort(start) & 0xffff;
            int size = data.getInt(start + 4);
            if (size < 8 || start + size > data.limit()) {
                break;
            }
            data.position(start + size);
            if (type == 0x0001) {
                readStrings(start);
            } else if (type == 0x0102) {
                int attrStart = data.getShort(start + 24) & 0xffff;
                int attrSize = data.getShort(start + 26) & 0xffff;
                int count = data.getShort(start + 28) & 0xffff;
                attributes = new int[count * 5];
                for (int i = 0; i < count; i++) {
                    for (int j = 0; j < 5; j++) {
                        attributes[i * 5 + j] = data.getInt(start + 16 + attrStart + i * attrSize + j * 4);
                    }
                }
                return 2;
            }
        }
        return 1;
    }

    private void readStrings(int start) {
        int count = data.getInt(start + 8);
        boolean utf8 = (data.getInt(start + 16) & 0x100) != 0;
        int stringsStart = start + data.getInt(start + 20);
        strings = new String[count];
        for (int i = 0; i < count; i++) {
            int p = stringsStart + data.getInt(start + 28 + i * 4);
            if (utf8) {
                p += (data.get(p) & 0x80) != 0 ? 2 : 1;
                int length = data.get(p) & 0xff;
                if ((length & 0x80) != 0) {
                    length = ((length & 0x7f) << 8) | (data.get(p + 1) & 0xff);
                    p++;
                }
                strings[i] = new String(data.array(), p + 1, length, StandardCharsets.UTF_8);
            } else {
                int length = data.getShort(p) & 0xffff;
                if ((length & 0x8000) != 0) {
                    length = ((length & 0x7fff) << 16) | (data.getShort(p + 2) & 0xffff);
                    p += 2;
                }
                strings[i] = new String(data.array(), p + 2, length * 2, StandardCharsets.UTF_16LE);
            }
        }
    }

    private String string(int index) {
        return index >= 0 && index < strings.length ? strings[index] : null;
    }

    public int getCount() {
        return attributes.length / 5;
    }

    public String getKey(int i) {
        return string(attributes[i * 5 + 1]);
    }

    public int getType(int i) {
        return attributes[i * 5 + 3] >>> 24;
    }

    public int getValue(int i) {
        return attributes[i * 5 + 4];
    }

    public String getStringValue(int i) {
        return string(attributes[i * 5 + 2]);
    }
}
