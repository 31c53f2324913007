package K0;

import kotlin.Result;

public class l0_2 {
    /** Throws the failure that a kotlin.Result value holds. */
    public static void v(Object result) throws Throwable {
        if (result instanceof Result.Failure) throw ((Result.Failure) result).exception;
    }
}
