package plugin;

import capture.ProcessingFailure;
import events.ResultEmitter;
import java.io.File;

/** Where a saved capture goes: the file path to the emitter; a failure is kept here and replied as an error. */
public class SaveCallback {
    public final File file;
    public final ResultEmitter emitter;
    /**
     * Volatile, so a failure stored on one thread is seen by readers on others.
     */
    public volatile ProcessingFailure failure;

    public SaveCallback(File file, ResultEmitter emitter) {
        this.file = file;
        this.emitter = emitter;
    }

    public void onFailure(ProcessingFailure failure) {
        this.failure = failure;
        // The failure is kept even with no emitter; with one, a null failure throws at getMessage.
        if (emitter != null) emitter.error("captureFailure", failure.getMessage(), null);
    }
}
