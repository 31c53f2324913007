/*
 * Maps asked property names to query inputs: the Data mimetypes to read, the Data columns to
 * project and the Contacts columns to project. Property names not checked here are ignored by all
 * three.
 */
package queries;

import builders.ListBuilder;
import builders.ProjectionInfo;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Name and favorite are columns of the contact row; phones, emails and the photo thumbnail are Data rows. */
public final class ProjectionUtils {
    public static final Set<String> defaultProperties = new LinkedHashSet<>(Arrays.asList("name", "phones", "emails", "favorite", "photo"));
    /**
     * Pairs of property and mimetype read two at a time; {photo, phones} yields phone then photo,
     * in this array's order, not the set's.
     */
    static final String[] MIMES = {"phones", ContactQueries.PHONE, "emails", ContactQueries.EMAIL, "photo", ContactQueries.PHOTO};

    public static ProjectionInfo projectionInfo(Set props) {
        Set<String> s = new LinkedHashSet<>();
        for (int i = 0; i < MIMES.length; i += 2) {
            if (props.contains(MIMES[i])) {
                s.add(MIMES[i + 1]);
            }
        }
        return new ProjectionInfo(s);
    }

    public static ListBuilder propertyList(Set props) {
        ListBuilder<String> l = new ListBuilder<>();
        // fetchData reads contact_id, mimetype and data1 from every row; data15 holds the photo
        // blob.
        l.addAll(Arrays.asList("contact_id", "mimetype", "data1"));
        if (props.contains("photo")) {
            l.add("data15");
        }
        return l;
    }

    public static String[] projection(Set props, boolean includesPhoto) {
        List<String> l = new ListBuilder<>();
        l.add("_id");
        if (props.contains("name")) {
            l.add("display_name");
        }
        if (props.contains("favorite")) {
            l.add("starred");
        }
        // photo_thumb_uri is projected only in the photo-only case, where base loads the thumbnail
        // through it.
        if (includesPhoto) {
            l.add("photo_thumb_uri");
        }
        return l.toArray(new String[0]);
    }
}
