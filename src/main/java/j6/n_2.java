package j6;

/** What the channel returns when nothing is available or an offer fails. */
public class n_2 {
}
