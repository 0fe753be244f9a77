package billing;

/** Stand-in for the billing library's renamed QueryProductDetailsParams.Product: the product's id and type. */
public class ProductRequest {
    public final String productId;
    public final String productType;

    public ProductRequest(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
