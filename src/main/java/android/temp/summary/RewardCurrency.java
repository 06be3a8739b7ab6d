package android.temp.summary;

/**
 * A reward currency of the DBS rewards summary; info.code names it ("BPT", "CR") and info.id goes
 * into the payment URL.
 */
public class RewardCurrency {
    public Info info;

    public static class Info {
        public String id;
        public String code;
    }
}
