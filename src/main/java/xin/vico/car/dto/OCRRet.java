/*
 * Single OCR result item carrying one word string.
 */
package xin.vico.car.dto;

public class OCRRet {
    public String word;
}
