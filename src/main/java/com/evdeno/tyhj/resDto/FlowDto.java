/*
 * Holds one flow's id, name and type as strings.
 */
package com.evdeno.tyhj.resDto;

public class FlowDto {
    public String flowId;
    public String flowName;
    public String flowType;

}
