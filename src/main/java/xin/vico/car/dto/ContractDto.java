/*
 * Contract reply: a checkTime flag, content text and a contract id.
 */
package xin.vico.car.dto;

public class ContractDto {
    public boolean checkTime;
    public String content;//如果checkTime为true，该参数不存在
    public String contractId;
}
