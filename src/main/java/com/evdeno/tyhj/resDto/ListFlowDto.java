/*
 * Lists the flows for a recommend id and store id; Serializable.
 */
package com.evdeno.tyhj.resDto;

import java.io.Serializable;
import java.util.List;

public class ListFlowDto implements Serializable{
    public String recommendId;
    public String storeId;
    public List<FlowDto> flowInfoList;
}
