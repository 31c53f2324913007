package R;

/** Releases a reader slot (0 main, 1 extra, 2 secondary): closes its reader, if any. */
public class CloseReaderTask implements Runnable {
    public final M.SafeCloseImageReaderProxy reader;
    public final int slot;

    public CloseReaderTask(M.SafeCloseImageReaderProxy reader, int slot) { this.reader = reader; this.slot = slot; }

    @Override public void run() {
        // A null reader leaves nothing to close. The slot number plays no part in closing.
        if (reader != null) reader.close();
    }
}
