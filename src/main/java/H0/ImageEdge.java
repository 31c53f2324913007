package H0;

/** An edge; `b` is the listener attached to it. */
public class ImageEdge {
    public Object b;
}
