package j6;

public class o_2 {
    /** Elements are taken as they are; nothing to unwrap. */
    public static void a(Object element) {
    }
}
