/*
 * Describes one list query as a Serializable value. Lombok's all-argument constructor takes the
 * fields in declared order: searchType, sortKey, sort, conditions, basePredicate.
 */
package com.facebook.internal.hd.dao.model;

import java.io.Serializable;
import java.util.List;

import io.realm.Sort;
import kmobile.library.model.RealmFieldNameAndValue;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A query on the local movie table: the list kind, the sort and the field conditions.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class QueryMovix implements Serializable {
    private String searchType;
    private String sortKey;
    private Sort sort;
    private List<RealmFieldNameAndValue> realmFieldNameAndValues;
    /**
     * What the list is about, e.g. the genre; "" when nothing.
     */
    private String basePredicate;
}
