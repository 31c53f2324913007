package futureutils;

public interface FutureCallback {
    void onSuccess(Object value);

    void onFailure(Throwable t);
}
