package android.temp.order;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One stall of an order, passed as an ORDER_LIST entry to the DBS payment screens: its title and
 * subtotal head the group, price is what the stall adds to the order total, items are its rows.
 */
public class OrderGroup implements Serializable {
    public String title;
    public String subTotal;
    public String price;
    public ArrayList<OrderItem> items;
}
