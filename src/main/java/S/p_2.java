package S;

import java.util.ArrayList;
import java.util.List;

/** A capture callback; a combined one holds its parts in `a`. */
public class p_2 {
    public final List<p_2> a = new ArrayList<>();
}
