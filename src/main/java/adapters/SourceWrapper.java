package adapters;

import surface.SurfaceSource;

/** A surface source as the dispatcher attaches it. */
public class SourceWrapper {
    public final SurfaceSource source;

    public SourceWrapper(SurfaceSource source) { this.source = source; }

    public static SourceWrapper of(SurfaceSource source) { return new SourceWrapper(source); }
}
