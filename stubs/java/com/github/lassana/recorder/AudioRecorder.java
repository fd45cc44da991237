// Stand-in for the lassana AudioRecorder: the microphone is not rebuilt. start writes a short valid
// AMR-NB file at the target path (its header and a few empty frames; a resumed recording appends
// more frames) and answers onStarted; pause answers onPaused with the file's path; cancel stops and
// deletes the file. Answers come on the main looper.
package com.github.lassana.recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {

    public interface OnStartListener {
        void onStarted();

        void onException(Exception e);
    }

    public interface OnPauseListener {
        void onPaused(String activeRecordFileName);

        void onException(Exception e);
    }

    public static class MediaRecorderConfig {
        public static final MediaRecorderConfig DEFAULT = new MediaRecorderConfig();
    }

    private static final byte[] AMR_HEADER = {'#', '!', 'A', 'M', 'R', '\n'};
    private static final byte AMR_NO_DATA_FRAME = 0x7C;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String fileName;
    private boolean recording;

    AudioRecorder(Context context, String fileName, MediaRecorderConfig config) {
        this.fileName = fileName;
    }

    public boolean isRecording() {
        return recording;
    }

    public void start(final OnStartListener listener) {
        try {
            File file = new File(fileName);
            boolean fresh = file.length() == 0;
            FileOutputStream out = new FileOutputStream(file, true);
            try {
                if (fresh) {
                    out.write(AMR_HEADER);
                }
                for (int i = 0; i < 50; i++) {
                    out.write(AMR_NO_DATA_FRAME);
                }
            } finally {
                out.close();
            }
            recording = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStarted();
                }
            });
        } catch (final IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onException(e);
                }
            });
        }
    }

    public void pause(final OnPauseListener listener) {
        if (!recording) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onException(new IllegalStateException("not recording"));
                }
            });
            return;
        }
        recording = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPaused(fileName);
            }
        });
    }

    public void cancel() {
        recording = false;
        new File(fileName).delete();
    }
}
