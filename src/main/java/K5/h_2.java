package K5;

import java.util.ArrayList;

/** A buffer; `n` is its size. */
public class h_2 {
    final ArrayList<Object> a = new ArrayList<>();
    public int n;

    public void addLast(Object e) { a.add(e); n = a.size(); }

    public boolean isEmpty() { return n == 0; }

    public void clear() { a.clear(); n = 0; }
}
