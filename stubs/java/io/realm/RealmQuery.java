// Stand-in for Realm's query: conditions (joined by AND unless or() comes between them, grouped by
// beginGroup/endGroup), sort and limit over the stored objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final List<E> rows;
    private final Deque<Group> groups = new ArrayDeque<>();
    private Comparator<E> order;
    private long limit = Long.MAX_VALUE;

    private static class Group {
        Predicate<Object> test = row -> true;
        boolean empty = true;
        boolean or;
    }

    RealmQuery(List<E> rows) {
        this.rows = rows;
        groups.push(new Group());
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        return add(field, v -> compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return add(field, v -> v != null && text(v, casing).equals(text(value, casing)));
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return add(field, v -> v != null && text(v, casing).contains(text(value, casing)));
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return beginsWith(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String field, String value, Case casing) {
        return add(field, v -> v != null && text(v, casing).startsWith(text(value, casing)));
    }

    public RealmQuery<E> greaterThan(String field, double value) {
        return add(field, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> or() {
        groups.peek().or = true;
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        return add(groups.pop().test);
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    /** A later sort orders rows the earlier ones leave equal. */
    public RealmQuery<E> sort(String field, Sort sort) {
        Comparator<E> comparator = (a, b) -> compare(value(a, field), value(b, field));
        if (sort == Sort.DESCENDING) {
            comparator = comparator.reversed();
        }
        order = order == null ? comparator : order.thenComparing(comparator);
        return this;
    }

    public RealmQuery<E> sort(String[] fields, Sort[] sorts) {
        for (int i = 0; i < fields.length; i++) {
            sort(fields[i], sorts[i]);
        }
        return this;
    }

    /**
     * Any value is accepted here: 0 gives empty results, and a negative limit makes findAll throw
     * from subList. Realm rejects a limit below 1 with an IllegalArgumentException.
     */
    public RealmQuery<E> limit(long limit) {
        this.limit = limit;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> result = new ArrayList<>();
        for (E row : rows) {
            if (groups.getLast().test.test(row)) {
                result.add(row);
            }
        }
        if (order != null) {
            result.sort(order);
        }
        return new RealmResults<>(result.subList(0, (int) Math.min(limit, result.size())));
    }

    public E findFirst() {
        // limit(1) stays set on this query, so a later findAll on the same query returns at most
        // one row. In Realm, findFirst leaves the query's limit alone.
        List<E> result = limit(1).findAll();
        return result.isEmpty() ? null : result.get(0);
    }

    private RealmQuery<E> add(String field, Predicate<Object> valueTest) {
        return add(row -> valueTest.test(value(row, field)));
    }

    private RealmQuery<E> add(Predicate<Object> rowTest) {
        Group group = groups.peek();
        group.test = group.empty ? rowTest : group.or ? group.test.or(rowTest) : group.test.and(rowTest);
        group.empty = false;
        group.or = false;
        return this;
    }

    private static String text(Object value, Case casing) {
        // Text is lower-cased with the root locale, so letters of every script compare without
        // case. Realm's case-insensitive matching covers only Latin-1 letters.
        return casing == Case.INSENSITIVE ? String.valueOf(value).toLowerCase(Locale.ROOT) : String.valueOf(value);
    }

    /** Nulls first, numbers by value, other values of one class by their natural order, else as text. */
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static Object value(Object row, String name) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(row.getClass() + " has no field " + name);
    }
}
