package J;

import java.util.ArrayList;
import java.util.List;

/** The batch consumer: takes every buffered element as one batch. */
public class v_2 {
    public final List<List<Object>> a = new ArrayList<>();

    public void e(K5.h_2 buffer) {
        a.add(K5.k_2.H(buffer));
        buffer.clear();
    }
}
