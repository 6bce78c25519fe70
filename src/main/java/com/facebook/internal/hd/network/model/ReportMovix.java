package com.facebook.internal.hd.network.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A user's report about a movie that does not play right.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ReportMovix implements Serializable {
    private String movixId;
    private String reason;
    private String content;
}
