package B;

public class c_2 {
    public static String x(String a, String b) { return a + b; }
}
