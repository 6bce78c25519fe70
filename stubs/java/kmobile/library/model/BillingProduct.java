// Stand-in for the maker's billing product: what is bought, sent to the server with a purchase.
package kmobile.library.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class BillingProduct implements Serializable {
    private String productId;
    private String name;
}
