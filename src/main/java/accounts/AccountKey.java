/*
 * Immutable account identifier made of a type and a name.
 */
package accounts;

import java.util.LinkedHashMap;
import java.util.Map;

public class AccountKey {
    public final String type;
    public final String name;

    public AccountKey(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * A LinkedHashMap keeps insertion order, so type precedes name when the map is iterated.
     */
    public Map toMap() {
        Map m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("name", name);
        return m;
    }
}
