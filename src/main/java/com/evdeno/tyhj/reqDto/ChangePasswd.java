/*
 * Holds the old and new password strings for a password change.
 */
package com.evdeno.tyhj.reqDto;

public class ChangePasswd {
    public String oldPassword;
    public String newPassword;
}
