/*
 * Stand-in for the in-app billing helper's inventory: what the user owns. The billing stand-in
 * always hands out an empty one.
 */
package pl.weldevo.bestpianogamesforkids;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
