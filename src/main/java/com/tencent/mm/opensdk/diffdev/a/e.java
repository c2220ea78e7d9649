/*
 * Downloads the whole body of an HTTP resource into a byte array, and returns null for a blank
 * URL, a status of 300 or more, or any caught exception. The single static method opens a
 * connection, sets a request method and one-minute connect and read timeouts, checks the status,
 * and copies the stream in 1024-byte chunks into an in-memory buffer. Every exit path disconnects
 * the connection and closes both streams, and swallows errors from that cleanup so they cannot
 * replace the result.
 */
package com.tencent.mm.opensdk.diffdev.a;

import com.tencent.mm.opensdk.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import app.telemetry.StringDecryptor;

public final class e {
    /**
     * May return an empty array when the server sends no bytes; a Throwable outside the Exception
     * family is rethrown after cleanup instead of becoming null.
     */
    public static byte[] a(String url) {
        byte data[];
        if (url == null || url.length() == 0) {
            Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            data = null;
        } else {
            HttpURLConnection con = null;
            InputStream is = null;
            ByteArrayOutputStream bos = null;
            try {
                // A string that java.net.URL cannot parse goes to the MalformedURLException branch
                // and yields null.
                con = (HttpURLConnection) new URL(url).openConnection();
                if (con == null) {
                    Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    data = null;
                } else {
                    con.setRequestMethod(StringDecryptor.decode(""));
                    // Both values are milliseconds, so connecting may take up to one minute and
                    // each read may wait up to one minute; a timeout surfaces as an IOException
                    // and gives null.
                    con.setConnectTimeout(60000);
                    con.setReadTimeout(60000);
                    // Example: 200 goes on to read the body, while 302, 404 or 500 all give null
                    // without reading.
                    if (con.getResponseCode() >= 300) {
                        Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        data = null;
                    } else {
                        is = con.getInputStream();
                        bos = new ByteArrayOutputStream();
                        byte[] buf = new byte[1024];
                        while (true) {
                            // The loop ends only when read returns -1; a read of 0 bytes writes
                            // nothing and loops again.
                            int readSize = is.read(buf);
                            if (readSize == -1) {
                                break;
                            }
                            bos.write(buf, 0, readSize);
                        }
                        // Example: a 2500-byte body read as 1024, 1024 and 452 bytes produces one
                        // 2500-byte array.
                        data = bos.toByteArray();
                        Log.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    }
                    // There is no finally block, so this cleanup runs only on the success and
                    // rejected-status paths, and each catch below repeats it; each close is
                    // wrapped separately so one failure does not skip the rest.
                    if (con != null) {
                        try {
                            con.disconnect();
                        } catch (Throwable ignored) {
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Throwable ignored2) {
                        }
                    }
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (Throwable ignored3) {
                        }
                    }
                }
            } catch (MalformedURLException e) {
                // The exception message is appended to the logged text before the result is set to
                // null.
                Log.e(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
                data = null;
                if (con != null) {
                    try {
                        con.disconnect();
                    } catch (Throwable ignored4) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Throwable ignored5) {
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Throwable ignored6) {
                    }
                }
            } catch (IOException e2) {
                // Refused connections, connect or read timeouts and broken streams all end here
                // with null.
                Log.e(StringDecryptor.decode(""), StringDecryptor.decode("") + e2.getMessage());
                data = null;
                if (con != null) {
                    try {
                        con.disconnect();
                    } catch (Throwable ignored7) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Throwable ignored8) {
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Throwable ignored9) {
                    }
                }
            } catch (Exception e3) {
                // Other exceptions also give null, such as a ClassCastException when the URL's
                // scheme does not open an HttpURLConnection.
                Log.e(StringDecryptor.decode(""), StringDecryptor.decode("") + e3.getMessage());
                data = null;
                if (con != null) {
                    try {
                        con.disconnect();
                    } catch (Throwable ignored10) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Throwable ignored11) {
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Throwable ignored12) {
                    }
                }
            } catch (Throwable th) {
                if (con != null) {
                    try {
                        con.disconnect();
                    } catch (Throwable ignored13) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Throwable ignored14) {
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Throwable ignored15) {
                    }
                }
                // Errors outside Exception get the same cleanup and then propagate unchanged to
                // the caller.
                throw th;
            }
        }
        // Every branch that reaches this line has assigned data, either the body or null.
        return data;
    }
}
