package X5;

import java.util.List;

/** Receives elements that were never delivered. */
public interface UndeliveredHandler {
    void onUndelivered(List<?> elements);
}
