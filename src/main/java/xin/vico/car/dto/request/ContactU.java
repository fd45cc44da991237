/*
 * Contact list upload keyed by cid and device token.
 */
package xin.vico.car.dto.request;

import java.util.List;

public class ContactU {
    public String cid;
    public String deviceToken;
    public List<Contact2> contacts;
}
