package K5;

import java.util.ArrayList;
import java.util.List;

public class k_2 {
    /** A copy of the buffer's elements. */
    public static List<Object> H(h_2 buffer) { return new ArrayList<>(buffer.a); }
}
