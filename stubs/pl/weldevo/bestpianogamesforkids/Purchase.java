/*
 * Stand-in for the in-app billing helper's record of one purchase.
 */
package pl.weldevo.bestpianogamesforkids;

public class Purchase {

    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
