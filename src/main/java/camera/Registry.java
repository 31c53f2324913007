package camera;

import androidx.lifecycle.C_2;
import java.util.concurrent.CopyOnWriteArrayList;

/** The observers or listeners registered with an owner. */
public class Registry {
    public final CopyOnWriteArrayList<Object> members = new CopyOnWriteArrayList<>();

    public void removeObserver(C_2 observer) { members.remove(observer); }

    public void removeListener(StateListener listener) { members.remove(listener); }
}
