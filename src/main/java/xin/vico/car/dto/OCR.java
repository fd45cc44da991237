/*
 * OCR reply: error number and message, query sign, and a list of OCRRet word entries.
 */
package xin.vico.car.dto;

import java.util.List;

public class OCR {
    public String errNum;
    public String errMsg;
    public String querySign;
    public List<OCRRet> retData;
}
