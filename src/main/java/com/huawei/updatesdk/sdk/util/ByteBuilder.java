/*
 * Collects bytes in a growable array that starts at 1024 bytes and decodes the bytes written so
 * far into a string with a decoded charset. A static helper also renders a byte array as
 * hexadecimal text, which FileUtils uses for file digests.
 */
package com.huawei.updatesdk.sdk.util;

import java.io.UnsupportedEncodingException;

import app.telemetry.StringDecryptor;

public class ByteBuilder {

    private byte[] buffer = null;
    private int initialCapacity = 1024;
    private int count = 0;

    public ByteBuilder() {

        this.buffer = new byte[this.initialCapacity];
    }

    /**
     * Each byte becomes two characters, looked up in the sixteen-entry digit table by its high
     * nibble and then its low nibble; for 0x3C that means entries 3 and 12, and an empty array
     * gives an empty string.
     */
    public static String toHex(byte[] bytes) {
        char[] hexDigits = new char[16];
        hexDigits[0] = '0';
        hexDigits[1] = '1';
        hexDigits[2] = '2';
        hexDigits[3] = '3';
        hexDigits[4] = 52;
        hexDigits[5] = 53;
        hexDigits[6] = 54;
        hexDigits[7] = 55;
        hexDigits[8] = 56;
        hexDigits[9] = 57;
        hexDigits[10] = 65;
        hexDigits[11] = 66;
        hexDigits[12] = 67;
        hexDigits[13] = 68;
        hexDigits[14] = 69;
        hexDigits[15] = 70;
        char[] result = new char[bytes.length << 1];
        int index = 0;
        int pos = 0;
        do {
            if(index >= bytes.length) {
                break;
            }
            int next = pos + 1;
            // The mask with 15 after the shift keeps the index within 0..15 even though a negative
            // byte is sign-extended before shifting.
            result[pos] = hexDigits[bytes[index] >>> 4 & 15];
            int afterNext = next + 1;
            byte value = bytes[index];
            result[next] = hexDigits[value & 15];
            index = index + 1;
            pos = afterNext;
        } while(true);

        return new String(result);
    }

    public String getString() {
        String text = null;
        // With nothing appended, the method returns null rather than an empty string, and a
        // charset failure also ends in null.
        if(this.count <= 0) {
                return text;
        }

        try
        {
            text = new String(this.buffer, 0, this.count, StringDecryptor.decode(""));
            return text;
        }
        catch(UnsupportedEncodingException e)
        {
            // unsupported charset: fall through and return null
        }
        
        return text;
    }

    public void append(byte[] bytes, int length) {
        if(length <= 0) {
                return;
        }
        
        int capacity = this.buffer.length;
        int used = this.count;
        // When free space is too short, the new array size is (current length + length) doubled;
        // with 1024 and 2000 that is 6048. The old content and then the new bytes are copied into
        // it.
        if((capacity - used) <  length) {
                // grow to twice the required size
                byte[] grown = new byte[this.buffer.length + length << 1];
            System.arraycopy(this.buffer, 0, grown, 0, this.count);
            System.arraycopy(bytes, 0, grown, this.count, length);
            this.buffer = grown;
        }
        else
        {
                System.arraycopy(bytes, 0, this.buffer, used, length);
        }
        
        this.count += length;
    }
}
