// Stand-in for the maker's billing block of the config: the store key and the products by place.
package kmobile.library.model;

import java.util.Map;

import lombok.Data;

@Data
public class Billing {
    private String apiKey;
    /** Keyed by place: "export", "disabledAd". */
    private Map<String, BillingProduct> products;
}
