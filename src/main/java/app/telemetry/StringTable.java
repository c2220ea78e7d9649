/*
 * Loads a pool of length-prefixed 16-bit character strings from a ByteStreamReader and serves them
 * by index. readStringTable checks a fixed tag and a seven-value header, then keeps the string
 * offsets and string data as 32-bit words. It reads past the style offsets and style data without
 * keeping them. getString unpacks one string from those words through readChar and returns null
 * for any out-of-range index or offset.
 */
package app.telemetry;

import java.io.IOException;

public class StringTable {
	private int[] stringOffsets;
	private int[] stringData;

	public static StringTable readStringTable(ByteStreamReader byteStreamReader) throws IOException {
		StreamChecks.expectValue(byteStreamReader, 1835009);
		int chunkSize = byteStreamReader.readUInt32();
		int stringCount = byteStreamReader.readUInt32();
		int styleCount = byteStreamReader.readUInt32();
		// The fifth header value is read and discarded.
		byteStreamReader.readUInt32();
		int stringsStart = byteStreamReader.readUInt32();
		int stylesStart = byteStreamReader.readUInt32();
		// The header is seven 32-bit values, 28 bytes, so chunkSize must cover that plus both
		// offset arrays. Long arithmetic stops large counts from overflowing the check.
		if (chunkSize < 28 || stringCount < 0 || styleCount < 0
				|| 28L + 4L * stringCount + 4L * styleCount > chunkSize
				|| stringsStart < 0 || stringsStart > chunkSize
				|| stylesStart < 0 || stylesStart > chunkSize) {
			throw new IOException("Invalid string pool header");
		}
		StringTable stringTable = new StringTable();
		stringTable.stringOffsets = byteStreamReader.readIntArray(stringCount);
		// Style offsets and style data are read only to move the stream past them.
		if (styleCount != 0) {
			byteStreamReader.readIntArray(styleCount);
		}
		// Without styles, string data runs to the chunk's end: chunkSize 100 and stringsStart 40
		// give 60 bytes, read as 15 words.
		int dataSize = (stylesStart == 0 ? chunkSize : stylesStart) - stringsStart;
		if (dataSize % 4 == 0) {
			stringTable.stringData = byteStreamReader.readIntArray(dataSize / 4);
			if (stylesStart != 0) {
				int styleSize = chunkSize - stylesStart;
				if (styleSize % 4 == 0) {
					byteStreamReader.readIntArray(styleSize / 4);
				} else {
					throw new IOException(StringDecryptor.decode("") + styleSize + StringDecryptor.decode(""));
				}
			}
			return stringTable;
		}
		throw new IOException(StringDecryptor.decode("") + dataSize + StringDecryptor.decode(""));
	}

	/**
	 * The first 16-bit unit at the offset is the length, and characters follow at offset+2, +4 and
	 * on, so length 3 at offset 0 reads units at 2, 4 and 6. Both range checks use long so large
	 * offsets cannot wrap.
	 */
	public String getString(int i) {
		int[] offsets;
		if (i < 0 || (offsets = this.stringOffsets) == null || i >= offsets.length) {
			return null;
		}
		int position = offsets[i];
		if (this.stringData == null || position < 0 || (long) position + 2 > (long) this.stringData.length * 4) {
			return null;
		}
		int length = readChar(this.stringData, position);
		if ((long) position + 2L * length + 2 > (long) this.stringData.length * 4) {
			return null;
		}
		StringBuilder sb = new StringBuilder(length);
		while (true) {
			int remaining = length - 1;
			if (length != 0) {
				sb.append((char) readChar(this.stringData, position + 2));
				length = remaining;
				position += 2;
			} else {
				return sb.toString();
			}
		}
	}

	private StringTable() {
	}

	// reads the 16-bit unit at the given byte offset
	private static final int readChar(int[] iArr, int offset) {
		int word = iArr[offset / 4];
		// Byte offsets 0 and 1 within a word take the low 16 bits, and 2 and 3 take the high 16
		// bits; offset 6 reads the high half of word 1.
		if ((offset % 4) / 2 == 0) {
			return word & 65535;
		}
		return word >>> 16;
	}
}
