package com.daltedex.ads.naga.internal;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.telemetry.StringDecryptor;

public class LineReader implements Closeable
{
	public final InputStream in;
	public final Charset charset;

	/*
	 * Buffered data is stored in {@code buffer}. As long as no exception occurs, 0 <= start <= end
	 * and the data in the range [start, end) is buffered for reading. At end of input, if there is
	 * an unterminated line, we set end == -1, otherwise end == start. If the underlying
	 * {@code InputStream} throws an {@code IOException}, end may remain as either start or -1.
	 */
	public byte[] buffer;
	public int start, end;

	public LineReader(InputStream in, int capacity, Charset charset)
	{
		if (in == null || charset == null)
		{
			throw null;
		}
		if (capacity < 0)
		{
			throw new IllegalArgumentException(StringDecryptor.decode(""));
		}
		if (!charset.equals(StandardCharsets.US_ASCII))
		{
			throw new IllegalArgumentException(StringDecryptor.decode(""));
		}
		this.in = in;
		this.charset = charset;
		buffer = new byte[capacity];
	}

	public final void fill() throws IOException
	{
		int result = in.read(buffer, 0, buffer.length);
		if (result == -1) throw new EOFException();
		start = 0;
		end = result;
	}

	public String readLine() throws IOException
	{
		synchronized (in)
		{
			if (buffer == null) throw new IOException(StringDecryptor.decode(""));
			if (start >= end) fill();
			for (int i = start; i != end; ++i)
			{
				if (buffer[i] == '\n')
				{
					int lineEnd = (i != start && buffer[i - 1] == '\r') ? i - 1 : i;
					String res = new String(buffer, start, lineEnd - start, charset.name());
					start = i + 1;
					return res;
				}
			}

			ByteArrayOutputStream out = new ByteArrayOutputStream(end - start + 80)
			{
				@Override
				public String toString()
				{
					int length = 0 < count && buf[count - 1] == '\r' ? count - 1 : count;
					try
					{
						return new String(buf, 0, length, charset.name());
					}
					catch (UnsupportedEncodingException e)
					{
						throw new AssertionError(e);
					}
				}
			};
			while (true)
			{
				out.write(buffer, start, end - start);
				end = -1;
				fill();
				for (int i = start; i != end; ++i)
				{
					if (buffer[i] == '\n')
					{
						if (i != start)
						{
							out.write(buffer, start, i - start);
						}
						start = i + 1;
						return out.toString();
					}
				}
			}
		}
	}

	@Override
	public void close() throws IOException
	{
		synchronized (in)
		{
			if (buffer != null)
			{
				buffer = null;
				in.close();
			}
		}
	}
}
