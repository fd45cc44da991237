/*
 * Aggregate of a user's profile: photos, job, contact, bank card, custom info and carrier info
 * request objects. It also holds phone, email, cid, a bank summary and an email-verified flag.
 */
package xin.vico.car.dto;

import xin.vico.car.dto.request.Card;
import xin.vico.car.dto.request.Contact;
import xin.vico.car.dto.request.JobInfo;
import xin.vico.car.dto.request.Telecoms;
import xin.vico.car.dto.request.User;

public class UserAllInfo {
    public PhotoDto photos;
	public JobInfo jobInfo;
	public Contact contactInfo;
	public Card bankcardInfo;
	public User customInfo;
	public Telecoms carrierOperatorInfo;

	public String phone;
	public String email;
	public String cid;
	public GetBankDto getBankDto;
	public boolean emailVerified;
}
