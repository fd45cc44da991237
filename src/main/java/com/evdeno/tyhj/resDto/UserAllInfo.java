/*
 * Bundles all parts of a user's profile, personal, job, bank, carrier, contacts and photos, plus
 * cid, phone and email.
 */
package com.evdeno.tyhj.resDto;

import java.util.List;

public class UserAllInfo {
    public User customInfo;
    public JobInfo jobInfo;
    /**
     * Two bank card objects exist here, getBankDto of type GetBankDto and bankcardInfo of type
     * Card.
     */
    public GetBankDto getBankDto;
    public Telecoms carrierOperatorInfo;
    public Contact contactInfo;
    public List<ContactListItem> contactsList;
    public PhotoDto photos;
    public String cid;
    public String phone;
    public String email;
    public boolean emailVerified;
    public Card bankcardInfo;


}
