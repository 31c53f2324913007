package functions;

import kotlin.jvm.functions.Function1;

public class KeyFunction implements Function1 {
    final int tag;

    /**
     * The tag selects the behaviour. Tag 7 needs a Number argument; any other tag yields the "?"
     * placeholder.
     */
    public KeyFunction(int tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke(Object o) {
        // 7: whether the op at this index may yield (any contact after the first in a batch); 8, 9: an IN placeholder.
        return tag == 7 ? (Object) (((Number) o).intValue() > 0) : "?";
    }
}
