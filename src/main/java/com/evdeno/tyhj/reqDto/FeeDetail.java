/*
 * Pairs a fee name with its description, both as plain strings.
 */
package com.evdeno.tyhj.reqDto;

public class FeeDetail {
    public String feeName;
    public String feeDesc;
}
