package android.temp.model;

/**
 * The account read from the payload of the DBS access token (a JWT); partyId goes into the rewards
 * URLs and the payment body.
 */
public class AccountInfo {
    public String partyId;
}
