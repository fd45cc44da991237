/*
 * Job info form: company id, name, type, address and phone, plus position, work years, income,
 * record id and an editable flag.
 */
package xin.vico.car.dto.request;

public class JobInfo {
    public String id;
    public String companyId;
    public String companyName;
    public boolean editable;
    public String companyType;
    public String position;
    public String workYears;
    public String income;
    public String companyAddress;
    public String companyTel;
}
