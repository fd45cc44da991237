/*
 * Request body carrying only an email address.
 */
package xin.vico.car.dto.request;

public class Mail {
    public String email;
}
