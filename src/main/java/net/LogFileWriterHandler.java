package net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the VPN log: message 102 opens "vpn.log" in the folder it carries; any other message
 * with a text appends that line.
 */
public class LogFileWriterHandler extends Handler {
    public File logFile;

    public LogFileWriterHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 102 && msg.obj instanceof File) {
            logFile = new File((File) msg.obj, "vpn.log");
        } else if (logFile != null && msg.obj != null) {
            try (FileWriter writer = new FileWriter(logFile, true)) {
                writer.write(msg.obj + "\n");
            } catch (IOException ignored) {
                // A log line that can't be written is dropped.
            }
        }
    }
}
