package queries;

import functions.KeyFunction;

/** One IN placeholder per element (tags 7 and 8): KeyFunction's placeholder role. */
public class ToStringFunction extends KeyFunction {
    public ToStringFunction(int tag) {
        // The tag is ignored: role 8 is always passed.
        super(8);
    }
}
