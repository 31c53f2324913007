/*
 * Describes a contact group by its id, title, account and an optional contact count. toMap turns
 * it into a map for output.
 */
package groups;

import accounts.AccountKey;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContactGroup {
    public final String id;
    public final String title;
    public final AccountKey account;
    public final Integer contactCount;

    public ContactGroup(String id, String title, AccountKey account, Integer contactCount) {
        this.id = id;
        this.title = title;
        this.account = account;
        this.contactCount = contactCount;
    }

    /**
     * The LinkedHashMap keeps keys in insertion order. The title goes under the key name, and a
     * null account or count is stored as null.
     */
    public Map toMap() {
        Map m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", title);
        m.put("account", account == null ? null : account.toMap());
        m.put("contactCount", contactCount);
        return m;
    }
}
