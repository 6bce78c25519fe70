// Stand-in for the maker's block query: conditions, sort and limit of one block of rows.
package kmobile.library.model;

import java.io.Serializable;
import java.util.List;

import io.realm.RealmQuery;
import io.realm.Sort;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RealmBlockQuery implements Serializable {
    private List<RealmFieldNameAndValue> conditions;
    private String sortKey;
    private Sort sort;
    /** 0 means no limit. */
    private int limit;

    /** Adds the conditions, the sort and the limit to the query. */
    public <E> RealmQuery<E> apply(RealmQuery<E> query) {
        if (conditions != null) {
            for (RealmFieldNameAndValue condition : conditions) {
                condition.apply(query);
            }
        }
        if (sortKey != null) {
            query.sort(sortKey, sort);
        }
        return limit > 0 ? query.limit(limit) : query;
    }
}
