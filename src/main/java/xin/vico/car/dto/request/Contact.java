/*
 * Contact info for four relations, each with a name, a phone and a know flag that starts false.
 * The id and editable fields apply to the whole record.
 */
package xin.vico.car.dto.request;

public class Contact {
	public String id;
	public boolean editable;
	
	public boolean parentKnow = false;
	public String parentName;
	public String parentTel;
	public boolean friendKnow = false;
	public String friendName;
	public String friendTel;
	public boolean workmateKnow = false;
	public String workmateName;
	public String workmateTel;
	public boolean coupleOrChildKnow = false;
	public String coupleOrChildName;
	public String coupleOrChildTel;
}
