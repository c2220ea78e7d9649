package app.telemetry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class FileCopier {
    static void copyFile(File from, File to) {
        if (from.exists()) {
            if (!to.exists()) {
                try {
                    to.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(from);
                outputStream = new FileOutputStream(to);

                pipe(inputStream, outputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null)
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                if (outputStream != null)
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    static void pipe(InputStream inputStream, OutputStream outputStream) throws IOException {
        final int BUFFER_SIZE = 4 * 1024;
        byte[] buffer = new byte[BUFFER_SIZE];
        int size;
        while ((size = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, size);
        }

        outputStream.flush();
    }
}
