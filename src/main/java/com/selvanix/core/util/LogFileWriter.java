package com.selvanix.core.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LogFileWriter implements Runnable {
    private final File file;
    private final BufferedReader reader;

    public LogFileWriter(File file, BufferedReader reader) {
        this.file = file;
        this.reader = reader;
    }

    @Override
    public void run() {
        try (FileWriter writer = new FileWriter(file, true)) {
            String line;
            while ((line = reader.readLine()) != null) {
                writer.write(line);
                writer.write('\n');
                writer.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
