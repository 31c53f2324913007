package H0;

/** An edge and the listener attached to it. */
public class ImageEdge {
    public Object listener;
}
