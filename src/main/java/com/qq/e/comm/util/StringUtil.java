/*
 * Static helpers for strings and text files: a blank check, joining, lenient int parsing, and
 * whole-file read and write using FileReader and FileWriter with the platform default charset.
 */
package com.qq.e.comm.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import app.telemetry.StringDecryptor;

public class StringUtil {
  public static boolean isEmpty(String s) {
    // Whitespace-only input counts as empty: isEmpty(" \t") is true.
    return s == null || s.trim().length() == 0;
  }

  /**
   * join(",", {"a", null, "b"}) gives "a,null,b"; a null connector joins with no separator, and a
   * null array gives "".
   */
  public static String join(String connector, String[] replicas) {
    StringBuffer stringBuffer = new StringBuffer();
    if (replicas != null) {
      for (int i = 0; i < replicas.length; ++i) {
        if (connector != null && i != 0) {
          stringBuffer.append(connector);
        }
        stringBuffer.append(replicas[i]);
      }
    }
    return stringBuffer.toString();
  }

  /**
   * Any parse failure returns d: parseInteger("12x", 0) and parseInteger(null, 0) both give 0.
   */
  public static int parseInteger(String s, int d) {
    try {
      return Integer.parseInt(s);
    } catch (Throwable t) {
      return d;
    }
  }

  public static String readAll(File file) throws IOException {
    // A missing file gives null rather than an exception; an existing empty file gives "".
    if (file == null || !file.exists()) {
      return null;
    }
    BufferedReader reader = null;
    try {
      FileReader fileReader = new FileReader(file);
      reader = new BufferedReader(fileReader);
      StringBuilder sb = new StringBuilder();
      String line;
      // readLine drops line terminators and nothing is appended between lines, so a file holding
      // "a\nb" reads as "ab".
      while ((line = reader.readLine()) != null) {
        sb.append(line);
      }
      return sb.toString();
    } catch (IOException e) {
      throw e;
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception e) {
          GDTLogger.e(StringDecryptor.decode(""), e);
        }
      }
    }
  }

  public static void writeTo(String content, File file) throws IOException {
    if (file == null) {
      throw new IOException(StringDecryptor.decode(""));
    }
    File parent = file.getParentFile();
    // The result of mkdirs is not checked; if it fails, the FileWriter constructor throws instead.
    if (parent != null && !parent.exists()) {
      parent.mkdirs();
    }
    // FileWriter truncates an existing file before writing content.
    FileWriter writer = new FileWriter(file);
    writer.write(content);
    writer.close();
  }
}
