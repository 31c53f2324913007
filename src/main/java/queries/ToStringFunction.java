package queries;

import kotlin.jvm.functions.Function1;

/** One IN placeholder per element (tags 7 and 8). */
public class ToStringFunction implements Function1 {
    public ToStringFunction(int tag) {
    }

    @Override
    public Object invoke(Object o) {
        return "?";
    }
}
