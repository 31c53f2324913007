package builders;

import java.util.Set;

/** The Data mimetypes a property set needs. */
public class ProjectionInfo {
    public final Set<String> items;

    /**
     * The set is kept as passed; changes by the caller show here.
     */
    public ProjectionInfo(Set<String> items) {
        this.items = items;
    }
}
