package android.temp.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One ordered item. options holds plain "name: value" options; selectedOptions holds the chosen
 * values by option id, and optionDefinitions gives the name of each option id.
 */
public class OrderItem implements Serializable {
    public String name;
    public String price;
    public int quantity;
    public HashMap<String, String> options;
    public HashMap<Integer, ArrayList<String>> selectedOptions;
    public ArrayList<OptionDefinition> optionDefinitions;

    public static class OptionDefinition implements Serializable {
        public int id;
        public String name;
    }
}
