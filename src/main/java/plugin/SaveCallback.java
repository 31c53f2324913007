package plugin;

import capture.ProcessingFailure;
import events.ResultEmitter;
import java.io.File;

/** Where a saved capture goes: the file path to the emitter, a failure kept here. */
public class SaveCallback {
    public final File file;
    public final ResultEmitter emitter;
    public volatile ProcessingFailure failure;

    public SaveCallback(File file, ResultEmitter emitter) {
        this.file = file;
        this.emitter = emitter;
    }

    public void onFailure(ProcessingFailure failure) { this.failure = failure; }
}
