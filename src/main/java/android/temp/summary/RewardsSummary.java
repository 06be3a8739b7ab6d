package android.temp.summary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The DBS rewards summary of a party: its reward currencies and the balances of DBS Points and
 * POSB Daily$ (either may be absent).
 */
public class RewardsSummary {
    public List<RewardCurrency> currencies;

    @SerializedName("rewardsBalancesSummary")
    public Balances balances;

    public static class Balances {
        public Balance dbsPoints;
        public Balance posbDaily;
    }

    public static class Balance {
        public String amount;
    }
}
