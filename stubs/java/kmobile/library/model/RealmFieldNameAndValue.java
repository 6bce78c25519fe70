// Stand-in for the maker's local-database filter: one field condition of a search.
package kmobile.library.model;

import java.io.Serializable;

import io.realm.Case;
import io.realm.RealmQuery;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RealmFieldNameAndValue implements Serializable {
    private String fieldName;
    /** The value to match; a leading ">" asks for field values greater than the number after it. */
    private String value;
    /** Match values containing the value, ignoring case, instead of equal to it. */
    private boolean contains;

    public RealmFieldNameAndValue(String fieldName, String value) {
        this(fieldName, value, false);
    }

    /** Adds this condition to the query. */
    public <E> RealmQuery<E> apply(RealmQuery<E> query) {
        if (value.startsWith(">")) {
            return query.greaterThan(fieldName, Double.parseDouble(value.substring(1)));
        }
        return contains ? query.contains(fieldName, value, Case.INSENSITIVE) : query.equalTo(fieldName, value);
    }
}
