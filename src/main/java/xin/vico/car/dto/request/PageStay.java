/*
 * Page visit record: page name, enter time and stay time in milliseconds.
 */
package xin.vico.car.dto.request;

public class PageStay {
    public String pageName;
    public long enterTimeMillis;
    public long stayTimeMillis;
}
